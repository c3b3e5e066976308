package welsara;

class IndexCheckMessages extends IndexChecks
{
    private static String[] messages3;
    protected static boolean disabled18;
    
    static {
        initMessages();
    }
    
    private static final void initMessages() {
        final boolean disabled18 = IndexCheckMessages.disabled18;
        if (!disabled18) {
            IndexCheckMessages.messages3 = new String[] { StringDecoder.decode("", -1808281667), StringDecoder.decode("", 1423039831), StringDecoder.decode("", 1023158845), StringDecoder.decode("", -1456259466), StringDecoder.decode("", 1042164028), StringDecoder.decode("", -26422003), StringDecoder.decode("", -456915014), StringDecoder.decode("", -1970971709), StringDecoder.decode("", 1128356556), StringDecoder.decode("", -720164291), StringDecoder.decode("", -79356872), StringDecoder.decode("", 1108518098), StringDecoder.decode("", 684290418), StringDecoder.decode("", -1343975325), StringDecoder.decode("", -1245819042) };
            if (!disabled18) {
                return;
            }
        }
    }
}
