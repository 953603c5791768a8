/*
 * Holds a TIFF entry of unsigned 16-bit values, kept in an int array because Java's short is
 * signed. Up to two values fit the entry's 4-byte value slot and are read from and written to it
 * directly, padded with zeros on write. Longer arrays are written out of line by readValue and
 * located by readData through the slot's offset.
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
 * Represents the data entry in tiff file that represents short array value.
 */
public final class TiffShortArrayValue extends ArrayTag {
    /**
     * Elements go to the stream as 2 bytes each through writeUInt16s, matching getElementSize.
     */
    private int[] ushorts;

    public TiffShortArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets the value of unsigned shorts.
     */
    public int[] getUshorts() {
        return ushorts;
    }

    public void setUshorts(int[] value) {
        ushorts = value;
    }

    @Override
    public long getElementSize() {
        return 2;
    }

    @Override
    public SystemArray getDataArray() {
        return SystemArray.wrap(ushorts);
    }

    @Override
    public int getType() {
        // Type code 3, TIFF's unsigned 16-bit type.
        return 3;
    }

    @Override
    public Object getValue() {
        return ushorts;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.is(value, int[].class)) {
            throw new ArgumentException("Only ushort array is supported.");
        }
        ushorts = TypeUtil.castAs(value, int[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long result = 0;
        // Only three or more values, which take over four bytes, are written here; the result is
        // length times 2, so 4 values give 8 bytes, while null or shorter arrays give 0.
        if (ushorts != null && ushorts.length > 2) {
            dataStream.writeUInt16s(ushorts);
            result = TypeUtil
                    .castToLong(
                            TypeUtil.castToLong(
                                    TypeUtil
                                            .castToLong(ushorts.length, 9), 10) * 2, 10);
        }

        return result;
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        // Up to two values are read from the slot itself; more values require reading a 32-bit
        // offset and seeking there first.
        if (TypeUtil.castToLong(count, 10) <= 2) {
            ushorts = dataStream.readUInt16s(count);
        } else {
            dataStream.seek(dataStream.readUInt32(), 0);
            ushorts = dataStream.readUInt16s(count);
        }
    }

    @Override
    protected TiffEntry newInstance() {
        return new TiffShortArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffEntry tagCopy) {
        ((TiffShortArrayValue) tagCopy).ushorts = ArrayUtils.cloneInts(ushorts);
        super.copyTagTo(tagCopy);
    }

    @Override
    protected void writeArray(TiffStream dataStream) {
        dataStream.writeUInt16s(ushorts);
        // Fills the slot to four bytes; for example, one value gets 2 zero bytes.
        dataStream.write(new byte[4 - ushorts.length * 2]);
    }
}
