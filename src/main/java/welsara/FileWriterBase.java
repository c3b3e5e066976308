package welsara;

class FileWriterBase {
    private static String[] messages;
    protected static boolean disabled;

    static {
        loadMessages();
    }

    private static final void loadMessages() {
        boolean disabled = FileWriterBase.disabled;
        if (!disabled) {
            messages = new String[]{
                    StringDecoder.decode("", 827003073),
                    StringDecoder.decode("", 992941049),
                    StringDecoder.decode("", 178566224),
                    StringDecoder.decode("", -1687457869),
                    StringDecoder.decode("", 2039438650),
                    StringDecoder.decode("", 1041619921),
                    StringDecoder.decode("", 319461690),
                    StringDecoder.decode("", -1542234675),
                    StringDecoder.decode("", -1291315958),
                    StringDecoder.decode("", -699384476),
                    StringDecoder.decode("", -236865084),
                    StringDecoder.decode("", -460719313),
                    StringDecoder.decode("", -1209862268)
            };
        }
    }
}
