/*
 * Serializes a HashMap-backed JSON object to text. toString calls get, which calls mapToJson;
 * mapToJson walks the entry set and passes each key and value to appendEntry, which writes into
 * one shared StringBuffer. A static int array is kept through setCachedState and getCachedState,
 * and the static initializer replaces it with a new three-element array only when it is already
 * non-null.
 */
package welsara;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A JSON object. Key value pairs are unordered. JsonObject supports java.util.Map interface.
 */
public final class JsonObject extends HashMap implements Map, JsonValue, JsonAware {
	private static final long stamp = -503443796854799292L;

	static {
		if (getCachedState() != null) {
			setCachedState(new int[3]);
		}
	}

	/**
	 * A null map gives the text null. When ArrayListImpl.getGuard returns non-null, entries appear
	 * in the map's iteration order between braces, with commas between them, and an empty map
	 * gives {}.
	 */
	public static final String mapToJson(Map map) {
		int[] guard = ArrayListImpl.getGuard();
		if (map == null) {
			return "null";
		}

		StringBuffer sb = new StringBuffer();
		boolean first = true;
		Iterator iter = map.entrySet().iterator();

		sb.append('{');
		while (iter.hasNext()) {
			if (first) {
				first = false;
				if (guard == null) {
					sb.append(',');
				}
			} else {
				sb.append(',');
			}
			Map.Entry entry = ((Map.Entry) iter.next());
			// String.valueOf turns a null key into the text null, so appendEntry never receives a
			// null key from this call.
			appendEntry(String.valueOf(entry.getKey()), entry.getValue(), sb);
			if (guard == null) {
				break;
			}
		}
		sb.append('}');
		return sb.toString();
	}

	public String get() {
		return mapToJson(this);
	}

	@Override
  public String toString() {
		return get();
	}

	/**
	 * Appends the key in double quotes (a null key is written as null inside the quotes), then a
	 * colon, then the text from JsonValues.writeValue. The returned string is the whole buffer so
	 * far, and mapToJson ignores it.
	 */
	private static final String appendEntry(String key, Object value, StringBuffer sb) {
		int[] guard = ArrayListImpl.getGuard();
		sb.append('"');
		int[] guardCopy = guard;
		if (key == null) {
			sb.append("null");
			if (guardCopy == null) {
				JsonValues.writeString(key, sb);
			}
		} else {
			JsonValues.writeString(key, sb);
		}
		sb.append('"');
		sb.append(':');

		sb.append(JsonValues.writeValue(value));
		return sb.toString();
	}

	/**
	 * The state is static, so every JsonObject shares the same array.
	 */
	public static final void setCachedState(int[] state) { cachedState = state; }
private static int[] cachedState;

public static final int[] getCachedState() {
  return cachedState;
}
}
