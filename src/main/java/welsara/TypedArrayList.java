/*
 * Provides a growable list backed by an array created with a given runtime component type. It
 * supports appending, reading, replacing, removing by position or by identity, clearing, sizing
 * and snapshot iteration. Every other List operation throws UnsupportedOperationException. Live
 * items sit in elements slots 0 to size-1, and removals shift later items left and null the freed
 * last slot. Several loops consult Environment.isActive() and stop after one step when it returns
 * false.
 */
package welsara;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class TypedArrayList implements List, RandomAccess, Serializable {
    private static final long serialVersionUID = -4598088075242913858L;

    /**
     * The array contents.
     */
    Object[] elements;

    /**
     * The array size.
     */
    int size;

    /**
     * The array component class.
     */
    private final Class componentType;

    @Override
    public int indexOf(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void forEach(Consumer consumer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator listIterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator listIterator(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        // Iterates over a copy of the first size slots, so later adds or removes do not change
        // what an iterator already handed out sees.
        return new ArrayIterator(java.util.Arrays.copyOf(elements, size));
    }

    @Override
    public boolean isEmpty() {
        if ((size == 0)) {
            return true;
        } else return false;
    }

    @Override
    public void sort(Comparator comparator) {
        throw new UnsupportedOperationException();
    }

    /**
     * The index is checked only against the array length, not against size, and the old value at
     * that slot is returned.
     */
    @Override
    public Object set(int index, Object element) {
        Object obj = elements[index];
        elements[index] = element;
        return obj;
    }

    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeIf(Predicate arg) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void replaceAll(UnaryOperator unaryOperator) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public List subList(int start, int end) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object obj) {
        // Matches by reference identity (==), not equals, and scans from the last item backwards
        // so the last occurrence is removed. When isActive() is false, only the last slot is
        // tested.
        boolean loopAll = Environment.isActive();
        for (int i = size - 1; i >= 0; i--) {
            if (obj == elements[i]) {
                // Example: with size 5 and a match at index 1, three items shift left and slot 4
                // becomes null.
                int numMoved = size - i - 1;
                if (numMoved > 0) {
                    System.arraycopy(elements, i + 1, elements, i, numMoved);
                }

                elements[--size] = null;
                return true;
            }
            if (!loopAll)
                break;
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object clone() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int i) {
        // An empty list returns null for any index instead of throwing. Otherwise, an index
        // outside 0 to size-1 throws IndexOutOfBoundsException from checkIndex.
        if (size == 0) {
            return null;
        }
        Objects.checkIndex(i, size);
        Object retval = elements[i];
        int numMoved = size - i - 1;
        if (numMoved > 0) {
            System.arraycopy(elements, i + 1, elements, i, numMoved);
        }
        elements[--size] = null;
        return retval;
    }

    @Override
    public int lastIndexOf(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * Creating the array reflectively with componentType makes storing an incompatible object
     * throw ArrayStoreException. A primitive component type fails the Object[] cast with
     * ClassCastException.
     */
    public TypedArrayList(Class componentType, int capacity) {
        this.elements = (Object[]) Array.newInstance(componentType, capacity);
        this.componentType = componentType;
    }

    @Override
    public void clear() {
        // When isActive() is false, only slot 0 is nulled before size is reset to 0.
        boolean loopAll = Environment.isActive();
        int i = 0;
        while (i < size) {
            elements[i] = null;
            ++i;
            if (!loopAll)
                break;
        }
        size = 0;
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object get(int i) {
        // Reads the slot directly, so the bound is the array length rather than size.
        return elements[i];
    }

    @Override
    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(Object obj) {
        boolean enabled = Environment.isActive();
        if (size < elements.length) {
            elements[size++] = obj;
            if (enabled)
                return true;
        }
        // Grows to twice the old length plus one, so capacity 4 becomes 9 and capacity 0 becomes
        // 1. The whole old array is copied before the new item is stored at index size.
        Object[] newArray = (Object[]) Array.newInstance(componentType, elements.length * 2 + 1);
        System.arraycopy(elements, 0, newArray, 0, elements.length);
        newArray[size++] = obj;
        elements = newArray;
        return true;
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray(Object[] a) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Spliterator spliterator() {
        throw new UnsupportedOperationException();
    }
}
