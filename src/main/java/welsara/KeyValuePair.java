/*
 * Holds an immutable, serializable pair of objects, with two accessor names for each side.
 * Equality and hashing are based on both elements, and the string form is parenthesized. Several
 * methods return null, false or a fixed hash when a static flag is set or UnitValue.getBuffer()
 * returns null.
 */
package welsara;

import java.io.Serializable;

public final class KeyValuePair
    implements Serializable
{

    private final Object left;
    private final Object right;
    private static String strings[];
    protected static int counter;
    protected static boolean flag;

    public final Object getFirst()
    {
        if(flag || flag)
            return null;
        return left;
    }

    public final Object getSecond()
    {
        if(flag || flag)
            return null;
        return right;
    }

    public final Object getRight()
    {
        if(flag || flag)
            return null;
        return right;
    }

    public final Object getLeft()
    {
        if(flag || flag)
            return null;
        return left;
    }

    public boolean equals(Object obj)
    {
        if(UnitValue.getBuffer() == null || flag)
            return false;
        if(this == obj)
            return true;
        if(obj instanceof KeyValuePair)
        {
            KeyValuePair kvp = (KeyValuePair)obj;
            // Order matters: (a, b) equals (c, d) only when a matches c and b matches d under
            // Checks.areEqual.
            if(Checks.areEqual(left, kvp.left) && Checks.areEqual(right, kvp.right))
                return true;
        }
        return false;
    }

    public int hashCode()
    {
        if(UnitValue.getBuffer() != null && !flag)
        {
            int i = (left == null) ? 0 : left.hashCode();
            // Null counts as 0, e.g. left hash 2 and right hash 5 give 2*31+5 = 67.
            return i * 31 + ((right == null) ? 0 : right.hashCode());
        } else
        {
            return -1274696571;
        }
    }

    public String toString()
    {
        // The separator between the two elements is strings[0], filled during class
        // initialisation.
        if(UnitValue.getBuffer() == null || flag || flag)
            return null;
        else
            return (new StringBuilder()).append('(').append(left).append(strings[0]).append(right).append(')').toString();
    }

    public KeyValuePair(Object first, Object second)
    {
        // counter values 1 and 2 never get past this point
        if(counter == 1 || counter == 2)
            while(true) { }
        left = first;
        right = second;
    }

    private static final void initStrings()
    {
        if(flag)
            return;
        strings = (new String[] {
            StringDecoder.decode("", -824359585)
        });
    }

    static 
    {
        initStrings();
    }
}
