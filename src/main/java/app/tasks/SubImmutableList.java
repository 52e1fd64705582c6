/*
 * View over a contiguous range of a parent ImmutableList that stores only the parent, a start
 * offset and a length; reads, array bounds and nested views all translate indexes by adding the
 * offset.
 */
package app.tasks;

public final class SubImmutableList extends ImmutableList {

    public final transient int length;
    public final ImmutableList parent;
    public final transient int offset;

    public SubImmutableList(ImmutableList immutableList, int i, int i2) {
        this.parent = immutableList;
        this.offset = i;
        this.length = i2;
    }

    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int arrayOffset() {
        return this.parent.arrayOffset() + this.offset;
    }

    /**
     * Both bounds start from the parent's own offset, so a view at 2 with length 3 over a parent
     * at offset 0 covers cells 2 up to 5, end excluded.
     */
    @Override
    public final int arrayEnd() {
        return this.parent.arrayOffset() + this.offset + this.length;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    public final int size() {
        return this.length;
    }

    /**
     * Nested views are re-based on the parent: with offset 2, subList(1, 3) becomes
     * parent.subList(3, 5).
     */
    public final ImmutableList subList(int i, int i2) {
        IndexChecks.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        return this.parent.subList(i + i3, i2 + i3);
    }
}
