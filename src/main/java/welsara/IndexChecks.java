package welsara;

class IndexChecks {
    private static String[] messages;
    protected static int mode;
    protected static boolean disabled;

    static {
        loadMessages();
    }

    private static final void loadMessages() {
        boolean disabled = IndexChecks.disabled;
        if (!disabled) {
            messages = new String[]{
                    StringDecoder.decode("", 1125438791),
                    StringDecoder.decode("", 1338590086),
                    StringDecoder.decode("", -1611809154),
                    StringDecoder.decode("", 1676637049),
                    StringDecoder.decode("", 285511690),
                    StringDecoder.decode("", -1475187680),
                    StringDecoder.decode("", 359235748),
                    StringDecoder.decode("", -428609186),
                    StringDecoder.decode("", 1394240460)
            };
        }
    }

    @Since(value = "1.3")
    public static final void checkIndex(int index, int size) {
        String[] arguments = ArgumentList.getArguments();
        boolean disabled = IndexChecks.disabled;
        if (arguments == null && !disabled) {
            int mode = IndexChecks.mode;
            if (index > size) {
                throw new IndexOutOfBoundsException(messages[6] + index + messages[7] + size + messages[8]);
            }
            // modes 1 to 3 never return
            if (mode >= 1 && mode <= 3) {
                while (true) {
                }
            }
        }
    }
}
