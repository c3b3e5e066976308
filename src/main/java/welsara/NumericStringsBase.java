/*
 * Extends BaseTable. When the class loads, it fills a private array of twenty strings, each
 * produced by StringDecoder.decode from an empty input and an integer key.
 */
package welsara;

class NumericStringsBase extends BaseTable
{

    private static String decoded[];
    protected static boolean initialized;

    private static final void initStrings()
    {
        // If the initialized flag is already true, filling is skipped and decoded stays null.
        if(initialized)
            return;
        decoded = (new String[] {
            StringDecoder.decode("", 1743936044), StringDecoder.decode("", 1747096840), StringDecoder.decode("", 1480034081), StringDecoder.decode("", 901566010), StringDecoder.decode("", -1370845080), StringDecoder.decode("", -1061349474), StringDecoder.decode("", -1981637286), StringDecoder.decode("", -1975543170), StringDecoder.decode("", -69334520), StringDecoder.decode("", 470331263), StringDecoder.decode("", 1054661675), StringDecoder.decode("", 840126934), 
            StringDecoder.decode("", 1881557772), StringDecoder.decode("", 2057292576), StringDecoder.decode("", -1476670570), StringDecoder.decode("", -247122104), StringDecoder.decode("", 1250427337), StringDecoder.decode("", -67106873), StringDecoder.decode("", 886788957), StringDecoder.decode("", -642218545)
        });
    }

    static 
    {
        initStrings();
    }
}
