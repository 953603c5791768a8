/*
 * Holds a TIFF entry of signed bytes, one byte each, and moves it between the entry's 4-byte value
 * slot and the stream. Arrays of up to four bytes are read from and written to the slot itself,
 * padded with zeros on write. Longer arrays go out of line: readValue writes them, and readData
 * follows the slot's offset to find them.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

/**
 * Represents the data entry in tiff file that represents sbyte array value.
 */
public final class TiffSByteArrayValue extends ArrayTag {
    /**
     * Signed values share Java's byte type, so the bytes are kept as given; null means no value.
     */
    private byte[] bytes;

    public TiffSByteArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets the value of byte array.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] value) {
        bytes = value;
    }

    @Override
    public SystemArray getDataArray() {
        return SystemArray.wrap(bytes);
    }

    @Override
    public int getType() {
        // Type code 6, TIFF's signed byte type.
        return 6;
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public Object getValue() {
        return bytes;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.is(value, byte[].class)) {
            throw new ArgumentException("Only signed byte array is supported.");
        }
        bytes = TypeUtil.castAs(value, byte[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long result = 0;
        // Arrays of four bytes or fewer return 0 here because they belong in the slot instead.
        if (bytes != null && bytes.length > 4) {
            dataStream.write(bytes);
            result = TypeUtil.castToLong(bytes.length, 9);
        }

        return result;
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        // Up to four bytes are read directly from the slot position; for more, the slot holds an
        // offset to seek to first.
        if (TypeUtil.castToLong(count, 10) <= 4) {
            bytes = dataStream.readBytes(count);
        } else {
            dataStream.seek(dataStream.readUInt32(), 0);
            bytes = dataStream.readBytes(count);
        }
    }

    @Override
    protected TiffEntry newInstance() {
        return new TiffSByteArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffEntry tagCopy) {
        ((TiffSByteArrayValue) tagCopy).bytes = ArrayUtils.cloneBytes(bytes);
        super.copyTagTo(tagCopy);
    }

    @Override
    protected void writeArray(TiffStream dataStream) {
        dataStream.write(bytes);
        // Zero padding fills the slot to 4 bytes; for example, 2 bytes get 2 zeros.
        dataStream.write(new byte[4 - bytes.length]);
    }
}
