/*
 * Key over a byte array. getSize is the array length at one byte per element, so a 16-element
 * array reports 16.
 */
package com.aspose.nodejs.barcode.internal.weakcache;

/**
 * This class provides access to byte array.
 */
class ByteArrayKey extends ArrayKey {

    public ByteArrayKey(byte[] data, int key, int offset) {
        super(data, key, offset);
    }

    public byte[] getBytes() {
        return (byte[]) getTarget();
    }

    @Override
    public long getSize() {
        return getBytes().length * getElementSize();
    }

    @Override
    public int getElementSize() {
        return 1;
    }
}
