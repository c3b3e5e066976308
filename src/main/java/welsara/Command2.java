package welsara;

interface Command2 {
    String getName();

    String getPermission();

    default void onCommand(CommandSender2 sender, String[] args) {
        execute(sender, args);
    }

    default void execute(CommandSender2 sender, String[] args) {
        onCommand(sender, args);
    }
}
