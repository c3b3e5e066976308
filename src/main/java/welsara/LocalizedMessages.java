package welsara;

class LocalizedMessages extends LocalizedBase {

    private static String[] messages;

    protected static boolean disabled;

    static {
        initMessages();
    }

    private static void initMessages() {
        if (disabled)
            return;

        messages = new String[]{
                StringDecoder.decode("", 1765517750),
                StringDecoder.decode("", 2134851507),
                StringDecoder.decode("", -701549069),
                StringDecoder.decode("", -877683456),
                StringDecoder.decode("", -1869221879),
                StringDecoder.decode("", -461648478),
                StringDecoder.decode("", -2015178669),
                StringDecoder.decode("", 1406362361),
                StringDecoder.decode("", -1223670421),
                StringDecoder.decode("", 1027334604),
                StringDecoder.decode("", 745521197),
                StringDecoder.decode("", -2089562681),
                StringDecoder.decode("", -1475938480),
        };
    }
}
