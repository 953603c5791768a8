/*
 * Key over a long array. getSize multiplies the length by eight bytes per element, so an array of
 * 10 longs reports 80.
 */
package com.aspose.nodejs.barcode.internal.weakcache;

/**
 * This class provides access to long array.
 */
class LongArrayKey extends ArrayKey {

    public LongArrayKey(long[] data, int key, int offset) {
        super(data, key, offset);
    }

    public long[] getLongs() {
        return (long[]) getTarget();
    }

    @Override
    public long getSize() {
        return getLongs().length * getElementSize();
    }

    @Override
    public int getElementSize() {
        return 8;
    }
}
