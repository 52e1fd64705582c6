/*
 * Read-only, random-access list whose shared members are all computed from size() and get(int):
 * equality, hashing, searches, iteration and element copying. Iterators are ImmutableListIterator
 * instances positioned by index, with one shared iterator for every empty list. subList returns
 * this list, the shared empty list or a SubImmutableList view, so no elements are copied.
 */
package app.tasks;

import j$.util.List$_CC;
import j$.util.function.UnaryOperator;
import j$.util.function.UnaryOperator$VivifiedWrapper;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractImmutableCollection implements List, RandomAccess, j$.util.List {
    /**
     * Shared by every empty list, since listIterator returns it whenever isEmpty() is true,
     * whichever list it is called on.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY_LIST, 0);

    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        int i = 0;
        // Random-access lists are compared index by index; other lists are walked with paired
        // iterators so no get(i) is made on a sequential list.
        if (list instanceof RandomAccess) {
            while (i < size) {
                Object obj2 = get(i);
                Object obj3 = list.get(i);
                // Identical references count as equal, which covers two nulls; otherwise a
                // non-null left element decides through equals.
                if (obj2 == obj3) {
                    z = true;
                } else {
                    z = obj2 != null && obj2.equals(obj3);
                }
                if (!z) {
                    return false;
                }
                i++;
            }
            return true;
        }
        IndexedListIterator ownIterator = listIterator(0);
        Iterator it = list.iterator();
        while (true) {
            // Own iterator done: equal only if the other is done too; the other done first:
            // unequal.
            if (!ownIterator.hasNext()) {
                return !it.hasNext();
            }
            if (!it.hasNext()) {
                return false;
            }
            Object next = ownIterator.next();
            Object next2 = it.next();
            if (next == next2) {
                z = true;
            } else {
                z = next != null && next.equals(next2);
            }
            if (!z) {
                return false;
            }
        }
    }


    public final ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * Bounds are checked first; for a size-5 list, subList(0, 5) returns this, subList(2, 2) the
     * shared empty list, and subList(1, 3) a view starting at 1 with length 2.
     */
    public ImmutableList subList(int i, int i2) {
        IndexChecks.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return RegularImmutableList.EMPTY_LIST;
        }
        return new SubImmutableList(this, i, i3);
    }

    public final ImmutableListIterator listIterator(int i) {
        int size = size();
        // A position equal to size places the iterator after the last element; anything outside
        // 0..size throws IndexOutOfBoundsException.
        if (i >= 0 && i <= size) {
            return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, i);
        }
        throw new IndexOutOfBoundsException(IndexChecks.positionIndexMessage(i, size, "index"));
    }

    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final ImmutableListIterator typedIterator() {
        return listIterator(0);
    }

    /**
     * Same formula as List.hashCode: start at 1 and fold 31 * h + element hash over the elements
     * in order, so an equal list of another List type hashes alike.
     */
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = i * 31 + get(i2).hashCode();
        }
        return i;
    }

    /**
     * Null is never found, so contains(null) is false; otherwise the first index whose element
     * equals obj, or -1.
     */
    public final int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final ImmutableList asImmutableList() {
        return this;
    }

    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end so the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public void copyInto(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
    }

    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    public final void replaceAll(UnaryOperator unaryOperator) {
        List$_CC.$default$replaceAll(this, unaryOperator);
    }

    public final void replaceAll(java.util.function.UnaryOperator unaryOperator) {
        List$_CC.$default$replaceAll(this, UnaryOperator$VivifiedWrapper.convert(unaryOperator));
    }

    @Deprecated
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    public final void sort(Comparator comparator) {
        List$_CC.$default$sort(this, comparator);
    }
}
