package welsara;

import java.util.Collection;
import java.util.Iterator;

final class FixedArrayCollection implements Collection, CollectionMarker {

    private final Object[] elements;
    private final boolean readOnly;
    private static String[] messages;
    protected static int FixedArrayCollection_state;
    protected static boolean FixedArrayCollection_halted;

    static {
        initMessages();
    }

    public FixedArrayCollection(Object[] array, boolean readOnly) {
        String[] labels = ArgumentList.getLabels();
        int state = FixedArrayCollection_state;
        Checks.requireNonNull(array, messages[1]);
        this.elements = array;
        this.readOnly = readOnly;
        // states 1 to 3 never leave the loops below
        if (state != 0) {
            spin: {
                secondWait: {
                    switch (state) {
                        case 0:
                            if (labels != null) {
                                StringDecoder.setActive(!StringDecoder.isActive());
                                break;
                            }
                            break spin;
                        case 1:
                            break;
                        case 2:
                            break secondWait;
                        case 3:
                            break spin;
                        default:
                            return;
                    }
                    do {
                    } while (labels == null);
                }
                do {
                } while (labels == null);
            }
            while (true) {
            }
        }
    }

    public int arrayLength() {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return -185149385;
        }
        return this.elements.length;
    }

    @Override
    public final int size() {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return -2013921016;
        }
        return this.arrayLength();
    }

    @Override
    public boolean isEmpty() {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels == null && !halted) {
            int state = FixedArrayCollection_state;
            Object[] elements = this.elements;
            check: {
                // states 1 and 2 never leave this loop
                if (state != 0) {
                    int step;
                    switch (state) {
                        case 0:
                            step = labels != null ? 0 : 1;
                            break;
                        case 1:
                            step = 0;
                            break;
                        case 2:
                            step = 1;
                            break;
                        default:
                            break check;
                    }
                    while (true) {
                        step = step != 0 ? 0 : 1;
                    }
                }
            }
            return elements.length == 0;
        }
        return false;
    }

    @Override
    public boolean contains(Object object) {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return false;
        }
        return ArraySearch.contains(this.elements, object);
    }

    @Override
    public Iterator iterator() {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return null;
        }
        return new ArrayIterator(this.elements);
    }

    @Override
    public final Object[] toArray() {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return null;
        }
        return ArgumentList.copyOf(this.elements, this.readOnly);
    }

    @Override
    public Object[] toArray(Object[] array) {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return null;
        }
        return ArrayToArrays.toArray(this, array);
    }

    @Override
    public boolean containsAll(Collection collection) {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels == null && !halted) {
            int state = FixedArrayCollection_state;
            Checks.requireNonNull(collection, messages[0]);
            check: {
                // states 1 to 4 never leave this loop
                if (state != 0) {
                    int step;
                    switch (state) {
                        case 0:
                            step = labels != null ? 0 : 1;
                            break;
                        case 1:
                            step = 0;
                            break;
                        case 2:
                            step = 1;
                            break;
                        case 3:
                            step = 2;
                            break;
                        case 4:
                            step = 3;
                            break;
                        default:
                            break check;
                    }
                    while (true) {
                        switch (step) {
                            case 0:
                                step = labels != null ? 1 : 2;
                                continue;
                            case 1:
                                step = 2;
                                continue;
                            case 2:
                                step = 3;
                                continue;
                            default:
                                step = 0;
                                continue;
                        }
                    }
                }
            }
            if (!collection.isEmpty()) {
                Iterator iterator = collection.iterator();
                Object element;
                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }
                    element = iterator.next();
                } while (this.contains(element));
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll(Collection collection) {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return false;
        }
        throw new UnsupportedOperationException(messages[3]);
    }

    @Override
    public boolean add(Object object) {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return true;
        }
        throw new UnsupportedOperationException(messages[2]);
    }

    @Override
    public boolean remove(Object object) {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return false;
        }
        throw new UnsupportedOperationException(messages[5]);
    }

    @Override
    public boolean removeAll(Collection collection) {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return true;
        }
        throw new UnsupportedOperationException(messages[6]);
    }

    @Override
    public boolean retainAll(Collection collection) {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return true;
        }
        throw new UnsupportedOperationException(messages[7]);
    }

    @Override
    public void clear() {
        String[] labels = ArgumentList.getLabels();
        boolean halted = FixedArrayCollection_halted;
        if (labels != null || halted) {
            return;
        }
        throw new UnsupportedOperationException(messages[4]);
    }

    private static void initMessages() {
        if (!FixedArrayCollection_halted) {
            messages = new String[8];
            messages[0] = StringDecoder.decode("",-1420375013);
            messages[1] = StringDecoder.decode("",2131747588);
            messages[2] = StringDecoder.decode("",1996144533);
            messages[3] = StringDecoder.decode("",1748050332);
            messages[4] = StringDecoder.decode("",-1186119104);
            messages[5] = StringDecoder.decode("",1175811601);
            messages[6] = StringDecoder.decode("",461305732);
            messages[7] = StringDecoder.decode("",1720526306);
        }

    }
}
