/*
 * Runnable that, when run, unregisters a CommandTextHandler from a SyncService and then sends the
 * request's sink a message about the items list. The constructor captures the request context,
 * service, handler and list, and run uses them in that order: unregister first, report second. Two
 * shared static fields steer the flow: disabled stops run before any work, and mode decides
 * whether the report step is reached. The message fragments come from a static array built once
 * when the class is initialized.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

final class ListNotifier implements Runnable {
  protected final RequestTask context;
  protected final SyncService handler;
  protected final CommandTextHandler target;
  /**
   * run reads the list twice, once for size and once for toArray. A CopyOnWriteArrayList gives
   * each call its own snapshot, so concurrent changes can make the count and the joined items
   * differ.
   */
  protected final CopyOnWriteArrayList items;
  protected static int mode;
  protected static boolean disabled;
  private static String[] messages;

  /**
   * With mode at its default of 0, the constructor only assigns the four fields; a mode above 3 or
   * below 0 returns right after the assignments.
   */
  ListNotifier(RequestTask context, SyncService handler, CommandTextHandler target, CopyOnWriteArrayList items)
  {
    boolean active = Environment.isActive();
    int mode = ListNotifier.mode;
    this.context = context;
    this.handler = handler;
    this.target = target;
    this.items = items;
    if (mode != 0)
    {
      int state;
      switch (mode)
      {
      case 0: 
        state = 0;
        break;
      case 1: 
        state = 1;
        break;
      case 2: 
        state = 2;
        break;
      case 3: 
        state = 3;
        break;
      default: 
        return;
      }
      for (;;)
      {
        switch (state)
        {
        case 0: 
          {
            if (active)
            {
              state = 1;
              continue;
            }
            state = 0;
            continue;
          }
        case 1: 
          {
            if (active)
            {
              state = 2;
              continue;
            }
            state = 3;
            continue;
          }
        case 2: 
          {
            if (active)
            {
              state = 3;
              continue;
            }
            state = 2;
            continue;
          }
        default: 
          {
            state = 0;
            continue;
          }
        }
      }
    }
  }
  
  @Override
  public void run()
  {
    // Work proceeds only when Environment.isInactive() returns false and disabled is clear;
    // otherwise run does nothing, not even the unregister.
    boolean active = Environment.isInactive();
    boolean disabled = ListNotifier.disabled;
    if ((!active) && (!disabled))
    {
      int mode = ListNotifier.mode;
      if ((!disabled) && (!disabled))
      {
        // The handler is removed before any reporting, so it is detached even on paths that then
        // return without sending a message.
        this.handler.unregister(this.target);
        if ((!disabled) && (!disabled))
        {
          report: {
            // The message is sent only when mode is 0 or outside 0 to 9. The default case breaks
            // out of the report block to the send, while 1 to 9 lead to returns or to the loop
            // below.
            if (mode != 0)
            {
              if ((!disabled) && (!disabled))
              {
                caseThree: {
                  caseFive: {
                    caseZero: {
                      caseEight: {
                        caseFour: {
                          switch (mode)
                          {
                          case 0: 
                            break caseZero;
                          case 1: 
                            if (!disabled)
                            {
                              if (!disabled) {
                                break caseEight;
                              }
                            }
                            return;
                          case 2: 
                            if (!disabled)
                            {
                              if (!disabled) {
                                break caseFour;
                              }
                            }
                            return;
                          case 3: 
                            break caseThree;
                          case 4: 
                            break caseFour;
                          case 5: 
                            break caseFive;
                          case 6: 
                            break;
                          case 7: 
                            if (!disabled)
                            {
                              if (!disabled) {
                                break caseFive;
                              }
                            }
                            return;
                          case 8: 
                            break caseEight;
                          case 9: 
                            if (!disabled)
                            {
                              if (!disabled) {
                                break;
                              }
                            }
                            return;
                          default: 
                            break report;
                          }
                          if (!disabled)
                          {
                            if (!disabled) {
                              break caseThree;
                            }
                          }
                          return;
                        }
                        if (!disabled)
                        {
                          if (!disabled) {
                            break caseZero;
                          }
                        }
                        return;
                      }
                      if (disabled) {
                        return;
                      }
                      if (disabled) {
                        return;
                      }
                    }
                    if (disabled) {
                      return;
                    }
                    if (disabled) {
                      return;
                    }
                  }
                  if (disabled) {
                    return;
                  }
                  if (disabled) {
                    return;
                  }
                }
                while (!disabled)
                {
                  if (disabled) {
                    return;
                  }
                }
              }
              return;
            }
          }
          if (!disabled)
          {
            // Size is read before the message form is chosen: 0 and 1 items both get the single
            // fixed text in messages[0].
            int size = this.items.size();
            if ((!disabled) && (!disabled))
            {
              if (size <= 1)
              {
                if ((disabled) || (disabled)) {
                  return;
                }
                BaseTask.execute(this.context.sink, ChatFormat.color + messages[0]);
                if (disabled) {
                  return;
                }
              }
              else
              {
                if (disabled) {
                  return;
                }
                // For three items this builds color, messages[1], the number format, 3, color
                // again and messages[2], followed by Lists.join applied to the item array with
                // messages[3].
                BaseTask.execute(this.context.sink, ChatFormat.color + messages[1] + ChatFormat.number + size + ChatFormat.color + messages[2] + Lists.join(this.items.toArray(), messages[3]));
                if (disabled) {
                  return;
                }
              }
              if (!disabled) {
                return;
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Called only from the static initializer, so the array is in place before the constructor or
   * run can execute. run indexes it at 0 to 3, matching its four entries.
   */
  private static final void initMessages()
  {
    boolean disabled = ListNotifier.disabled;
    if (!disabled)
    {
      messages = new String[] { StringDecoder.decode("", 1881608040), StringDecoder.decode("", 1265658479), StringDecoder.decode("", -1027189800), StringDecoder.decode("", 1689533422) };
      if (!disabled) {
        return;
      }
    }
  }
  
  static
  {
    initMessages();
  }
}
