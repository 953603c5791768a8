/*
 * Holds a TIFF entry whose value is an opaque byte array and moves it between the entry's 4-byte
 * value slot and the stream. Arrays of up to four bytes live in the slot itself, and longer arrays
 * are stored elsewhere with the slot holding their offset. getCount, getRawValue, readValue and
 * writeData all use the same greater-than-4 test, so writeData stores an offset in exactly the
 * cases where readValue writes the bytes out of line.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

/**
 * Represents the data for tiff file that's has byte array value.
 */
public final class TiffByteArrayValue extends TiffEntry {
    /**
     * Null means no value, and the entry then reports a count of 0.
     */
    private byte[] bytes;

    public TiffByteArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets the bytes.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] value) {
        bytes = value;
    }

    @Override
    public long getCount() {
        long n = 0;
        if (bytes != null) {
            n = TypeUtil.castToLong(bytes.length, 9);
        }
        return n;
    }

    @Override
    public int getType() {
        // Type code 7, which TIFF uses for undefined bytes.
        return 7;
    }

    @Override
    public long getRawValue() {
        long count = getCount();
        // Inline values of up to four bytes report 0 here; for example, a 3-byte array gives 0 and
        // a 10-byte array gives 10.
        if (TypeUtil.castToLong(count, 10) <= 4) {
            count = 0;
        }
        return count;
    }

    @Override
    public Object getValue() {
        return bytes;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.is(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }
        bytes = TypeUtil.castAs(value, byte[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long result = 0;
        // Only arrays over four bytes are written here and counted; shorter ones go into the slot
        // through writeData, so 0 is returned for them.
        if (bytes != null && bytes.length > 4) {
            dataStream.write(bytes);
            result = TypeUtil.castToLong(bytes.length, 9);
        }

        return result;
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        // Counts up to four are read straight from the slot position; larger counts first read a
        // 32-bit offset from the slot and seek there.
        if (TypeUtil.castToLong(count, 10) <= 4) {
            this.bytes = new byte[(int) TypeUtil.castToLong(count, 10)];
            dataStream.read(bytes);
        } else {
            dataStream.seek(dataStream.readUInt32(), 0);
            bytes = dataStream.readBytes(count);
        }
    }

    @Override
    protected void writeData(TiffStream dataStream, long dataBlockOffset) {
        if (TypeUtil.castToLong(getCount(), 10) > 4) {
            dataStream.writeUInt32(dataBlockOffset);
        } else if (bytes != null) {
            dataStream.write(bytes);
            // Pads with zeros to fill the 4-byte slot; for example, 3 bytes are followed by 1 zero
            // byte.
            dataStream.write(new byte[4 - bytes.length]);
        } else {
            dataStream.write(new byte[4]);
        }
    }

    @Override
    protected TiffEntry newInstance() {
        return new TiffByteArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffEntry tagCopy) {
        ((TiffByteArrayValue) tagCopy).bytes = ArrayUtils.cloneBytes(bytes);
        super.copyTagTo(tagCopy);
    }
}
