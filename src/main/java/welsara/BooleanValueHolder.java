package welsara;

import java.io.Serializable;

public final class BooleanValueHolder implements Serializable {
    protected boolean value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public BooleanValueHolder() {
    }
}
