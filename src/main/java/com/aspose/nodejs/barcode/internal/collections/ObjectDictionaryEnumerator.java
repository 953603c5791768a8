/*
 * Enumerates key-value entries, giving the current pair whole or as key and value; getKey2 and
 * getValue3 just forward.
 */
package com.aspose.nodejs.barcode.internal.collections;

/**
 * Represents enumerator for key-value pairs.
 */
public interface ObjectDictionaryEnumerator<T> extends ObjectEnumerator<T> {

    KeyValuePair getEntry();

    Object getKey();

    Object getValue();

    default Object getKey2() {
        return getKey();
    }

    default Object getValue3() {
        return getValue();
    }
}
