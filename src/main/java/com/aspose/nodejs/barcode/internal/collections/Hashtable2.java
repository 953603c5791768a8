/*
 * Stores each entry as a KeyValuePair holding the caller's key and value, in a LinkedHashMap whose
 * map key is the slot that slot() builds: the key itself when no comparer was given, otherwise a
 * ComparedKey wrapper that routes hashCode and equals through the table's comparers. Every read
 * and write of the map holds the lock object, which a synchronizedTable view shares with its
 * source along with the map itself. Listings, enumerators and copyTo work on copies taken under
 * that lock, so later changes do not reach them. The LinkedHashMap keeps entries in the order
 * their keys were first added.
 */
package com.aspose.nodejs.barcode.internal.collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.aspose.nodejs.barcode.internal.collections2.IEqualityComparer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * A table of object keys and values. Keys are compared with equals and hashCode, with an
 * equality comparer, or with a hash provider and a comparator (equal when it answers 0). A null
 * key is refused; get answers null for a missing key. Operations are synchronized, and
 * synchronizedTable reports it.
 */
public class Hashtable2 implements ObjectDictionary {

    /**
     * Map keys are slots from slot(), while each value carries the original key, so keys() and the
     * enumerators return what the caller passed rather than the wrapper.
     */
    private final Map<Object, KeyValuePair> map;
    private final IEqualityComparer equality;
    private final ObjectHashProvider hashProvider;
    private final Comparator comparator;
    /**
     * True only for views made by synchronizedTable; isSynchronized reports it, while locking
     * works the same way either way.
     */
    private final boolean synchronizedView;
    /**
     * The monitor that every map access synchronizes on: this for a new table, and the source's
     * lock for a synchronized view, so both serialize on one object.
     */
    private final Object lock;

    public Hashtable2() {
        this(0, null, null, null);
    }

    public Hashtable2(int capacity) {
        this(capacity, null, null, null);
    }

    public Hashtable2(IEqualityComparer equality) {
        this(0, equality, null, null);
    }

    public Hashtable2(int capacity, IEqualityComparer equality) {
        this(capacity, equality, null, null);
    }

    public Hashtable2(ObjectHashProvider hashProvider, Comparator comparator) {
        this(0, null, hashProvider, comparator);
    }

    public Hashtable2(int capacity, ObjectHashProvider hashProvider, Comparator comparator) {
        this(capacity, null, hashProvider, comparator);
    }

    public Hashtable2(ObjectDictionary source, IEqualityComparer equality) {
        this(source == null ? 0 : source.size(), equality, null, null);
        copyFrom(source);
    }

    public Hashtable2(ObjectDictionary source, ObjectHashProvider hashProvider, Comparator comparator) {
        this(source == null ? 0 : source.size(), null, hashProvider, comparator);
        copyFrom(source);
    }

    /**
     * Every public constructor ends here; a negative capacity throws before anything is built.
     */
    private Hashtable2(int capacity, IEqualityComparer equality, ObjectHashProvider hashProvider, Comparator comparator) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        // Sizes the map so that capacity entries fit under the default 0.75 load factor without a
        // rehash: capacity 100 gives 100 * 4 / 3 + 1 = 134 buckets, and 134 * 0.75 = 100.5; up to
        // capacity 11 the floor of 16 applies.
        this.map = new LinkedHashMap<Object, KeyValuePair>(Math.max(16, capacity * 4 / 3 + 1));
        this.equality = equality;
        this.hashProvider = hashProvider;
        this.comparator = comparator;
        this.synchronizedView = false;
        this.lock = this;
    }

    /**
     * Builds the view for synchronizedTable, which shares the map and lock of the table, so
     * entries added through either one are seen by both.
     */
    private Hashtable2(Hashtable2 table) {
        this.map = table.map;
        this.equality = table.equality;
        this.hashProvider = table.hashProvider;
        this.comparator = table.comparator;
        this.synchronizedView = true;
        this.lock = table.lock;
    }

    /**
     * Goes through add, so two source keys that this table's comparers call equal make the second
     * add throw ArgumentException; a null source throws before any entry is copied.
     */
    private void copyFrom(ObjectDictionary source) {
        if (source == null) {
            throw new ArgumentNullException("d");
        }
        ObjectDictionaryEnumerator e = source.getEntryEnumerator();
        while (e.hasNext()) {
            e.next();
            add(e.getKey(), e.getValue());
        }
    }

    public static Hashtable2 synchronizedTable(Hashtable2 table) {
        if (table == null) {
            throw new ArgumentNullException("table");
        }
        return new Hashtable2(table);
    }

    /**
     * A null key throws here, before any lookup, for every operation that takes a key. The choice
     * of slot depends only on final fields, so stored slots and lookup slots of one table are
     * always of the same kind and can be compared with each other.
     */
    private Object slot(Object key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        return equality == null && hashProvider == null && comparator == null ? key : new ComparedKey(key);
    }

    /**
     * An inner class, so its hashCode and equals read the comparers of the table that made it. An
     * equality comparer takes precedence for both methods; otherwise the hash provider and the
     * comparator are each used on their own, falling back to the key's own hashCode or equals when
     * the one needed is null.
     */
    private final class ComparedKey {
        private final Object key;

        ComparedKey(Object key) {
            this.key = key;
        }

        @Override
        public int hashCode() {
            if (equality != null) {
                return equality.getHashCodeObject(key);
            }
            return hashProvider != null ? hashProvider.getHashCode(key) : key.hashCode();
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object obj) {
            if (!(obj instanceof Hashtable2.ComparedKey)) {
                return false;
            }
            Object other = ((ComparedKey) obj).key;
            if (equality != null) {
                return equality.equalsObject(key, other);
            }
            return comparator != null ? comparator.compare(key, other) == 0 : key.equals(other);
        }
    }

    // ---- ObjectDictionary

    @Override
    public synchronized boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    /**
     * Answers null both for a missing key and for a key stored with a null value; contains tells
     * the two apart.
     */
    @Override
    public Object get(Object key) {
        synchronized (lock) {
            KeyValuePair entry = map.get(slot(key));
            return entry == null ? null : entry.getValue();
        }
    }

    /**
     * Replaces any entry whose key compares equal, and the new KeyValuePair also stores the new
     * key object; the LinkedHashMap keeps the entry at the position of its first insertion.
     */
    @Override
    public void put(Object key, Object value) {
        synchronized (lock) {
            map.put(slot(key), new KeyValuePair(key, value));
        }
    }

    /**
     * Returns a new ListStorage filled in entry order, so changing that list leaves the table as
     * it is.
     */
    @Override
    public ObjectCollection keys() {
        synchronized (lock) {
            ListStorage keys = new ListStorage(map.size());
            for (KeyValuePair entry : map.values()) {
                keys.add(entry.getKey());
            }
            return keys;
        }
    }

    @Override
    public ObjectCollection values() {
        synchronized (lock) {
            ListStorage values = new ListStorage(map.size());
            for (KeyValuePair entry : map.values()) {
                values.add(entry.getValue());
            }
            return values;
        }
    }

    /**
     * Unlike put, a key already present, as judged by the table's comparers, throws
     * ArgumentException and the stored entry stays unchanged.
     */
    @Override
    public void add(Object key, Object value) {
        synchronized (lock) {
            Object slot = slot(key);
            if (map.containsKey(slot)) {
                throw new ArgumentException("Item has already been added. Key in dictionary: '" + key + "'");
            }
            map.put(slot, new KeyValuePair(key, value));
        }
    }

    /**
     * A missing key is ignored, but a null key still throws from slot.
     */
    @Override
    public void removeKey(Object key) {
        synchronized (lock) {
            map.remove(slot(key));
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            map.clear();
        }
    }

    @Override
    public boolean contains(Object key) {
        synchronized (lock) {
            return map.containsKey(slot(key));
        }
    }

    /**
     * Each enumerator gets its own snapshot, taken at this call, so the table can change while it
     * is being walked without affecting the walk.
     */
    @Override
    public ObjectDictionaryEnumerator getEntryEnumerator() {
        return new EntryEnumerator(snapshot());
    }

    // ---- ObjectCollection

    @Override
    public int size() {
        synchronized (lock) {
            return map.size();
        }
    }

    @Override
    public boolean isSynchronized() {
        return synchronizedView;
    }

    @Override
    public Object syncRoot() {
        return lock;
    }

    /**
     * Copies the entries, as KeyValuePair objects, into the array from the index on.
     */
    @Override
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("arrayIndex");
        }
        // Entries come from a snapshot in insertion order, and index only rises, so the slots
        // filled run from index to index + size - 1.
        for (KeyValuePair entry : snapshot()) {
            array.setValueAt(entry.copy(), index++);
        }
    }

    @Override
    public ObjectEnumerator getEnumerator() {
        return getEntryEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEntryEnumerator();
    }

    private List<KeyValuePair> snapshot() {
        synchronized (lock) {
            return new ArrayList<KeyValuePair>(map.values());
        }
    }

    // ---- other names for the same operations

    public void addEntry(Object key, Object value) {
        // This method and the other one-line methods below only forward to the operations above
        // and add no rules of their own.
        add(key, value);
    }

    public void addItem(Object key, Object value) {
        add(key, value);
    }

    public void set(Object key, Object value) {
        put(key, value);
    }

    public void setItem(Object key, Object value) {
        put(key, value);
    }

    public void setValue(Object key, Object value) {
        put(key, value);
    }

    public Object getItem(Object key) {
        return get(key);
    }

    public Object getValue(Object key) {
        return get(key);
    }

    public boolean containsKey(Object key) {
        return contains(key);
    }

    public boolean hasKey(Object key) {
        return contains(key);
    }

    /**
     * A linear scan that uses the value's own equals, not the key comparers; a null value matches
     * entries stored with a null value.
     */
    public boolean containsValue(Object value) {
        synchronized (lock) {
            for (KeyValuePair entry : map.values()) {
                if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                    return true;
                }
            }
            return false;
        }
    }

    public void remove5(Object key) {
        removeKey(key);
    }

    public void removeItem(Object key) {
        removeKey(key);
    }

    public ObjectCollection getKeys() {
        return keys();
    }

    public ObjectDictionaryEnumerator getDictionaryEnumerator() {
        return getEntryEnumerator();
    }

    public ObjectDictionaryEnumerator getEnumerator3() {
        return getEntryEnumerator();
    }

    public ObjectDictionaryEnumerator entries() {
        return getEntryEnumerator();
    }

    public Iterator entryIterator() {
        return getEntryEnumerator();
    }

    /**
     * A shallow copy: a new table with the same comparers, keys and values.
     */
    public Object deepClone() {
        // The slots are reused as they are; wrapped slots still hash and compare the same way
        // because the copy holds the same comparer objects.
        synchronized (lock) {
            Hashtable2 copy = new Hashtable2(map.size(), equality, hashProvider, comparator);
            for (Map.Entry<Object, KeyValuePair> e : map.entrySet()) {
                copy.map.put(e.getKey(), e.getValue().copy());
            }
            return copy;
        }
    }

    /**
     * Walks a snapshot of the entries; next and getEntry give the entry as a KeyValuePair.
     */
    private static final class EntryEnumerator implements ObjectDictionaryEnumerator {
        /**
         * The snapshot list. index is -1 before the first next, and next moves it forward before
         * reading.
         */
        private final List<KeyValuePair> entries;
        private int index = -1;

        EntryEnumerator(List<KeyValuePair> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return index + 1 < entries.size();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new java.util.NoSuchElementException();
            }
            return entries.get(++index);
        }

        @Override
        public void reset() {
            index = -1;
        }

        /**
         * Throws before the first next and after reset, since index is then -1.
         */
        @Override
        public KeyValuePair getEntry() {
            if (index < 0 || index >= entries.size()) {
                throw new IllegalStateException("The enumerator is not positioned on an entry.");
            }
            return entries.get(index);
        }

        @Override
        public Object getKey() {
            return getEntry().getKey();
        }

        @Override
        public Object getValue() {
            return getEntry().getValue();
        }
    }
}
