/*
 * Key over an int array. getSize multiplies the length by four bytes per element, so an array of
 * 10 ints reports 40.
 */
package com.aspose.nodejs.barcode.internal.weakcache;

/**
 * This class provides access to int array.
 */
class IntArrayKey extends ArrayKey {

    public IntArrayKey(int[] data, int key, int offset) {
        super(data, key, offset);
    }

    public int[] getInts() {
        return (int[]) getTarget();
    }

    @Override
    public long getSize() {
        return getInts().length * getElementSize();
    }

    @Override
    public int getElementSize() {
        return 4;
    }
}
