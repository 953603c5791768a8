/*
 * Wraps an ArrayList and adds the checks of the ObjectList contract: bad indexes throw
 * ArgumentOutOfRangeException from checkIndex, and null sources or arrays throw
 * ArgumentNullException. A separate capacity field keeps the capacity that was set or reached,
 * since ArrayList does not expose its own. Enumerators read the live list rather than a copy.
 */
package com.aspose.nodejs.barcode.internal.collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * A growable list of objects that keeps its elements in order and allows nulls and duplicates.
 */
public class ListStorage implements ObjectList {

    private final ArrayList<Object> items;
    /**
     * Grows only through add and setCapacity; insert and insertRange leave it behind, which is why
     * getCapacity takes the larger of it and the size.
     */
    private int capacity;

    public ListStorage() {
        this(0);
    }

    public ListStorage(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        this.items = new ArrayList<Object>(capacity);
        this.capacity = capacity;
    }

    public ListStorage(ObjectCollection source) {
        this(0);
        addRange(source);
    }

    /**
     * limit is inclusive: the access methods pass size - 1 and the insert methods pass size, so an
     * index equal to the size is allowed only where it means appending. On an empty list get(0)
     * fails because the limit is -1.
     */
    private void checkIndex(int index, int limit) {
        if (index < 0 || index > limit) {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    // ---- ObjectList

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public Object get(int index) {
        checkIndex(index, items.size() - 1);
        return items.get(index);
    }

    @Override
    public void set(int index, Object value) {
        checkIndex(index, items.size() - 1);
        items.set(index, value);
    }

    @Override
    public int add(Object value) {
        items.add(value);
        capacity = Math.max(capacity, items.size());
        return items.size() - 1;
    }

    @Override
    public boolean contains(Object value) {
        return items.contains(value);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public int indexOf(Object value) {
        return items.indexOf(value);
    }

    @Override
    public void insert(int index, Object value) {
        checkIndex(index, items.size());
        items.add(index, value);
    }

    /**
     * Removes only the first element equal to value, using ArrayList's equals check; a value not
     * in the list leaves the list unchanged.
     */
    @Override
    public void removeValue(Object value) {
        items.remove(value);
    }

    @Override
    public void removeAt(int index) {
        checkIndex(index, items.size() - 1);
        items.remove(index);
    }

    // ---- ObjectCollection

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object syncRoot() {
        return this;
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Element i goes to array position index + i.
        for (int i = 0; i < items.size(); i++) {
            array.setValueAt(items.get(i), index + i);
        }
    }

    public void copyTo(SystemArray array) {
        copyTo(array, 0);
    }

    @Override
    public ObjectEnumerator getEnumerator() {
        return new ListEnumerator(items);
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    public Iterator getIterator() {
        return getEnumerator();
    }

    // ---- other names for the same operations

    public int addItem(Object value) {
        return add(value);
    }

    public Object getItem(int index) {
        return get(index);
    }

    public Object getAt(int index) {
        return get(index);
    }

    public void setItem(int index, Object value) {
        set(index, value);
    }

    public void insertItem(int index, Object value) {
        insert(index, value);
    }

    public void removeItem(Object value) {
        removeValue(value);
    }

    public void removeItemAt(int index) {
        removeAt(index);
    }

    public void addRange(ObjectCollection source) {
        insertRange(items.size(), source);
    }

    public void insertRange(int index, ObjectCollection source) {
        if (source == null) {
            throw new ArgumentNullException("c");
        }
        checkIndex(index, items.size());
        // The source is read into a separate list first, so the whole range is in hand before this
        // list changes, even when the source is this same list.
        List<Object> added = new ArrayList<Object>();
        for (Object o : (Iterable<?>) source) {
            added.add(o);
        }
        items.addAll(index, added);
    }

    public int getCapacity() {
        return Math.max(capacity, items.size());
    }

    public void setCapacity(int value) {
        // A value below the current size throws; otherwise getCapacity reports exactly value
        // afterwards, even when value is lower than before.
        if (value < items.size()) {
            throw new ArgumentOutOfRangeException("value");
        }
        capacity = value;
        items.ensureCapacity(value);
    }

    /**
     * A null comparator sorts by the elements' natural order, as List.sort does.
     */
    @SuppressWarnings("unchecked")
    public void sort(Comparator comparator) {
        items.sort(comparator);
    }

    public Object[] toArray() {
        return items.toArray();
    }

    /**
     * A shallow copy: a new list holding the same elements.
     */
    public Object copy() {
        // Keeps the reported capacity of this list.
        ListStorage copy = new ListStorage(getCapacity());
        copy.items.addAll(items);
        return copy;
    }

    /**
     * Walks a list from before its first element; reset returns there.
     */
    static final class ListEnumerator implements ObjectEnumerator {
        /**
         * Holds the list itself, not a copy, so elements added or removed during a walk change
         * what hasNext and next see.
         */
        private final List<?> list;
        private int index = -1;

        ListEnumerator(List<?> list) {
            this.list = list;
        }

        @Override
        public boolean hasNext() {
            return index + 1 < list.size();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new java.util.NoSuchElementException();
            }
            // Pre-increment, so the first next reads index 0.
            return list.get(++index);
        }

        @Override
        public void reset() {
            index = -1;
        }
    }
}
