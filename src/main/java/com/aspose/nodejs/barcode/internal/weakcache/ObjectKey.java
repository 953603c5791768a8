/*
 * Wraps any non-null target together with its registry id and offset, and reports a size of 0. The
 * constructor rejects a null target and a negative id or offset after calling super, so zero is
 * accepted for both the id and the offset.
 */
package com.aspose.nodejs.barcode.internal.weakcache;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * This class simply stores given value.
 */
class ObjectKey<T> extends Key {

    public ObjectKey(T data, int key, int offset) {
        super(data, key, offset);

        if (data == null)
            throw new ArgumentNullException("data");

        if (key < 0)
            throw new ArgumentException("key should be positive");

        if (offset < 0)
            throw new ArgumentException("offset should be positive");
    }

    public T getValue() {
        return (T) getTarget();
    }

    @Override
    public long getSize() {
        return 0;
    }
}
