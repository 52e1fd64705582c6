/*
 * Immutable list backed by an array plus an explicit length, so only the first length cells are
 * elements; the array is exposed as the backing store for the one-step toArray copy. EMPTY_LIST is
 * the shared instance with length 0.
 */
package app.tasks;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY_LIST = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public RegularImmutableList(int i, Object[] objArr) {
        this.elements = objArr;
        this.length = i;
    }

    public final Object get(int i) {
        // The index is checked against length rather than the array size, and a null cell throws
        // instead of being returned.
        IndexChecks.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int arrayOffset() {
        return 0;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final void copyInto(Object[] objArr) {
        System.arraycopy(this.elements, 0, objArr, 0, this.length);
    }

    public final int size() {
        return this.length;
    }
}
