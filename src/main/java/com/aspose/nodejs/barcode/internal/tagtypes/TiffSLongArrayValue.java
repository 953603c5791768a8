/*
 * Holds a TIFF entry of signed 32-bit integers and moves it between the entry's 4-byte value slot
 * and the stream. A single integer exactly fills the slot and is read from it directly. More than
 * one are kept out of line: readValue writes them, and readData finds them through the offset
 * stored in the slot.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public final class TiffSLongArrayValue extends ArrayTag {
    private int[] ints;

    public TiffSLongArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets the value of signed integers.
     */
    public int[] getInts() {
        return ints;
    }

    public void setInts(int[] value) {
        ints = value;
    }

    @Override
    public SystemArray getDataArray() {
        return SystemArray.wrap(ints);
    }

    @Override
    public int getType() {
        // Type code 9, TIFF's signed 32-bit type.
        return 9;
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public Object getValue() {
        return ints;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.is(value, int[].class)) {
            throw new ArgumentException("Only signed integer array is supported.");
        }
        ints = TypeUtil.castAs(value, int[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long result = 0;
        // Only arrays of two or more ints, which exceed four bytes, are written here; the result
        // is length times 4, so 3 ints give 12 bytes, while null or one int gives 0.
        if (ints != null && ints.length > 1) {
            dataStream.write(ints);
            result = TypeUtil
                    .castToLong(
                            TypeUtil.castToLong(
                                    TypeUtil
                                            .castToLong(ints.length, 9), 10) * 4, 10);
        }

        return result;
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        // Exactly one value is read from the slot itself; any other count, 0 included, makes the
        // slot be read as an offset.
        if (TypeUtil.castToLong(Long.valueOf(count), 10) == 1) {
            ints = dataStream.readInt32s(1);
        } else {
            dataStream.seek(dataStream.readUInt32(), 0);
            ints = dataStream.readInt32s(count);
        }
    }

    @Override
    protected TiffEntry newInstance() {
        return new TiffSLongArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffEntry tagCopy) {
        ((TiffSLongArrayValue) tagCopy).ints = ArrayUtils.cloneInts(ints);
        super.copyTagTo(tagCopy);
    }

    @Override
    protected void writeArray(TiffStream dataStream) {
        dataStream.write(ints);
        // Pads the slot to 4 bytes: with one int the padding is empty, and with an empty array it
        // is 4 zero bytes.
        dataStream.write(new byte[4 - ints.length * 4]);
    }
}
