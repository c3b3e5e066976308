/*
 * A task that sends a message to the players whose name matches a target. When run with a non-null
 * message, it first picks an event subscriber from the container's status, registers it and keeps
 * it. Then, if the task is silent, it confirms to the current sender or the console. Last, it
 * sends the formatted message to each matching player who lacks a permission. flush later
 * unregisters the kept subscriber. run, refresh, flush and the instance accessors do nothing, or
 * return false or null, when the static flags are null or halted is set.
 */
package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageDispatch
  extends BaseTask
{
  private final CharSequence message;
  private final String target;
  private final boolean silent;
  private EventSubscriber handler;
  private static String[] strings;
  protected static int stage = 0;
  protected static boolean halted = false;
  private static int[] flags;
  
  /**
   * Gives flags a value before any instance exists, so the guard checks pass unless setFlags(null)
   * is called later.
   */
  static
  {
    if (getFlags() == null) {
      setFlags(new int[5]);
    }
    initStrings();
  }
  
  @Override
  public void run()
  {
    if ((getFlags() == null) || (halted)) {
      return;
    }
    
    if (getMessage() != null)
    {
      EventSubscriber created;
      byte b;
      // pick the handler that matches the plugin's platform
      switch ((b = getContainer().getStatus()))
      {
      case 0: 
        created = new ConsoleHandler(getContainer());
        break;
      case 1: 
        created = new ServerConnectListener(getContainer());
        break;
      default: 
        UnsupportedGuard.throwUnsupported();
        throw new HaltException();
      }
      // Stored before registering so that flush unregisters this same instance; a second run
      // replaces the stored reference.
      setHandler(created);
      getContainer().registerCommands(new EventSubscriber[] { getHandler() });
    }
    
    if (isSilent())
    {
      // Uses the sender held for the current context, and falls back to the console when none is
      // set.
      SenderSession sender = (SenderSession)BaseTask.getCurrent().get();
      if (sender == null) {
        sender = getContainer().getConsole();
      }
      if (getMessage() != null) {
        // The template gets placeholder and value pairs: strings[0] is replaced by the target and
        // strings[1] by the message.
        getTaskLogger().send(sender, TextUtils.replacePairs(Message.PREFIX_TEMPLATE, new CharSequence[] { strings[0], getTarget(), strings[1], getMessage() }), null);
      }
      else {
        getTaskLogger().send(sender, Message.DEFAULT_MESSAGE, null);
      }
    }
    
    if (getMessage() != null)
    {
      String str = Message.FORMATTER.format(strings[2], getMessage());
      SenderSession[] players = getContainer().getPlayers();
      List<SenderSession> recipients = new ArrayList<SenderSession>();
      for (int i = 0; i < players.length; i++) {
        SenderSession player = players[i];
        
        String name = player.getName();
        // A player with a null name is matched under the configured console name instead.
        if (name == null) {
          name = getFieldAccess().getSettings().getConsoleName();
        }
        
        // Every player whose name equals the target, ignoring case, and who lacks the strings[3]
        // permission gets the message, so several players can receive it.
        if ((DatabaseConfig.sameNameIgnoreCase(name, getTarget())) && 
          (!player.hasPermission(strings[3])))
        {
          recipients.add(player);
        }
      }
      
      Iterator<SenderSession> iterator = recipients.iterator();
      while (iterator.hasNext()) {
        getTaskLogger().sendTo(iterator.next(), str);
      }
    }
  }
  
  public final boolean isSilent() {
    if ((getFlags() == null) || (halted)) {
      return false;
    }
    return this.silent;
  }
  
  public MessageDispatch(PluginContext plugin, CharSequence message, String target, boolean silent) {
    super(plugin);
    
    this.message = message;
    this.target = target;this.silent = silent;
  }
  
  private static final void initStrings() {
    if (!halted) {
      strings = new String[] { StringDecoder.decode("", -1543347977), StringDecoder.decode("", 1959209458), StringDecoder.decode("", -1462059705), StringDecoder.decode("", -1432780170), StringDecoder.decode("", 2085455844), StringDecoder.decode("", -1708334773), StringDecoder.decode("", -1588130436), StringDecoder.decode("", 1498364180) };
    }
  }
  
  public final CharSequence getMessage() {
    if ((getFlags() == null) || (halted)) {
      return null;
    }
    return this.message;
  }
  
  @Override
  public void refresh()
  {
    if ((getFlags() == null) || (halted)) {
      return;
    }
    // Passes this task to the container to execute.
    getContainer().execute(this);
  }
  
  public final void setHandler(EventSubscriber handler)
  {
    if ((getFlags() == null) || (halted)) {
      return;
    }
    this.handler = handler;
  }
  
  public final EventSubscriber getHandler() {
    if ((getFlags() == null) || (halted)) {
      return null;
    }
    return this.handler;
  }
  
  public final String getTarget()
  {
    if ((getFlags() == null) || (halted)) {
      return null;
    }
    return this.target;
  }
  
  @Override
  public void flush()
  {
    if ((getFlags() == null) || (halted)) {
      return;
    }
    EventSubscriber current = getHandler();
    // The handler is null when run never got a message, so nothing is unregistered.
    if (current != null) {
      getContainer().unregisterCommands(new EventSubscriber[] { current });
    }
  }
  
  /**
   * Passing null here turns every guarded method into a no-op.
   */
  public static void setFlags(int[] flags)
  {
    MessageDispatch.flags = flags;
  }
  
  public static int[] getFlags() {
    return flags;
  }
}
