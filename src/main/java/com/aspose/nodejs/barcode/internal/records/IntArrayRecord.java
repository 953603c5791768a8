/*
 * Holds a flags word, a position and an int array; size is an 8-byte header plus four bytes per
 * entry, so three entries give 20.
 */
package com.aspose.nodejs.barcode.internal.records;

public class IntArrayRecord extends BaseRecord {

    public long flags;

    public long position;

    public int[] entries;

    private final static int headerSize = 8;

    public IntArrayRecord () {
        flags = 0x08007664;
        position = 0;
        entries = new int[0];
    }

    @Override
    public int size () {
        return headerSize + entries.length * Integer.BYTES;
    }
}
