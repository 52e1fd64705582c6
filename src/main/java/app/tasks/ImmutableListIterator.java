/*
 * Index-based iterator over an ImmutableList, sized from the list at creation and keeping a
 * reference to it.
 */
package app.tasks;

public final class ImmutableListIterator extends IndexedListIterator {

    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList immutableList, int i) {
        super(immutableList.size(), i);
        this.list = immutableList;
    }
}
