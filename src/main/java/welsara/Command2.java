package welsara;

interface Command2 {
    String getName();

    String getPermission();

    default void onCommand(CommandSender2 sender, String[] args) {
        execute(sender, args);
    }

    // The run with its answers to the sender (BaseCommand's).
    default void execute(CommandSender2 sender, String[] args, String label) {
        execute(sender, args);
    }

    default void execute(CommandSender2 sender, String[] args) {
        onCommand(sender, args);
    }
}
