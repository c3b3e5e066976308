/*
 * Holds a key made of a fixed numeric id and a changeable name and label, with equality, hashing
 * and a completeness check built from those three values. Each method first needs a non-null
 * result from Punishment.getGuard() and a clear static disabled flag; when either check fails it
 * returns a fixed fallback instead of using the fields. isValid builds on isComplete, and the
 * size, options and active accessors delegate to getId, getLabel and isComplete, so they share
 * those fallbacks.
 */
package welsara;

import java.util.Objects;

final class CacheKey
{
    private final long id;
    private String name;
    private String label;
    protected static int phase;
    protected static boolean disabled;
    
    /**
     * Gives false when the guard check fails, unlike isComplete, which gives true in that case, so
     * a key never counts as valid without the guard; otherwise the answer is isComplete's.
     */
    public final boolean isValid() {
        final int[] guard = Punishment.getGuard();
        final boolean disabled = CacheKey.disabled;
        if (guard == null || disabled) {
            return false;
        }
        final int phase = CacheKey.phase;
        if (!this.isComplete()) {
            return false;
        }
        if (phase >= 1 && phase <= 2) {
            // spins forever in these phases
            while (true) {
            }
        }
        return true;
    }
    
    @Override
    public boolean equals(final Object o) {
        final int[] guard = Punishment.getGuard();
        final boolean disabled = CacheKey.disabled;
        if (guard == null || disabled) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        // Fields are compared directly rather than through the getters, so the guard is checked
        // only once here: the id by value, and the name and label through Checks.equal.
        final CacheKey cacheKey = (CacheKey)o;
        if (this.id != cacheKey.id) {
            return false;
        }
        if (!Checks.equal(this.name, cacheKey.name)) {
            return false;
        }
        return Checks.equal(this.label, cacheKey.label);
    }
    
    public final void setLabel(final String label) {
        if (Punishment.getGuard() != null && !CacheKey.disabled) {
            this.label = label;
        }
    }
    
    public final String getLabel() {
        if (Punishment.getGuard() == null || CacheKey.disabled) {
            return null;
        }
        return this.label;
    }
    
    @Override
    public String toString() {
        if (Punishment.getGuard() != null && !CacheKey.disabled) {
            return Objects.toString(this.name);
        }
        return null;
    }
    
    public final boolean isComplete() {
        final int[] guard = Punishment.getGuard();
        final boolean disabled = CacheKey.disabled;
        if (guard == null || disabled) {
            return true;
        }
        final int phase = CacheKey.phase;
        if (phase >= 1 && phase <= 3) {
            // spins forever in these phases
            while (true) {
            }
        }
        // Complete means both strings are set and the id is below 65535, so an id of 65535 or more
        // fails while any negative id passes.
        if (this.name == null || this.label == null) {
            return false;
        }
        return this.id < 65535L;
    }
    
    public CacheKey(final long id, final String name, final String label) {
        Punishment.getGuard();
        final int phase = CacheKey.phase;
        this.id = id;
        this.name = name;
        if (phase >= 1 && phase <= 6) {
            // spins forever in these phases
            while (true) {
            }
        }
        this.label = label;
    }
    
    public final void setName(final String name) {
        if (Punishment.getGuard() != null && !CacheKey.disabled) {
            this.name = name;
        }
    }
    
    @Override
    public int hashCode() {
        if (Punishment.getGuard() == null || CacheKey.disabled) {
            return -2136564438;
        }
        // Uses the same three fields as equals, so equal keys hash alike; for id 1 with a null
        // name and label the result is (31*1+0)*31+0 = 961.
        return (31 * Long.hashCode(this.id) + ((this.name == null) ? 0 : this.name.hashCode())) * 31 + ((this.label == null) ? 0 : this.label.hashCode());
    }
    
    public final long getId() {
        if (Punishment.getGuard() == null || CacheKey.disabled) {
            return 5267733635187238338L;
        }
        return this.id;
    }
    
    public final String getName() {
        if (Punishment.getGuard() == null || CacheKey.disabled) {
            return null;
        }
        return this.name;
    }

    // What the server info shows of this server: its number, its scope, and whether the identity is whole.
    public final long getSize() {
        return this.getId();
    }

    public final String getOptions() {
        return this.getLabel();
    }

    public final boolean isActive() {
        return this.isComplete();
    }
}
