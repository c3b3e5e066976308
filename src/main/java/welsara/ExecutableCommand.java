package welsara;

interface ExecutableCommand {
    String getName();

    String getPermission();

    default void onCommand(SenderSession sender, String[] args) {
        execute(sender, args);
    }

    // The run with its answers to the sender (BaseCommand's).
    default void execute(SenderSession sender, String[] args, String label) {
        execute(sender, args);
    }

    default void execute(SenderSession sender, String[] args) {
        onCommand(sender, args);
    }
}
