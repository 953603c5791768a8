/*
 * Pairs a key with its value; the fields are set only by the constructors, so a pair does not
 * change after creation, and copy gives a second pair holding the same key and value objects.
 */
package com.aspose.nodejs.barcode.internal.collections2;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;

/**
 * One key and its value, as ActiveSet hands its entries out.
 */
public class KeyValuePair<K, V> {

    private K key;
    private V value;

    public KeyValuePair() {
    }

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public KeyValuePair<K, V> copy() {
        return new KeyValuePair<K, V>(key, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
        return TypeUtils.areEqual(key, other.key) && TypeUtils.areEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        // Null parts count as 0: key hash 2 and value hash 5 give 2 * 31 + 5 = 67.
        return (key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "[" + key + ", " + value + "]";
    }
}
