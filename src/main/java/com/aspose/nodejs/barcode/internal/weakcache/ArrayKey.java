package com.aspose.nodejs.barcode.internal.weakcache;

/**
 * This is a base class that provides access to arrays of primitive types (ints, longs - and so).
 */
public abstract class ArrayKey extends ObjectKey<Object> {

    protected ArrayKey(Object target, int key, int offset) {
        super(target, key, offset);
    }

    @Override
    public abstract long getSize();

    /**
     * Bytes per element; getSize is the array length times this.
     */
    public abstract int getElementSize();
}
