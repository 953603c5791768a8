/*
 * Reads and writes an escape record body: a signed escape code, an unsigned 16-bit byte count, and
 * that many payload bytes, which getData and getEscapeCode expose after readData.
 */
package com.aspose.nodejs.barcode.internal.escape;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;

public final class EscapeRecord extends Record
{
        public static final short ESCAPE_CODE = 15;
    short escapeCode;
    byte[] data;
    
    @Override
    public void readData(final byte[] array, int offset, final int length) throws RenderException, IOException {
        this.escapeCode = BinaryIO.readShort(array, offset);
        offset += 2;
        final int unsignedShort = BinaryIO.readUnsignedShort(array, offset);
        offset += 2;
        // Rejects a count that would run past the end of the array, so the copy loop below never
        // indexes beyond it.
        if (offset > array.length || unsignedShort > array.length - offset) {
            throw new RenderException("Escape record data exceeds the record bounds.");
        }
        this.data = new byte[unsignedShort];
        for (int i = 0, pos = offset; i < this.data.length; ++i, ++pos) {
            this.data[i] = array[pos];
        }
    }
    
    @Override
    public int getType() {
        return 1574;
    }
    
    @Override
    public int getDataLength() {
        // Four header bytes (code and count) plus the payload, rounded by the same align2 call
        // that writeData applies to its returned offset.
        return BinaryIO.align2(this.data.length + 4);
    }
    
    @Override
    public int writeData(final byte[] array, int offset) {
        BinaryIO.writeShort(array, offset, this.escapeCode);
        offset += 2;
        // The count is written through a short cast, and readData reads it back as unsigned.
        BinaryIO.writeShort(array, offset, (short)this.data.length);
        offset += 2;
        System.arraycopy(this.data, 0, array, offset, this.data.length);
        return BinaryIO.align2(offset + this.data.length);
    }
    
    public short getEscapeCode() {
        return this.escapeCode;
    }
    
    public byte[] getData() {
        return this.data;
    }
}
