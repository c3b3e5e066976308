package welsara;

final class PluginConstants
{

    protected static String keyOne;               // 0

    protected static String keyTwo;               // 1

    protected static String keyThree;             // 2

    protected static String keyFour;              // 3

    protected static String keyFive;              // 4

    protected static String keySix;               // 5

    protected static String keySeven;             // 6

    protected static String keyEight;             // 7

    protected static String keyNine;              // 8

    protected static String keyTen;               // 9

    protected static String keyEleven;            // 10

    private static String[] keyTable;

    protected static int switchSeed;

    protected static boolean disabled;


    static
    {
        boolean loaded = disabled;

        if (!loaded)
        {
            initKeyTable();

            keyOne = keyTable[0];
            keyTwo = keyTable[1];
            keyThree = keyTable[2];

            // Seeds 1 to 16 never leave the selector loop.
            if (switchSeed >= 1 && switchSeed <= 16)
            {
                while (true)
                {
                }
            }

            keyFour = keyTable[3];
            keyFive = keyTable[4];
            keySix = keyTable[5];
            keySeven = keyTable[6];
            keyEight = keyTable[7];
            keyNine = keyTable[8];
            keyTen = keyTable[9];
            keyEleven = keyTable[10];
        }

    }


    public PluginConstants()
    {
    }


    private static final void initKeyTable()
    {
        boolean loaded = disabled;

        if (!loaded)
        {
            keyTable = new String[] {
                    StringDecoder.decode("", 102361360),
                    StringDecoder.decode("", 1971468586),
                    StringDecoder.decode("", 1782283924),
                    StringDecoder.decode("", 39892260),
                    StringDecoder.decode("", 250285581),
                    StringDecoder.decode("", -897144873),
                    StringDecoder.decode("", -1238800121),
                    StringDecoder.decode("", -156459301),
                    StringDecoder.decode("", -883892430),
                    StringDecoder.decode("", -1437617460),
                    StringDecoder.decode("", -486356508) };
        }

    }

}
