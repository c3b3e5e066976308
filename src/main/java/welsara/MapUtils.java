/*
 * Map helpers. growCapacity turns an expected entry count into a hash-map capacity, and the other
 * two methods build immutable maps with one entry. Argument and result checks go through Checks,
 * with messages taken from decodedStrings. The static block fills decodedStrings once at class
 * load, after the initializers for state and flag have run, so flag is false when it runs.
 */
package welsara;

import java.util.Collections;
import java.util.Map;

class MapUtils extends AbstractCache {

	private static final int MAX_CAPACITY = 1 << 30;

	/**
	 * Counts below 3 get one extra slot. Larger counts are divided by the 0.75 load factor, plus
	 * one, then truncated, so 12 becomes 12/0.75+1 = 17. Negative counts pass through unchanged,
	 * and 2^30 or more gives Integer.MAX_VALUE.
	 */
	@InternalApi
	public static int growCapacity(int initialCapacity) {
		if (flag) {
			return -1214148261;
		}
		int current = state;
		// States 1 to 2 never return.
		if (current >= 1 && current <= 2) {
			while (true) {
			}
		}
		int capacity;
		if (initialCapacity < 0) {
			capacity = initialCapacity;
		} else if (initialCapacity < 3) {
			capacity = initialCapacity + 1;
		} else if (initialCapacity < MAX_CAPACITY) {
			capacity = (int)((float)initialCapacity / 0.75f + 1.0f);
		} else {
			capacity = Integer.MAX_VALUE;
		}
		return capacity;
	}

	private static String[] decodedStrings;
	protected static int state = 0;
	protected static boolean flag = false;
	static {
		initStrings();
	}

	private static final void initStrings() {
		if (flag) return;
		String[] sArr = new String[]{
				StringCipher.decode("", 1100931337),
				StringCipher.decode("", 1288825751),
				StringCipher.decode("", -458763583),
				StringCipher.decode("", -2067490795),
				StringCipher.decode("", -1314057293),
				StringCipher.decode("", -1348566731),
				StringCipher.decode("", -1477686339),
				StringCipher.decode("", 2066182509),
				StringCipher.decode("", 741448978),
				StringCipher.decode("", 1540476251),
				StringCipher.decode("", 1004839326),
				StringCipher.decode("", 32674823),
				StringCipher.decode("", 2062493975),
		};
		decodedStrings = sArr;
	}

	/**
	 * Copies whichever entry the source map's iterator returns first, so the result depends on
	 * that map's ordering. An empty map makes next() throw NoSuchElementException.
	 */
	public static Map firstEntryAsMap(Map sourceMap) {
		Object entry;
		Map.Entry mapEntry;
		Map map;
		if (flag) {
			return null;
		}
		int current = state;
		Checks.requireArgument(sourceMap, decodedStrings[11]);
		entry = sourceMap.entrySet().iterator().next();
		// States 1 to 6 never return.
		if (current >= 1 && current <= 6) {
			while (true) {
			}
		}
		mapEntry = (Map.Entry)entry;
		map = Collections.singletonMap(mapEntry.getKey(), mapEntry.getValue());
		Checks.requireResult(map, decodedStrings[12]);
		return map;
	}

	public static Map toSingletonMap(KeyValuePair entry) {
		if (flag) {
			return null;
		}
		Checks.requireArgument(entry, decodedStrings[0]);
		// The key comes from getLeft and the value from getSecond.
		Map singletonMap = Collections.singletonMap(entry.getLeft(), entry.getSecond());
		Checks.requireResult(singletonMap, decodedStrings[1]);
		return singletonMap;
	}
}
