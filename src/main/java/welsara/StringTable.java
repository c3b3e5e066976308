/*
 * Extends BaseStrings and fills a private table of eight strings once at class load, while the
 * initialized flag is still false.
 */
package welsara;

class StringTable extends BaseStrings {
   static {
    initStrings();
}

   private static String[] strings;
   protected static boolean initialized;

    private static final void initStrings() {
        if(!initialized) {
            strings = new String[]{StringDecoder.decode("", 165252095), StringDecoder.decode("", 203567338), StringDecoder.decode("", -1880461056), StringDecoder.decode("", -919792762), StringDecoder.decode("", -1450938449), StringDecoder.decode("", 444122658), StringDecoder.decode("", 780085214), StringDecoder.decode("", -275312162)};
            if(!initialized) {
                return;
            }
        }

    }
}
