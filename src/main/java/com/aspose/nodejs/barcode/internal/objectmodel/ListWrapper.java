/*
 * Wraps an IList, by default a new ObjectList, and forwards its operations to it. add3, set2 and
 * remove2 go through the overridable insert, setItemAt and removeAt, so subclasses such as
 * KeyedList see every change made through the IList interface. asCollection and asList hand out
 * untyped views that call the wrapped list directly, bypassing those overrides. Both views share
 * the sync root that resolveSyncRoot picks.
 */
package com.aspose.nodejs.barcode.internal.objectmodel;

import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections.ObjectList;

import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

@ApiAnnotation
public class ListWrapper<T> implements IList<T> {
    /**
     * The wrapped list, assigned only in the constructors and never null.
     */
    private IList<T> inner;
    /**
     * Guards only the lazy creation of a private sync root object.
     */
    private final Object lock;
    /**
     * Null until set by the default constructor or by resolveSyncRoot.
     */
    private Object syncRoot;

    /**
     * The sync root is taken from the new ObjectList here. The other constructor leaves it null
     * until getSyncRoot first asks for it.
     */
    public ListWrapper() {
        this.lock = new Object();
        com.aspose.nodejs.barcode.internal.collections2.ObjectList<T> list = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<T>();
        this.syncRoot = list.getSyncRoot();
        this.inner = list;
    }

    public ListWrapper(IList<T> list) {
        this.lock = new Object();
        // A null list is rejected here, so every later call can forward to inner without a check.
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.inner = list;
    }

    @Override
    public void add3(T item) {
        // Appends by inserting at the current size, e.g. index 3 for a list of 3, so an override
        // of insert also sees appends.
        insert(this.inner.size(), item);
    }

    @Override
    public void clear() {
        this.inner.clear();
    }

    @Override
    public boolean contains2(T item) {
        return this.inner.contains2(item);
    }

    @Override
    public void copyTo(T[] array, int arrayIndex) {
        this.inner.copyTo(array, arrayIndex);
    }

    @Override
    public IEnumerator<T> getTypedEnumerator() {
        return this.inner.getTypedEnumerator();
    }

    protected IList<T> getInner() {
        return this.inner;
    }

    @Override
    public boolean remove2(T item) {
        // Searches with the wrapped list's own equality and removes through removeAt, so overrides
        // see removals; returns false when the item is absent.
        final int index = indexOf2(item);
        if (index == -1) {
            return false;
        }
        removeAt(index);
        return true;
    }

    @Override
    public int indexOf2(T item) {
        return this.inner.indexOf2(item);
    }

    @Override
    public void insert(int index, T item) {
        this.inner.insert(index, item);
    }

    @Override
    public void removeAt(int index) {
        this.inner.removeAt(index);
    }

    @Override
    public int size() {
        return this.inner.size();
    }

    @Override
    public T get2(int index) {
        return this.inner.get2(index);
    }

    @Override
    public void set2(int index, T value) {
        // Routes through setItemAt so subclasses can act on replacements.
        setItemAt(index, value);
    }

    protected void setItemAt(int index, T value) {
        this.inner.set2(index, value);
    }

    @Override
    public boolean isReadOnly() {
        return this.inner.isReadOnly();
    }

    public Object getSyncRoot() {
        return resolveSyncRoot();
    }

    // Uses the wrapped collection's sync root when it has one, otherwise creates one lazily.
    private Object resolveSyncRoot() {
        if (this.syncRoot == null) {
            // A wrapped list that is an ObjectCollection supplies its own sync root, so the
            // wrapper and the list lock on one object.
            final ObjectCollection collection = TypeUtil.tryCast(this.inner, ObjectCollection.class);
            if (collection != null) {
                this.syncRoot = collection.syncRoot();
            }
            else {
                synchronized (this.lock) {
                    // Checked again inside the lock, so two threads racing here end up with a
                    // single object.
                    if (this.syncRoot == null) {
                        this.syncRoot = new Object();
                    }
                }
            }
        }
        return this.syncRoot;
    }

    public ObjectCollection asCollection() {
        // Each call returns a new view; size, copying and enumeration read the wrapped list at
        // call time.
        return new ObjectCollection() {
            @Override
            public int size() {
                return ListWrapper.this.inner.size();
            }
            
            @Override
            public boolean isSynchronized() {
                return false;
            }
            
            @Override
            public Object syncRoot() {
                return resolveSyncRoot();
            }
            
            @Override
            public void copyTo(final SystemArray array, final int arrayIndex) {
                // Unwraps the SystemArray to its backing Object[] and casts it to T[] before
                // copying.
                ListWrapper.this.inner.copyTo((T[])(Object[])SystemArray.unwrap(array), arrayIndex);
            }
            
            @Override
            public ObjectEnumerator getEnumerator() {
                return ListWrapper.this.inner.getTypedEnumerator();
            }
            
            @Override
            public Iterator iterator() {
                return this.getEnumerator();
            }
        };
    }

    public ObjectList asList() {
        return new ListView();
    }

    @Override
    public ObjectEnumerator getEnumerator() {
        return this.getTypedEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getTypedEnumerator();
    }

    
    /**
     * Untyped view over the same wrapped list. Its mutators call inner directly, so insert,
     * removeAt and setItemAt overrides do not run for changes made through it.
     */
    class ListView implements ObjectList {
        public boolean isFixedSize() {
            return false;
        }
        
        @Override
        public boolean isReadOnly() {
            return ListWrapper.this.inner.isReadOnly();
        }
        
        @Override
        public Object get(final int index) {
            return ListWrapper.this.inner.get2(index);
        }
        
        @Override
        public void set(final int index, final Object value) {
            ListWrapper.this.inner.set2(index, (T) value);
        }
        
        @Override
        public int add(final Object value) {
            // The count read before the add is returned; a list of 3 returns 3.
            final int result = ListWrapper.this.inner.size();
            ListWrapper.this.inner.add3((T) value);
            return result;
        }
        
        @Override
        public void removeValue(final Object value) {
            ListWrapper.this.inner.remove2((T) value);
        }
        
        @Override
        public void insert(final int index, final Object value) {
            ListWrapper.this.inner.insert(index, (T) value);
        }
        
        @Override
        public void removeAt(final int index) {
            ListWrapper.this.inner.removeAt(index);
        }
        
        @Override
        public void clear() {
            ListWrapper.this.inner.clear();
        }
        
        @Override
        public boolean contains(final Object value) {
            return ListWrapper.this.inner.contains2((T) value);
        }
        
        @Override
        public int indexOf(final Object value) {
            return ListWrapper.this.inner.indexOf2((T) value);
        }
        
        @Override
        public int size() {
            return ListWrapper.this.inner.size();
        }
        
        @Override
        public boolean isSynchronized() {
            return false;
        }
        
        @Override
        public Object syncRoot() {
            return resolveSyncRoot();
        }
        
        @Override
        public void copyTo(final SystemArray array, final int arrayIndex) {
            // Goes through the wrapper's copyTo, which forwards to the wrapped list.
            ListWrapper.this.copyTo((T[])(Object[])SystemArray.unwrap(array), arrayIndex);
        }
        
        @Override
        public ObjectEnumerator getEnumerator() {
            return ListWrapper.this.inner.getTypedEnumerator();
        }
        
        @Override
        public Iterator iterator() {
            return this.getEnumerator();
        }
    }
}
