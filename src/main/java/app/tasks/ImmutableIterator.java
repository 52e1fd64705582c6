/*
 * Iterator base without removal: remove always throws UnsupportedOperationException, and both
 * forEachRemaining overloads, j$ and java.util, run the same default loop over hasNext and next.
 */
package app.tasks;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;

public abstract class ImmutableIterator implements Iterator, j$.util.Iterator {

    public final void forEachRemaining(j$.util.function.Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, consumer);
    }

    public final void forEachRemaining(java.util.function.Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, Consumer$VivifiedWrapper.convert(consumer));
    }

    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
