package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exceptions.NotSupportedException;
import com.aspose.nodejs.barcode.internal.objects2.TiffStream;
import com.aspose.nodejs.barcode.internal.runtime.Operators;
import com.aspose.nodejs.barcode.internal.system.DataArray;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tiff2.TiffSRational;

/**
 * Represents the data entry in tiff file that represents signed rational array value.
 */
public final class TiffSRationalArrayValue extends ArrayTag {
    /**
     * Each signed rational takes 8 bytes, so these values never fit the 4-byte inline field.
     */
    private TiffSRational[] values;

    public TiffSRationalArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets the value of rational array.
     */
    public TiffSRational[] getRationals() {
        return values;
    }

    public void setRationals(TiffSRational[] value) {
        values = value;
    }

    @Override
    public DataArray getDataArray() {
        return DataArray.of((Object) values);
    }

    @Override
    public int getType() {
        // TIFF field type 10 is SRATIONAL.
        return 10;
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        // Null clears the array. Any type other than TiffSRational[] is rejected.
        if (value != null && !Operators.is(value, TiffSRational[].class)) {
            throw new ArgumentException("Only TiffSRational array is supported.");
        }
        values = Operators.castAs(value, TiffSRational[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // A null or empty array is written as one default-constructed signed rational, so the data
        // block always receives at least 8 bytes.
        TiffSRational[] toWrite = this.values;
        if (this.values == null || this.values.length == 0) {
            toWrite = new TiffSRational[]{new TiffSRational()};
        }
        dataStream.writeSRationals(toWrite);
        // Returns the bytes written, which is the element count times 8. For example, 2 values
        // give 16 and null or empty gives 8.
        return Operators
                .castToLong(
                        Operators.castToLong(
                                Operators.castToLong(toWrite.length, 9), 10) * 8, 10);
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        dataStream.writeLong(Operators.unboxLong(Long.valueOf(dataStream.getPosition()), 10), 0);
        this.values = dataStream.readSRationals(count);
    }

    @Override
    protected TiffEntry newInstance() {
        return new TiffSRationalArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffEntry tagCopy) {
        ((TiffSRationalArrayValue) tagCopy).values = copyRationals(values);
        super.copyTagTo(tagCopy);
    }

    @Override
    protected void writeArray(TiffStream dataStream) {
        // No count of 8-byte signed rationals fits the 4-byte inline field, so inline writing
        // always throws and values always live in the data block.
        throw new NotSupportedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies references into a new array of the same length. The TiffSRational elements are
     * shared, not cloned, and null yields null.
     */
    private static TiffSRational[] copyRationals(TiffSRational[] rationals) {
        TiffSRational[] result = null;
        if (rationals != null) {
            result = new TiffSRational[(int) rationals.length];
            for (long i = 0; Operators.castToLong(i, 10) < rationals.length; i++) {
                result[(int) i] = rationals[(int) i];
            }
        }
        return result;
    }
}
