/*
 * Holds a TIFF entry of signed 16-bit values and moves it between the entry's 4-byte value slot
 * and the stream. Up to two values fit the slot and are read from and written to it directly,
 * padded with zeros on write. Longer arrays are written out of line by readValue and located by
 * readData through the slot's offset.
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
 * Represents the data entry in tiff file that represents sshort array value.
 */
public final class TiffSShortArrayValue extends ArrayTag {
    private short[] shorts;

    public TiffSShortArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets the value of signed shorts.
     */
    public short[] getShorts() {
        return shorts;
    }

    public void setShorts(short[] value) {
        shorts = value;
    }

    @Override
    public SystemArray getDataArray() {
        return SystemArray.wrap(shorts);
    }

    @Override
    public int getType() {
        // Type code 8, TIFF's signed 16-bit type.
        return 8;
    }

    @Override
    public long getElementSize() {
        return 2;
    }

    @Override
    public Object getValue() {
        return shorts;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.is(value, short[].class)) {
            throw new ArgumentException("Only signed short array is supported.");
        }
        shorts = TypeUtil.castAs(value, short[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long result = 0;
        // Arrays of three or more shorts exceed four bytes and are written here; the result is
        // length times 2, so 5 shorts give 10 bytes, while null or shorter arrays give 0.
        if (shorts != null && shorts.length > 2) {
            dataStream.writeShorts(shorts);
            result = TypeUtil
                    .castToLong(
                            TypeUtil.castToLong(
                                    TypeUtil
                                            .castToLong(shorts.length, 9), 10) * 2, 10);
        }

        return result;
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        // Counts of 0 to 2 take at most four bytes and are read from the slot; larger counts read
        // a 32-bit offset first and seek there.
        if (TypeUtil.castToLong(count, 10) <= 2) {
            shorts = dataStream.readInt16s(count);
        } else {
            dataStream.seek(dataStream.readUInt32(), 0);
            shorts = dataStream.readInt16s(count);
        }
    }

    @Override
    protected TiffEntry newInstance() {
        return new TiffSShortArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffEntry tagCopy) {
        ((TiffSShortArrayValue) tagCopy).shorts = ArrayUtils.cloneShorts(shorts);
        super.copyTagTo(tagCopy);
    }

    @Override
    protected void writeArray(TiffStream dataStream) {
        dataStream.writeShorts(shorts);
        // Pads to four bytes: one short gets 2 zero bytes, and two shorts get none.
        dataStream.write(new byte[4 - shorts.length * 2]);
    }
}
