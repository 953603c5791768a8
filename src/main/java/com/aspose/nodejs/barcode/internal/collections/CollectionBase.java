/*
 * Provides a list base class whose storage is a ListStorage created lazily, with protected hook
 * methods that subclasses override to check, observe or veto changes. add, insert and set call
 * validate, then a "before" hook, change the store, then an "after" hook. If the after hook throws
 * a RuntimeException, that storage change is undone and the exception rethrown, so a subclass can
 * reject an item by throwing from onInserted or onSet. Reads, enumeration and copying go straight
 * to the store and run no hooks. Every hook here is empty, and validate rejects only null.
 */
package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

@ApiAnnotation
public abstract class CollectionBase implements ObjectCollection, ObjectEnumerable, ObjectList {
    /**
     * Stays null after the no-argument constructor until first use; getStore, getCapacity and
     * setCapacity each create a default ListStorage on demand, so code here reaches it through
     * those rather than the field.
     */
    private ListStorage store;

    @Override
    public int size() {
        return getStore().size();
    }

    @Override
    public ObjectEnumerator getEnumerator() {
        return getStore().getEnumerator();
    }

    @Override
    public void clear() {
        onClearing();
        getStore().clear();
        onClear();
    }

    @Override
    public void removeAt(int index) {
        // The item is read before removal so that validate and both removal hooks receive what is
        // being removed.
        Object item = getStore().get(index);
        this.validate(item);
        this.onRemoving(index, item);
        getStore().removeAt(index);
        this.onRemoved(index, item);
    }

    /**
     * Leaves the store null; it is created on first access.
     */
    protected CollectionBase() {
    }

    /**
     * With a capacity the store is created immediately with that capacity instead of lazily.
     */
    protected CollectionBase(int capacity) {
        store = new ListStorage(capacity);
    }

    public int getCapacity() {
        if (this.store == null) {
            this.store = new ListStorage();
        }
        return this.store.getCapacity();
    }

    public void setCapacity(int value) {
        if (this.store == null) {
            this.store = new ListStorage();
        }
        this.store.setCapacity(value);
    }

    protected ListStorage getStore() {
        if (this.store == null) {
            this.store = new ListStorage();
        }
        return this.store;
    }

    protected ObjectList asSelf() {
        return this;
    }

    protected void onClearing() {
    }

    protected void onClear() {
    }

    protected void onInserting(int index, Object value) {
    }

    protected void onInserted(int index, Object value) {
    }

    protected void onRemoving(int index, Object value) {
    }

    protected void onRemoved(int index, Object value) {
    }

    protected void onSetting(int index, Object oldValue, Object newValue) {
    }

    protected void onSet(int index, Object oldValue, Object newValue) {
    }

    /**
     * Called before add, insert, set, removeValue and removeAt touch the store or run a hook, so
     * an override that throws stops the operation with nothing changed.
     */
    protected void validate(Object value) {
        if (null == value) {
            throw new ArgumentNullException("CollectionBase.OnValidate: Invalid parameter value passed to method: null");
        }
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        getStore().copyTo(array, index);
    }

    @Override
    public Object syncRoot() {
        return getStore().syncRoot();
    }

    @Override
    public boolean isSynchronized() {
        return getStore().isSynchronized();
    }

    @Override
    public int add(Object value) {
        this.validate(value);
        // The index is the size before appending, which is where the new item lands; with 3 items
        // it is 3, and onInserted and the rollback both use that position.
        int index = getStore().size();
        this.onInserting(index, value);
        getStore().add(value);
        // If onInserted throws, the just-appended item is removed again so the list is back to its
        // earlier contents before the exception propagates.
        try {
            this.onInserted(index, value);
        } catch (RuntimeException ex) {
            getStore().removeAt(index);
            throw ex;
        }
        return index;
    }

    @Override
    public boolean contains(Object value) {
        return getStore().contains(value);
    }

    @Override
    public int indexOf(Object value) {
        return getStore().indexOf(value);
    }

    @Override
    public void insert(int index, Object value) {
        this.validate(value);
        this.onInserting(index, value);
        getStore().insert(index, value);
        // Same rollback as add, but removing at the caller's insertion index.
        try {
            this.onInserted(index, value);
        } catch (RuntimeException ex) {
            getStore().removeAt(index);
            throw ex;
        }
    }

    @Override
    public void removeValue(Object value) {
        this.validate(value);
        // The position is looked up first so the hooks can be given it; a value not in the list
        // raises ArgumentException instead of being ignored.
        int index = getStore().indexOf(value);
        if (index == -1) {
            throw new ArgumentException("The element cannot be found.", "value");
        }
        this.onRemoving(index, value);
        getStore().removeItem(value);
        this.onRemoved(index, value);
    }

    @Override
    public boolean isFixedSize() {
        return getStore().isFixedSize();
    }

    @Override
    public boolean isReadOnly() {
        return getStore().isReadOnly();
    }

    @Override
    public Object get(int index) {
        return getStore().get(index);
    }

    @Override
    public void set(int index, Object value) {
        // The range check comes before validate, so a bad index is reported as
        // ArgumentOutOfRangeException even when the value is also null.
        if (index < 0 || index >= getStore().size()) {
            throw new ArgumentOutOfRangeException("index");
        }
        this.validate(value);
        Object old = getStore().get(index);
        this.onSetting(index, old, value);
        getStore().set(index, value);
        // If onSet throws, the previous value is written back at the same index.
        try {
            this.onSet(index, old, value);
        } catch (RuntimeException ex) {
            getStore().set(index, old);
            throw ex;
        }
    }

    public Iterator iterator() {
        return getEnumerator();
    }
}
