/*
 * Key over a short array. getSize multiplies the length by two bytes per element, so an array of
 * 10 shorts reports 20.
 */
package com.aspose.nodejs.barcode.internal.weakcache;

/**
 * This class provides access to short array.
 */
class ShortArrayKey extends ArrayKey {

    public ShortArrayKey(short[] data, int key, int offset) {
        super(data, key, offset);
    }

    public short[] getShorts() {
        return (short[]) getTarget();
    }

    @Override
    public long getSize() {
        return getShorts().length * getElementSize();
    }

    @Override
    public int getElementSize() {
        return 2;
    }
}
