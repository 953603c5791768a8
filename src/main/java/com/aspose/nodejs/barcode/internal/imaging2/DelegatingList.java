/*
 * Wraps another ObjectList and forwards every list operation to it, including index-based access,
 * insertion and removal. All methods are final except iterator, which goes through the final
 * getEnumerator. As a result, iteration always follows the wrapped list's enumerator.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections.ObjectList;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

public class DelegatingList implements ObjectList {
    /**
     * Holds the reference passed in. Changes made through the wrapper and changes made directly on
     * this list are visible to both.
     */
    protected final ObjectList delegate;

    public DelegatingList(ObjectList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int add(Object value) {
        // The returned index, and any bounds or read-only failures, come from the wrapped list.
        return delegate.add(value);
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final boolean contains(Object value) {
        return delegate.contains(value);
    }

    @Override
    public final int indexOf(Object value) {
        return delegate.indexOf(value);
    }

    @Override
    public final void insert(int index, Object value) {
        delegate.insert(index, value);
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final boolean isFixedSize() {
        return delegate.isFixedSize();
    }

    @Override
    public final boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    @Override
    public final Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public final void set(int index, Object value) {
        delegate.set(index, value);
    }

    @Override
    public final void removeValue(Object value) {
        delegate.removeValue(value);
    }

    @Override
    public final void removeAt(int index) {
        delegate.removeAt(index);
    }

    @Override
    public final void copyTo(SystemArray array, int index) {
        delegate.copyTo(array, index);
    }

    @Override
    public final boolean isSynchronized() {
        return delegate.isSynchronized();
    }

    @Override
    public final Object syncRoot() {
        return delegate.syncRoot();
    }

    @Override
    public final ObjectEnumerator getEnumerator() {
        return delegate.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        // getEnumerator is final, so overriding this method is the only way a subclass can change
        // what for-each loops see.
        return getEnumerator();
    }
}
