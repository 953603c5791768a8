/*
 * Keeps key/value pairs both in insertion order and in a hash lookup, so values can be reached
 * either by key or by position. Each pair is boxed as a KeyValuePair in the entries list, while
 * the index table maps each key straight to its value, and every mutating method updates both so
 * they stay in step. Lookups by key go through the table, but replacing or removing by key scans
 * the list to find the pair's position. The keys and values views and the entry enumerator read
 * the shared list directly, and asReadOnly yields a second map over the same two stores that
 * refuses every change.
 */
package com.aspose.nodejs.barcode.internal.collections3;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.KeyValuePair;
import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionary;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionaryEnumerator;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.IEqualityComparer;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.serialization.ObjectDescriptor;
import com.aspose.nodejs.barcode.internal.serialization.ObjectInitializer;
import com.aspose.nodejs.barcode.internal.serialization.ObjectVisitor;
import com.aspose.nodejs.barcode.internal.serialization.SerializationInfo;

import java.util.Iterator;

/**
 * Ordered map implementation
 */
public class OrderedMap implements ObjectCollection, ObjectDictionary,
                                   ObjectEnumerable, IndexedStore, ObjectVisitor,
                                   ObjectInitializer {
    
    /**
     * Boxed KeyValuePair items in insertion order; the positions used by getAt, setAt, put(int,
     * ...) and removeAt index into this list.
     */
    private ListStorage entries;
    
    /**
     * Maps each key to its current value; get and contains read only this table, never the list.
     */
    private Hashtable2 index;
    
    /**
     * Set only by asReadOnly; when true, every mutator throws through checkNotReadOnly and
     * isFixedSize also reports true.
     */
    private boolean readOnly;
    
    /**
     * Requested starting capacity after clamping; used only to size the two stores at
     * construction.
     */
    private int capacity;
    
    private SerializationInfo source;
    
    /**
     * Null unless passed to a constructor; when null, indexOfKey falls back to the stored key's
     * own equals.
     */
    private IEqualityComparer comparer;
    
    public OrderedMap() {
        
        this.entries = new ListStorage();
        this.index = new Hashtable2();
    }
    
    public OrderedMap(int initialCapacity) {
        
        // Negative capacities are clamped, so new OrderedMap(-5) builds both stores with capacity
        // 0.
        this.capacity = initialCapacity < 0 ? 0 : initialCapacity;
        this.entries = new ListStorage(capacity);
        
        this.index = new Hashtable2(capacity);
    }
    
    public OrderedMap(IEqualityComparer comparer) {
        
        this.entries = new ListStorage();
        
        // The same comparer goes to the table and to indexOfKey, so key lookups and position scans
        // agree on equality.
        this.index = new Hashtable2(comparer);
        this.comparer = comparer;
    }
    
    public OrderedMap(int initialCapacity, IEqualityComparer comparer) {
        
        this.capacity = initialCapacity < 0 ? 0 : initialCapacity;
        this.entries = new ListStorage(capacity);
        
        this.index = new Hashtable2(capacity, comparer);
        this.comparer = comparer;
    }
    
    /**
     * Keeps only the serialization info; the visit and initialize hooks below both throw
     * NotSupportedException.
     */
    protected OrderedMap(SerializationInfo source, ObjectDescriptor descriptor) {
        this.source = source;
    }
    
    public void visit(Object stream) {
        throw new NotSupportedException();
    }
    
    public void initialize(SerializationInfo source, ObjectDescriptor descriptor) {
        throw new NotSupportedException();
    }
    
    @Override
    public int size() {
        return this.entries.size();
    }
    
    @Override
    public boolean isSynchronized() {
        return this.entries.isSynchronized();
    }
    
    @Override
    public Object syncRoot() {
        return this.entries.syncRoot();
    }
    
    @Override
    public void copyTo(SystemArray array, int index) {
        this.entries.copyTo(array, index);
    }
    
    @Override
    public boolean isReadOnly() {
        return this.readOnly;
    }
    
    @Override
    public boolean isFixedSize() {
        // Tied to readOnly: a writable map can grow, a read-only one cannot.
        return this.readOnly;
    }
    
    @Override
    public Object get(Object key) {
        // Answered from the table alone, so no list scan is needed.
        return this.index.get(key);
    }
    
    @Override
    public void put(Object key, Object value) {
        checkNotReadOnly();
        
        // An existing key keeps its position because its pair is replaced in place, so putting a
        // key again does not move it to the end; a new key is appended.
        if (this.index.contains(key)) {
            int index = indexOfKey(key);
            this.entries.setItem(index, TypeUtil.box(new KeyValuePair(key, value)));
        } else {
            this.entries.addItem(TypeUtil.box(new KeyValuePair(key, value)));
        }
        
        // Runs on both branches so the table value matches the pair just written to the list.
        this.index.put(key, value);
    }
    
    @Override
    public Object getAt(int index) {
        // Position-based read that returns only the value, not the key.
        return TypeUtil.unbox(this.entries.getItem(index), KeyValuePair.class).getValue();
    }
    
    @Override
    public void setAt(int index, Object value) {
        checkNotReadOnly();
        
        // The pair is copied and given the new value, then stored back with setItem, keeping its
        // key and position while the table gets the same value.
        KeyValuePair entry = TypeUtil.unbox(this.entries.getItem(index), KeyValuePair.class).copy();
        entry.setValue(value);
        
        this.entries.setItem(index, TypeUtil.box(entry));
        this.index.put(entry.getKey(), value);
    }
    
    @Override
    public ObjectCollection keys() {
        // Live view over the shared list, so later changes to this map show through it; the flag
        // selects keys (true) or values (false).
        return new KeyValueView(entries, true);
    }
    
    @Override
    public ObjectCollection values() {
        return new KeyValueView(entries, false);
    }
    
    @Override
    public void add(Object key, Object value) {
        checkNotReadOnly();
        
        // The table is updated first, so if that call throws, the list never receives the new
        // pair.
        this.index.add(key, value);
        this.entries.addItem(TypeUtil.box(new KeyValuePair(key, value)));
    }
    
    @Override
    public void clear() {
        checkNotReadOnly();
        
        this.index.clear();
        this.entries.clear();
    }
    
    @Override
    public boolean contains(Object key) {
        return this.index.contains(key);
    }
    
    @Override
    public ObjectDictionaryEnumerator getEntryEnumerator() {
        return getEnumerator3();
    }

    @Override
    public ObjectDictionaryEnumerator getEnumerator3() {
        return new EntryEnumerator(this.entries.getEnumerator());
    }
    
    @Override
    public void removeKey(Object key) {
        checkNotReadOnly();
        
        // An unknown key is ignored without error; for a known key the table entry goes first,
        // then the list is scanned for its position.
        if (this.index.contains(key)) {
            this.index.remove5(key);
            
            int index = indexOfKey(key);
            this.entries.removeAt(index);
        }
    }
    
    /**
     * Linear scan of the list, so its cost grows with the map's size; returns the first matching
     * position, or -1 when no pair matches.
     */
    private int indexOfKey(Object key) {
        for (int i = 0; i < this.entries.size(); i++) {
            KeyValuePair entry = TypeUtil.unbox(this.entries.getItem(i), KeyValuePair.class).copy();
            // Uses the map's comparer when one was supplied, matching the table's notion of
            // equality; otherwise calls equals on the stored key.
            if (this.comparer != null ? this.comparer.equalsObject(entry.getKey(), key) : entry.getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }
    
    private void checkNotReadOnly() {
        if (this.readOnly) {
            throw new NotSupportedException("Collection is read only");
        }
    }
    
    /**
     * Returns a read-only map that shares this map's storage.
     */
    public OrderedMap asReadOnly() {
        // The new map's fresh stores are replaced by this map's own, so writes made through the
        // original stay visible through the read-only map.
        OrderedMap result = new OrderedMap();
        
        result.entries = this.entries;
        result.index = this.index;
        result.comparer = this.comparer;
        
        result.readOnly = true;
        
        return result;
    }
    
    /**
     * Inserts a new entry at the given position.
     */
    public void put(int pos, Object key, Object value) {
        checkNotReadOnly();
        
        // As in add, the table is updated before the list; later pairs shift up by one, so
        // inserting at 1 into [a,b,c] gives [a,new,b,c].
        this.index.add(key, value);
        this.entries.insert(pos, TypeUtil.box(new KeyValuePair(key, value)));
    }
    
    public void removeAt(int pos) {
        checkNotReadOnly();
        
        // The pair is read before removal because its key is still needed afterwards to drop the
        // table entry.
        KeyValuePair entry = TypeUtil.unbox(this.entries.getItem(pos), KeyValuePair.class).copy();
        this.entries.removeAt(pos);
        
        this.index.remove5(entry.getKey());
    }
    
    @Override
    public ObjectEnumerator getEnumerator() {
        return getEnumerator3();
    }
    
    @Override
    public Iterator iterator() {
        return getEnumerator3();
    }
    
    /**
     * Read-only projection of the entries list that yields either the keys or the values, in list
     * order.
     */
    private static class KeyValueView implements ObjectCollection {
        
        private ListStorage entries;
        
        private boolean keysMode;
        
        public KeyValueView(ListStorage entries, boolean keysMode) {
            this.entries = entries;
            this.keysMode = keysMode;
        }
        
        public int size() {
            return this.entries.size();
        }
        
        public boolean isSynchronized() {
            return false;
        }
        
        public Object syncRoot() {
            return this.entries.syncRoot();
        }
        
        public void copyTo(SystemArray array, int index) {
            // Writes entry i to slot index+i; with index 2 and three entries, slots 2, 3 and 4 are
            // filled.
            for (int i = 0; i < this.entries.size(); i++) {
                KeyValuePair entry = TypeUtil.unbox(this.entries.getItem(i), KeyValuePair.class).copy();
                
                if (this.keysMode) {
                    array.setValueAt(entry.getKey(), index + i);
                } else {
                    array.setValueAt(entry.getValue(), index + i);
                }
            }
        }
        
        public ObjectEnumerator getEnumerator() {
            return new ViewEnumerator(this.entries.getEnumerator(), this.keysMode);
        }
        
        public Iterator iterator() {
            
            return getEnumerator();
        }
        
        /**
         * Wraps the list enumerator and unboxes each pair, handing back only its key or only its
         * value.
         */
        private static class ViewEnumerator implements ObjectEnumerator {
            
            private boolean keysMode;
            
            private ObjectEnumerator enumerator;
            
            public ViewEnumerator(ObjectEnumerator enumerator, boolean keysMode) {
                this.enumerator = enumerator;
                this.keysMode = keysMode;
            }
            
            public Object next() {
                KeyValuePair entry = TypeUtil.unbox(this.enumerator.next(), KeyValuePair.class).copy();
                return this.keysMode ? entry.getKey() : entry.getValue();
            }
            
            public boolean hasNext() {
                return this.enumerator.hasNext();
            }
            
            public void reset() {
                this.enumerator.reset();
            }
            
            public void remove() {
                throw new UnsupportedOperationException();
            }
        }
    }
    
    /**
     * Enumerates the boxed pairs and remembers the last one, so getKey and getValue can read it.
     */
    private static class EntryEnumerator implements ObjectDictionaryEnumerator, ObjectEnumerator {
        
        private ObjectEnumerator enumerator;
        
        /**
         * Last item returned by next; cleared by reset.
         */
        private Object current;
        
        public EntryEnumerator(ObjectEnumerator enumerator) {
            this.enumerator = enumerator;
        }
        
        public boolean hasNext() {
            return this.enumerator.hasNext();
        }
        
        public void reset() {
            this.enumerator.reset();
            this.current = null;
        }
        
        public Object next() {
            this.current = this.enumerator.next();
            return this.current;
        }
        
        /**
         * Unboxes the element last returned by next as a KeyValuePair.
         */
        public KeyValuePair getEntry() {
            return TypeUtil.unbox(this.current, KeyValuePair.class);
        }
        
        /**
         * Reads from the element last returned by next, so next must be called first.
         */
        public Object getKey() {
            return getEntry().getKey();
        }
        
        public Object getValue() {
            return getEntry().getValue();
        }
        
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
