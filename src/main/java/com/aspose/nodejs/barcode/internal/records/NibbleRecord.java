/*
 * Packs two values into one byte with left in the high nibble and right in the low, so (3, 2)
 * gives 0x32.
 */
package com.aspose.nodejs.barcode.internal.records;

public class NibbleRecord extends BaseRecord {

    public byte packedNibbles;

    public NibbleRecord () {
        packedNibbles = 0;
    }

    public NibbleRecord (byte left, byte right) {
        packedNibbles = (byte)((right & 0xFF) | ((left & 0xFF) << 4));
    }

    @Override
    public int size () {
        return Byte.BYTES;
    }
}
