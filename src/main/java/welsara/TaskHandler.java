package welsara;

// The purge that PurgeTask runs on its connection: punishments whose time ran out are set inactive.
final class TaskHandler implements Event {
    static final TaskHandler INSTANCE = new TaskHandler();

    @Override
    public Object apply(Object value) {
        DatabaseSession connection = (DatabaseSession) value;
        SqlDispatcher.executeUpdate(connection.prepare("UPDATE " + DatabaseSession.TABLE + " SET active = FALSE WHERE active AND until > 0 AND until <= ?").bind(connection.now()));
        return UnitValue.instance;
    }
}
