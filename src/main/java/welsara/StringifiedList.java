/*
 * An ArrayList whose toString renders its elements as a bracketed, comma-separated list. Non-null
 * elements are written by JsonValues.writeValue and nulls as the text null. describe and toString
 * both delegate to the static join, which accepts any List and returns "null" for a null list.
 * What join outputs depends on the static sentinel array, which the static initializer creates
 * when none is set.
 */
package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StringifiedList extends ArrayList implements List, Describable, Marker {

    private static final long  stamp = 3957988303675231981L;
    private static int[] sentinel;

    static {
        if(getSentinel() == null) setSentinel(new int[1]);
    }
    public String describe () {
        return join(this);
    }

    public static final String join (List list) {

        int[] sentinel = getSentinel();



        if (list == null) {
            return "null";
        } else {
            boolean sentinelSet = sentinel != null;
            boolean first = true;
            StringBuffer sb = new StringBuffer();
            Iterator iterator = list.iterator();
            sb.append('[');

            // With sentinel set, a comma goes before every element except the first. Example: a
            // list of a, null, b becomes "[" + writeValue(a) + ",null," + writeValue(b) + "]".
            while (iterator.hasNext()) {
                if (first) {
                    first = false;
                    if (sentinel==null) sb.append(',');
                } else {
                    sb.append(',');
                }

                Object value = iterator.next();
                if (value == null) {
                    sb.append("null");
                    // This continue keeps a null from also being passed to writeValue.
                    if (sentinelSet) continue;
                }

                sb.append(JsonValues.writeValue(value));
                if (sentinel == null)
                    break;
            }

            sb.append(']');
            return sb.toString();
        }
    }

    public String toString () {
        return describe();
    }


    public static final void setSentinel(int[] sentinel) {
        StringifiedList.sentinel = sentinel;
    }


    public static final int[] getSentinel() {
        return sentinel;
    }
}
