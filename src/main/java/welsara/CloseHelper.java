/*
 * Closes a Closeable and attaches any failure from close() as a suppressed exception on a
 * throwable the caller already holds. closeWithSuppressed does the work, and closeFinally only
 * forwards to it. The work runs only while the shared cache array is non-null and the stopped flag
 * is false. The static initializer fills the cache, and setCache and getCache let other code
 * replace or read it. The static depth value picks the route through the labeled blocks, and
 * rethrow passes any escaping Throwable on unchanged.
 */
package welsara;

import java.io.Closeable;

final class CloseHelper
{
  /**
   * Runs once when the class is initialized, so getCache() is non-null before the first close
   * unless setCache(null) is called later; only the array's null state is read in this file, never
   * its length or contents.
   */
  static
  {
    if (getCache() == null) {
      setCache(new StringDecoder[5]);
    }
  }
  
  // Closes the resource; a failure while closing is attached to the given throwable as suppressed.
  @Since(version="1.1")
  @Internal
  public static final void closeWithSuppressed(Closeable closeable, Throwable throwable)
  {
    // Any Throwable escaping the body is rethrown unchanged by the outer catch, for example a
    // close() failure when throwable is null.
    try
    {
      // The static fields are copied into locals once, so a change made mid-call cannot alter this
      // call's path; a null cache or a set stopped flag makes the whole method return without
      // touching the closeable.
      StringDecoder[] cache = getCache();
      boolean stopped = CloseHelper.stopped;
      if ((cache != null) && !stopped)
      {
        int depth = CloseHelper.depth;
        if (!stopped && !stopped && !stopped)
        {
          done: {
            try
            {
              // getClass() serves only as a null test: a null closeable raises
              // NullPointerException, which leaves through the done block and returns without
              // closing anything.
              closeable.getClass();
            }
            catch (NullPointerException npe)
            {
              if (!stopped) {
                break done;
              }
              return;
            }
            if (!stopped)
            {
              try
              {
                // The same null test is applied to throwable: with nothing to attach to, the
                // resource is closed directly, and a failure from close() propagates through the
                // outer catch instead of being suppressed.
                throwable.getClass();
              }
              catch (NullPointerException npe)
              {
                if (!stopped)
                {
                  closeable.close();
                  if (!stopped) {
                    break done;
                  }
                }
                return;
              }
              int flag;
              enterLoop: {
                caseZero: {
                  caseOne: {
                    caseFour: {
                      caseNine: {
                        caseSeven: {
                          caseThree: {
                            caseEleven: {
                              caseFive: {
                                caseSix: {
                                  caseEight: {
                                    caseTen: {
                                      caseTwelve: {
                                        try
                                        {
                                          if (!stopped)
                                          {
                                            // A depth of 0, the default, skips the switch and goes
                                            // straight to the close. A value outside 1 to 12 also
                                            // falls out of the switch to the close. Values 1 to 12
                                            // jump to labeled blocks that never call close(); for
                                            // example, 7 lands after the caseSeven block.
                                            if (depth != 0)
                                            {
                                              if (stopped || stopped) {
                                                return;
                                              }
                                              switch (depth)
                                              {
                                              case 0: 
                                                break caseZero;
                                              case 1: 
                                                break caseOne;
                                              case 2: 
                                                flag = 1;
                                                break enterLoop;
                                              case 3: 
                                                break caseThree;
                                              case 4: 
                                                break caseFour;
                                              case 5: 
                                                break caseFive;
                                              case 6: 
                                                break caseSix;
                                              case 7: 
                                                break caseSeven;
                                              case 8: 
                                                break caseEight;
                                              case 9: 
                                                break caseNine;
                                              case 10: 
                                                break caseTen;
                                              case 11: 
                                                break caseEleven;
                                              case 12: 
                                                break caseTwelve;
                                              default: 
                                                break;
                                              }
                                            }
                                            if (!stopped && !stopped)
                                            {
                                              // The close sits inside the try, so a failure from
                                              // close() reaches the catch below rather than
                                              // escaping the method.
                                              closeable.close();
                                              if (!stopped && !stopped) {
                                                break done;
                                              }
                                              return;
                                            }
                                          }
                                          return;
                                        }
                                        catch (Throwable closeError)
                                        {
                                          if (!stopped && !stopped)
                                          {
                                            // The close failure is kept on the caller's throwable
                                            // instead of replacing it. If throwable is an
                                            // IOException from a write and close() also throws,
                                            // the caller still rethrows that IOException, with the
                                            // close error listed in getSuppressed().
                                            throwable.addSuppressed(closeError);
                                            if (!stopped) {
                                              break done;
                                            }
                                          }
                                          return;
                                        }
                                      }
                                      if (!stopped)
                                      {
                                        if (!stopped) {
                                          break caseFive;
                                        }
                                      }
                                      return;
                                    }
                                    if (!stopped)
                                    {
                                      if (!stopped)
                                      {
                                        flag = 0;
                                        break enterLoop;
                                      }
                                    }
                                    return;
                                  }
                                  if (!stopped)
                                  {
                                    if (!stopped) {
                                      break caseFive;
                                    }
                                  }
                                  return;
                                }
                                if (!stopped)
                                {
                                  if (!stopped) {
                                    break caseOne;
                                  }
                                }
                                return;
                              }
                              if (stopped) {
                                return;
                              }
                              if (stopped) {
                                return;
                              }
                            }
                            if (!stopped)
                            {
                              if (!stopped) {
                                break caseSeven;
                              }
                            }
                            return;
                          }
                          if (stopped) {
                            return;
                          }
                          if (stopped) {
                            return;
                          }
                        }
                        if (stopped) {
                          return;
                        }
                        if (stopped) {
                          return;
                        }
                      }
                      if (stopped) {
                        return;
                      }
                      if (stopped) {
                        return;
                      }
                    }
                    if (!stopped)
                    {
                      if (!stopped)
                      {
                        flag = 0;
                        break enterLoop;
                      }
                    }
                    return;
                  }
                  if (!stopped)
                  {
                    if (!stopped)
                    {
                      flag = 0;
                      break enterLoop;
                    }
                  }
                  return;
                }
                flag = 0;
              }
              while (true)
              {
                if (flag != 0)
                {
                  if (!stopped)
                  {
                    if (!stopped)
                    {
                      flag = 0;
                      continue;
                    }
                  }
                  return;
                }
                if (stopped) {
                  return;
                }
                if (stopped) {
                  break;
                }
                flag = 1;
              }
              return;
            }
            return;
          }
          if (!stopped) {
            return;
          }
        }
      }
    }
    catch (Throwable thrown)
    {
      // rethrow's return type lets this be written as a throw statement, so the compiler sees that
      // the catch ends here; the call itself always throws before returning.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Package-level entry point with exactly the behaviour of closeWithSuppressed, including the
   * null handling for both arguments.
   */
  static void closeFinally(Closeable closeable, Throwable throwable)
  {
    closeWithSuppressed(closeable, throwable);
  }

  /**
   * Passing null turns every later closeWithSuppressed call into a no-op, since that method checks
   * getCache() for null before doing anything.
   */
  public static final void setCache(StringDecoder[] decoders)
  {
    cache = decoders;
  }
  
  public static final StringDecoder[] getCache()
  {
    return cache;
  }
  
  /**
   * T is inferred as an unchecked type at the call site, and the cast to a type variable is
   * erased, so a checked exception passes through without wrapping or a throws clause; no value is
   * ever returned.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
    throws T
  {
    throw (T) throwable;
  }
  
  /**
   * stopped and depth are shared static switches read at the start of each close. Their defaults,
   * false and 0, select the plain close-and-suppress path.
   */
  protected static boolean stopped;
  protected static int depth;
  private static StringDecoder[] cache;
}
