package com.aspose.nodejs.barcode.internal.collections;

/**
 * Represents a collection of associated keys and values.
 */
public interface ObjectDictionary extends ObjectCollection {

    boolean isReadOnly();

    boolean isFixedSize();

    Object get(Object name);

    void put(Object name, Object value);

    /**
     * Both return ObjectCollection, which has no mutators, so callers can only size, copy and
     * enumerate them.
     */
    ObjectCollection keys();

    ObjectCollection values();

    void add(Object key, Object value);

    void removeKey(Object key);

    void clear();

    boolean contains(Object key);

    /**
     * Gets the IDictionaryEnumerator: enumerator for contained key-value pairs.
     *
     * @return The enumerator of contained elements.
     */
    ObjectDictionaryEnumerator getEntryEnumerator();
}
