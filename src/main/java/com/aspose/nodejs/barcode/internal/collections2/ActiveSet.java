/*
 * Keeps key/value entries in a LinkedHashMap, so iteration follows first insertion. Every key
 * passes through slot, which refuses null and, when an IEqualityComparer was given, wraps the key
 * in ComparedKey so that the comparer's hash and equality decide which keys collide. Each entry is
 * stored as a KeyValuePair holding the caller's key and value. The many alias methods delegate to
 * add, put, getItem, tryGetValue, containsKey, remove and iterator. Views and iterators read the
 * live map rather than a copy.
 */
package com.aspose.nodejs.barcode.internal.collections2;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.KeyNotFoundException;

/**
 * A dictionary that keeps its entries in insertion order. Keys are compared with equals and
 * hashCode, or with the equality comparer given to the constructor. A null key is refused.
 * <p>
 * add and its aliases refuse a key that is present; put, set and their aliases store or replace.
 * get returns null for a missing key, while getItem and getValue throw KeyNotFoundException.
 */
public class ActiveSet<K, V> implements Iterable<KeyValuePair<K, V>> {

    /**
     * Null when keys use their own equals and hashCode; otherwise slot wraps every key so that
     * this comparer decides equality.
     */
    private final IEqualityComparer comparer;
    /**
     * Maps each slot (the key itself or its ComparedKey) to the entry holding the key as the
     * caller passed it; iteration follows this map's insertion order.
     */
    private final Map<Object, KeyValuePair<K, V>> map;

    public ActiveSet() {
        this(0, null);
    }

    public ActiveSet(int capacity) {
        this(capacity, null);
    }

    public ActiveSet(IEqualityComparer comparer) {
        this(0, comparer);
    }

    public ActiveSet(int capacity, IEqualityComparer comparer) {
        if (capacity < 0) {
            throw new ArgumentException("capacity");
        }
        this.comparer = comparer;
        // The table is sized to capacity * 4 / 3 + 1, so capacity entries fit under
        // LinkedHashMap's default 0.75 load factor, and never below 16: capacity 30 gives 41, and
        // capacity 0 gives 16.
        this.map = new LinkedHashMap<Object, KeyValuePair<K, V>>(Math.max(16, capacity * 4 / 3 + 1));
    }

    /**
     * The key as the map holds it: wrapped where a comparer decides equality.
     */
    private Object slot(Object key) {
        // Every add, put, lookup and removal goes through here, so a null key throws
        // ArgumentNullException before the map is touched.
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        // A fresh wrapper is made on each call; lookups still find stored entries because
        // ComparedKey compares the wrapped keys through the comparer, not by wrapper identity.
        return comparer == null ? key : new ComparedKey(key);
    }

    /**
     * Being an inner class, it reads the enclosing set's comparer, so hashing and equality follow
     * that comparer for every key.
     */
    private final class ComparedKey {
        private final Object key;

        ComparedKey(Object key) {
            this.key = key;
        }

        @Override
        public int hashCode() {
            return comparer.getHashCodeObject(key);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ActiveSet.ComparedKey && comparer.equalsObject(key, ((ComparedKey) obj).key);
        }
    }

    // ---- adding

    public void add(K key, V value) {
        // Checking first leaves the stored entry unchanged on a duplicate; with a comparer, a
        // duplicate means equal by the comparer, not by equals.
        Object slot = slot(key);
        if (map.containsKey(slot)) {
            throw new ArgumentException("An item with the same key has already been added.");
        }
        map.put(slot, new KeyValuePair<K, V>(key, value));
    }

    public void addEntry(K key, V value) {
        add(key, value);
    }

    public void addItem(K key, V value) {
        add(key, value);
    }

    public void put(K key, V value) {
        // Replacing an existing key keeps its place in iteration order, since LinkedHashMap's
        // insertion order ignores re-insertion, but the new KeyValuePair carries the key just
        // passed, which with a comparer may differ from the earlier one.
        map.put(slot(key), new KeyValuePair<K, V>(key, value));
    }

    public void set(K key, V value) {
        put(key, value);
    }

    public void setItem(K key, V value) {
        put(key, value);
    }

    public void setValue(K key, V value) {
        put(key, value);
    }

    // ---- reading

    public V get(K key) {
        KeyValuePair<K, V> entry = map.get(slot(key));
        // A missing key and a key stored with a null value both give null here; containsKey or
        // tryGetValue tells them apart.
        return entry == null ? null : entry.getValue();
    }

    public V getItem(K key) {
        KeyValuePair<K, V> entry = map.get(slot(key));
        if (entry == null) {
            throw new KeyNotFoundException("The given key was not present in the dictionary.");
        }
        return entry.getValue();
    }

    public V getValue(K key) {
        return getItem(key);
    }

    public V get2(K key) {
        return getItem(key);
    }

    /**
     * Stores the value, or null where the key is missing, in value[0].
     */
    public boolean tryGetValue(K key, Object[] value) {
        KeyValuePair<K, V> entry = map.get(slot(key));
        // value must have at least one element; on a miss value[0] is set to null rather than left
        // as it was.
        value[0] = entry == null ? null : entry.getValue();
        return entry != null;
    }

    public boolean tryGet(K key, Object[] value) {
        return tryGetValue(key, value);
    }

    public boolean containsKey(K key) {
        return map.containsKey(slot(key));
    }

    public boolean hasKey(K key) {
        return containsKey(key);
    }

    public boolean containsItem(K key) {
        return containsKey(key);
    }

    public boolean contains(K key) {
        return containsKey(key);
    }

    public boolean containsValue(V value) {
        for (KeyValuePair<K, V> entry : map.values()) {
            // Scans the entries in order, so the cost grows with size; a null argument matches
            // only null values, and otherwise the argument's equals decides.
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    public int size() {
        return map.size();
    }

    // ---- removing

    public boolean remove(K key) {
        // Stored entries are never null, so a non-null result means a key was present: true only
        // when something was removed.
        return map.remove(slot(key)) != null;
    }

    public boolean removeItem(K key) {
        return remove(key);
    }

    public boolean removeKey(K key) {
        return remove(key);
    }

    public boolean removeEntry(K key) {
        return remove(key);
    }

    public void clear() {
        map.clear();
    }

    // ---- views

    @Override
    public IEnumerator<KeyValuePair<K, V>> iterator() {
        // Each call starts a new walk over the live values view; changing the set during a walk
        // can make next throw ConcurrentModificationException, as LinkedHashMap's iterators are
        // fail-fast.
        return new Enumerator<KeyValuePair<K, V>>(map.values());
    }

    public IEnumerator<KeyValuePair<K, V>> getEntryIterator() {
        return iterator();
    }

    public IEnumerator<KeyValuePair<K, V>> entries() {
        return iterator();
    }

    /**
     * Walks a live view from its start; reset starts over.
     */
    private static final class Enumerator<T> implements IEnumerator<T> {
        private final Collection<T> source;
        private Iterator<T> current;

        Enumerator(Collection<T> source) {
            this.source = source;
            this.current = source.iterator();
        }

        @Override
        public boolean hasNext() {
            return current.hasNext();
        }

        @Override
        public T next() {
            return current.next();
        }

        @Override
        public void reset() {
            // A new iterator over the same live view, so a walk restarted after changes sees the
            // current entries.
            current = source.iterator();
        }

        @Override
        public void dispose() {
        }
    }

    public CountMapIterator<K, V> entryIterator() {
        return new CountMapIterator<K, V>(iterator());
    }

    public KeyCollection<K, V> getKeys() {
        // Each call makes a new view that copies nothing, so later adds and removes show up in it.
        return new KeyCollection<K, V>(this);
    }

    public KeyCollection<K, V> keys() {
        return getKeys();
    }

    public ValueCollection<K, V> getValues() {
        return new ValueCollection<K, V>(this);
    }

    public ValueCollection<K, V> values() {
        return getValues();
    }

    /**
     * Walks the entries one by one: hasNext, then nextEntry.
     */
    public static final class CountMapIterator<K, V> implements Iterator<KeyValuePair<K, V>> {
        private final Iterator<KeyValuePair<K, V>> entries;

        CountMapIterator(Iterator<KeyValuePair<K, V>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public KeyValuePair<K, V> next() {
            return entries.next();
        }

        public KeyValuePair<K, V> nextEntry() {
            return next();
        }
    }

    /**
     * A live view of the keys, in insertion order.
     */
    public static final class KeyCollection<K, V> implements Iterable<K> {
        private final ActiveSet<K, V> owner;

        KeyCollection(ActiveSet<K, V> owner) {
            this.owner = owner;
        }

        public int size() {
            return owner.size();
        }

        public boolean contains(K key) {
            return owner.containsKey(key);
        }

        @Override
        public KeyIterator<K, V> iterator() {
            return new KeyIterator<K, V>(owner.iterator());
        }

        public KeyIterator<K, V> getIterator() {
            return iterator();
        }

        public KeyIterator<K, V> enumerator() {
            return iterator();
        }

        /**
         * Writes keys in iteration order starting at array[index]; array needs size() free slots
         * from index on, or ArrayIndexOutOfBoundsException is thrown after the earlier keys have
         * been written.
         */
        public void copyTo(K[] array, int index) {
            for (KeyValuePair<K, V> entry : owner) {
                array[index++] = entry.getKey();
            }
        }

        public static final class KeyIterator<K, V> implements IEnumerator<K> {
            private final IEnumerator<KeyValuePair<K, V>> entries;

            KeyIterator(IEnumerator<KeyValuePair<K, V>> entries) {
                this.entries = entries;
            }

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public K next() {
                // Takes the key from the next entry, so keys come out in the order in which
                // iterator() gives entries.
                return entries.next().getKey();
            }

            @Override
            public void reset() {
                entries.reset();
            }

            @Override
            public void dispose() {
            }
        }
    }

    /**
     * A live view of the values, in insertion order of their keys.
     */
    public static final class ValueCollection<K, V> implements Iterable<V> {
        private final ActiveSet<K, V> owner;

        ValueCollection(ActiveSet<K, V> owner) {
            this.owner = owner;
        }

        public int size() {
            return owner.size();
        }

        @Override
        public Iterator<V> iterator() {
            // Each iterator call takes its own entry walk, so two value iterators advance
            // independently.
            final Iterator<KeyValuePair<K, V>> entries = owner.iterator();
            return new Iterator<V>() {
                @Override
                public boolean hasNext() {
                    return entries.hasNext();
                }

                @Override
                public V next() {
                    return entries.next().getValue();
                }
            };
        }

        public Iterator<V> getIterator() {
            return iterator();
        }
    }
}
