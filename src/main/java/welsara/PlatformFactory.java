/*
 * Picks one of two Platform implementations by comparing the os.name system property.
 */
package welsara;

final class PlatformFactory
{
  static final Platform create()
  {
    // A null property falls through to SystemClock, since equals called on the literal returns
    // false for null.
    if ("".equals(System.getProperty("os.name"))) {
      return new IoUringLoop();
    }
    return new SystemClock();
  }
}
