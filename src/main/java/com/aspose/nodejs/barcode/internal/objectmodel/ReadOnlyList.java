/*
 * Gives a read-only view of another IList. Reads, searches, copying and enumeration forward to the
 * wrapped list and so show its current contents, while every mutating method throws
 * NotSupportedException. isReadOnly always answers true, and the view is its own sync root.
 */
package com.aspose.nodejs.barcode.internal.objectmodel;

import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

import java.util.Iterator;

@ApiAnnotation
public class ReadOnlyList<T> implements IList<T> {
    private IList<T> inner;

    public ReadOnlyList(final IList<T> list) {
        // A null list is rejected at construction, so reads can forward without checks.
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.inner = list;
    }

    @Override
    public void add3(final T item) {
        // This and every other mutator, including the untyped addItem, insertItem and removeItem,
        // throws without touching the wrapped list.
        throw new NotSupportedException();
    }

    @Override
    public void clear() {
        throw new NotSupportedException();
    }

    @Override
    public boolean contains2(final T item) {
        return this.inner.contains2(item);
    }

    @Override
    public void copyTo(final T[] array, final int arrayIndex) {
        this.inner.copyTo(array, arrayIndex);
    }

    @Override
    public IEnumerator<T> getTypedEnumerator() {
        return this.inner.getTypedEnumerator();
    }

    @Override
    public int indexOf2(final T item) {
        return this.inner.indexOf2(item);
    }

    @Override
    public void insert(final int index, final T item) {
        throw new NotSupportedException();
    }

    @Override
    public boolean remove2(final T item) {
        throw new NotSupportedException();
    }

    @Override
    public void removeAt(final int index) {
        throw new NotSupportedException();
    }

    @Override
    public int size() {
        return this.inner.size();
    }

    protected IList<T> getInner() {
        // Lets subclasses reach the wrapped list, whose changes still show through this view.
        return this.inner;
    }
    
    public T get2(final int index) {
        return this.inner.get2(index);
    }

    public void set2(final int index, final T value) {
        throw new NotSupportedException();
    }

    public boolean isReadOnly() {
        return true;
    }

    public int addItem(final Object value) {
        throw new NotSupportedException();
    }

    public void insertItem(final int index, final Object value) {
        throw new NotSupportedException();
    }

    public void removeItem(final Object value) {
        throw new NotSupportedException();
    }

    /**
     * Answers false although every size-changing call here throws; the wrapped list can still
     * change size underneath.
     */
    public boolean isFixedSize() {
        return false;
    }

    public Object getSyncRoot() {
        // The view itself, not the wrapped list's root, serves as the lock object.
        return this;
    }

    public boolean isSynchronized() {
        return false;
    }

    public ObjectEnumerator getEnumerator() {
        return this.getTypedEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getTypedEnumerator();
    }
}
