/*
 * Base for read-only collections: add, addAll, clear, remove, removeAll and retainAll throw
 * UnsupportedOperationException, while toArray, stream, spliterator, forEach and removeIf are
 * built on size(), the iterator and a few hooks that subclasses fill in. Array export asks for a
 * backing array and its [arrayOffset, arrayEnd) window and copies that slice in one step,
 * otherwise it falls back to copyInto. Each functional method comes in a j$ form and a java.util
 * form, and both reach the same default implementation.
 */
package app.tasks;

import j$.lang.Iterable$_CC;
import j$.util.Collection;
import j$.util.Collection$_CC;
import j$.util.Spliterator;
import j$.util.Spliterator$Wrapper;
import j$.util.Spliterators;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;
import j$.util.function.IntFunction;
import j$.util.function.IntFunction$VivifiedWrapper;
import j$.util.function.Predicate;
import j$.util.function.Predicate$VivifiedWrapper;
import j$.util.stream.Stream;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public abstract class AbstractImmutableCollection extends AbstractCollection implements Serializable, Collection {

    /**
     * Shared zero-length array passed by toArray(); for an empty collection toArray() hands back
     * this very instance, because nothing is larger than it and nothing is copied.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];


    @Override
    public final Spliterator spliterator_2() {
        // Builds the spliterator from this collection's iterator and size, with a fixed
        // characteristics mask.
        return Spliterators.spliterator(this, 1296);
    }

    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public final Object[] toArray(Object[] array) {
        int size;
        // Forces a NullPointerException up front when array is null, before any size or copy work.
        array.getClass();
        size = size();
        int arrayLength = array.length;
        if (arrayLength < size) {
            // Too small: with a backing array, copyOfRange returns a new array of the caller's
            // array type holding just the [arrayOffset, arrayEnd) slice, so a view at offset 2
            // with length 3 copies cells 2 to 4.
            Object[] internalArray2 = internalArray();
            if (internalArray2 == null) {
                // Without a backing array, a new array of the caller's component type and length
                // size is made, then filled by copyInto below.
                if (arrayLength != 0)
                {
                    array = Arrays.copyOf(array, 0);
                }
                array = Arrays.copyOf(array, size);
            } else
                return Arrays.copyOfRange(internalArray2, arrayOffset(), arrayEnd(), array.getClass());
        } else {
            if (arrayLength > size) {
                // A larger array gets null right after the last element, as the Collection.toArray
                // contract asks; cells beyond that keep their old values.
                array[size] = (Object) null;
            }
        }
        copyInto(array);
        return array;
    }

    @Deprecated
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean addAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Hook for the backing array; with arrayOffset and arrayEnd it describes the slice this
     * collection covers, which toArray copies directly.
     */
    public Object[] internalArray() {
        throw null;
    }


    int arrayOffset() {
        throw null;
    }

    public final void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    public final void forEach(java.util.function.Consumer consumer) {
        Iterable$_CC.$default$forEach(this, Consumer$VivifiedWrapper.convert(consumer));
    }

    int arrayEnd() {
        throw null;
    }

    public Iterator iterator() {
        return typedIterator();
    }

    public ImmutableList asImmutableList() {
        throw null;
    }

    /**
     * Whether the collection covers only part of another list's storage; RegularImmutableList
     * answers false and SubImmutableList true.
     */
    abstract boolean isPartial();

    @Override
    public final Stream parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    public final java.util.stream.Stream parallelStream() {
        return Stream$Wrapper.convert(Collection$_CC.$default$parallelStream(this));
    }

    /**
     * Writes the elements into objArr from index 0 on; the array must be at least size() long.
     */
    public void copyInto(Object[] objArr) {
        throw null;
    }

    public abstract ImmutableListIterator typedIterator();

    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeIf(Predicate predicate) {
        return Collection$_CC.$default$removeIf(this, predicate);
    }

    public final boolean removeIf(java.util.function.Predicate predicate) {
        return Collection$_CC.$default$removeIf(this, Predicate$VivifiedWrapper.convert(predicate));
    }

    @Deprecated
    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final java.util.Spliterator spliterator() {
        return Spliterator$Wrapper.convert(spliterator_2());
    }

    @Override
    public final Stream stream_2() {
        return Collection$_CC.$default$stream(this);
    }

    public final java.util.stream.Stream stream() {
        return Stream$Wrapper.convert(Collection$_CC.$default$stream(this));
    }

    public final Object[] toArray(IntFunction intFunction) {
        return Collection$_CC.$default$toArray(this, intFunction);
    }

    public final Object[] toArray(java.util.function.IntFunction intFunction) {
        return Collection$_CC.$default$toArray(this, IntFunction$VivifiedWrapper.convert(intFunction));
    }
}
