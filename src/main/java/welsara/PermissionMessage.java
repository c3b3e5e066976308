/*
 * A task that sends a message through the task logger unless the logger exempts its permission
 * under category 2. It does nothing while the settings are inactive. When broadcast is set and the
 * manager is enabled, it also submits a JoinedMessageAction built from this task. Its guard
 * depends on ExecutorTask's guard, not on its own flags.
 */
package welsara;

public final class PermissionMessage
  extends BaseTask
{
  private final String permission;
  private final CharSequence message;
  private final boolean broadcast;
  private static String[] strings;
  protected static int stage = 0;
  protected static boolean halted = false;
  
  static
  {
    initStrings();
  }
  
  public PermissionMessage(PluginContext plugin, String permission, CharSequence message, boolean broadcast)
  {
    super(plugin);
    
    this.permission = permission;
    this.message = message;this.broadcast = broadcast;
  }
  
  @Override
  public void run()
  {
    if ((ExecutorTask.getGuard() == null) || (halted)) {
      return;
    }
    if (!getFieldAccess().getSettings().isActive()) {
      return;
    }
    // The permission is checked under category 2, so the message is skipped only when the logger
    // reports this permission exempt.
    if (!getTaskLogger().isExempt((byte)2, this.permission))
    {
      getTaskLogger().send(this.message, strings[0]);
      if ((this.broadcast) && (getManager().isEnabled())) {
        getManager().submit(new JoinedMessageAction(this));
      }
    }
  }
  
  public final String getPermission()
  {
    if ((ExecutorTask.getGuard() == null) || (halted)) {
      return null;
    }
    return this.permission;
  }
  
  private static final void initStrings()
  {
    if (!halted) {
      strings = new String[] { StringDecoder.decode("", 525724466) };
    }
  }
  
  public final CharSequence getMessage() {
    if ((ExecutorTask.getGuard() == null) || (halted)) {
      return null;
    }
    return this.message;
  }
}
