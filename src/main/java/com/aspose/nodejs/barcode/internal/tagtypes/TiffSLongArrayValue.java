package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.objects2.TiffStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayHelper;
import com.aspose.nodejs.barcode.internal.runtime.Operators;
import com.aspose.nodejs.barcode.internal.system.DataArray;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

/**
 * Holds a TIFF SLONG array of signed 32-bit values at 4 bytes each, so only a single value fits
 * the 4-byte inline field.
 */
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
    public DataArray getDataArray() {
        return DataArray.of(ints);
    }

    @Override
    public int getType() {
        // TIFF field type 9 is SLONG.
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
        if (value != null && !Operators.is(value, int[].class)) {
            throw new ArgumentException("Only signed integer array is supported.");
        }
        ints = Operators.castAs(value, int[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long result = 0;
        // A single value is kept inline by writeArray, and only longer arrays are written here.
        // The result is the count times 4, so 3 values give 12. Null, empty or single-value arrays
        // return 0.
        if (ints != null && ints.length > 1) {
            dataStream.writeInts(ints);
            result = Operators
                    .castToLong(
                            Operators.castToLong(
                                    Operators
                                            .castToLong(ints.length, 9), 10) * 4, 10);
        }

        return result;
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        // A count of 1 comes from the inline field, and every other count from the data block.
        if (Operators.castToLong(Long.valueOf(count), 10) == 1) {
            ints = dataStream.readInts(1);
        } else {
            dataStream.writeLong(Operators.unboxLong(Long.valueOf(dataStream.getPosition()), 10), 0);
            ints = dataStream.readSLongs(count);
        }
    }

    @Override
    protected TiffEntry newInstance() {
        return new TiffSLongArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffEntry tagCopy) {
        ((TiffSLongArrayValue) tagCopy).ints = ArrayHelper.copy(ints);
        super.copyTagTo(tagCopy);
    }

    @Override
    protected void writeArray(TiffStream dataStream) {
        // Pads to 4 bytes: one value needs no padding and an empty array gets 4 zero bytes.
        // Callers must pass at most one value, since more would make the padding length negative.
        dataStream.writeInts(ints);
        dataStream.writeBytes(new byte[4 - ints.length * 4]);
    }
}
