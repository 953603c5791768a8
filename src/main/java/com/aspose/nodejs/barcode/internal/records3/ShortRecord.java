/*
 * Record whose body is a single short value, which remap can renumber through the base lookupIndex
 * table.
 */
package com.aspose.nodejs.barcode.internal.records3;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;

abstract public class ShortRecord extends Record {
    protected ShortRecord() {
    }

    protected ShortRecord(int v) {
        // Ints outside the short range are truncated; 70000 becomes 4464.
        value = (short) v;
    }

    @Override
    public void readData(byte[] data, int pos, final int size) throws RenderException, IOException {
        value = BinaryIO.readShort(data, pos);
    }

    @Override
    public int getType() {
        // A subclass that needs a different type must override this.
        return Record.RECORD_0;
    }

    @Override
    public void remap(int[] n) {
        // Example: value 2 with table {4, 7, 9} becomes 8, while value 5 stays 5.
        value = lookupIndex(n, value);
    }

    @Override
    public int getDataLength() {
        return Short.BYTES;
    }

    @Override
    public int writeData(byte[] dest, int o) {
        BinaryIO.writeShort(dest, o, value);
        return o + Short.BYTES;
    }

    public short getValue() {
        return value;
    }

    protected short value;
}
