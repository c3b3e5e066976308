/*
 * Loads a private table of twenty-six decoded strings when the class initializes, unless disabled
 * is already set. The shown code adds no methods of its own; the rest of its behaviour comes from
 * SafeComparator.
 */
package welsara;

class LiteralTable extends SafeComparator {
    private static String[] literals;
    protected static boolean disabled;

    static {
        // Java initializes SafeComparator first, so its table is loaded before this block runs.
        initLiterals();
    }

    private static final void initLiterals() {
        // The flag is read once into a local, so the test and the assignment below see the same
        // value.
        boolean disabled = LiteralTable.disabled;
        if (!disabled) {
            // Each entry is decoded from an empty first argument and its own int key. The order
            // here sets each string's array index, so inserting or reordering entries shifts every
            // later index.
            literals = new String[]{StringDecoder.decode("", -447633348),
                    StringDecoder.decode("", 813964091),
                    StringDecoder.decode("", 1372391267),
                    StringDecoder.decode("", 572021998),
                    StringDecoder.decode("", -1239933376),
                    StringDecoder.decode("", -1709130934),
                    StringDecoder.decode("", 1911172457),
                    StringDecoder.decode("", 1040621440),
                    StringDecoder.decode("", 288787443),
                    StringDecoder.decode("", -159344557),
                    StringDecoder.decode("", 1440969026),
                    StringDecoder.decode("", 709930273),
                    StringDecoder.decode("", -1018551785),
                    StringDecoder.decode("", -330096866),
                    StringDecoder.decode("", 1221353726),
                    StringDecoder.decode("", -1108341352),
                    StringDecoder.decode("", -2109901403),
                    StringDecoder.decode("", -2095734944),
                    StringDecoder.decode("", 1944214473),
                    StringDecoder.decode("", -448325505),
                    StringDecoder.decode("", -1304371946),
                    StringDecoder.decode("", 1842607470),
                    StringDecoder.decode("", 1213651572),
                    StringDecoder.decode("", 651488950),
                    StringDecoder.decode("", -123783734),
                    StringDecoder.decode("", -1423285959)};
        }
    }
}
