package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exceptions.NotSupportedException;
import com.aspose.nodejs.barcode.internal.objects2.TiffStream;
import com.aspose.nodejs.barcode.internal.runtime.Operators;
import com.aspose.nodejs.barcode.internal.system.DataArray;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tiff2.TiffRational;

/**
 * Holds a TIFF RATIONAL array. Each element takes 8 bytes, so even one value never fits the 4-byte
 * inline field and is always stored in the data block.
 */
public final class TiffRationalArrayValue extends ArrayTag {
    public TiffRationalArrayValue(int tag) {
        super(tag);
    }

    /**
     * The rational array value.
     */
    private TiffRational[] values;

    public TiffRational[] getValues() {
        return values;
    }

    public void setValues(TiffRational[] value) {
        values = value;
    }

    @Override
    public DataArray getDataArray() {
        return DataArray.of((Object) values);
    }

    @Override
    public int getType() {
        // TIFF field type 5 is RATIONAL.
        return 5;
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
        // Null is accepted and clears the array. Any type other than TiffRational[] is rejected.
        if (value != null && !Operators.is(value, TiffRational[].class)) {
            throw new ArgumentException("Only TiffRational array is supported.");
        }
        values = Operators.castAs(value, TiffRational[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // A null or empty array is written as one default-constructed rational, so at least 8
        // bytes always go out.
        TiffRational[] toWrite = this.values;
        if (this.values == null || this.values.length == 0) {
            toWrite = new TiffRational[]{new TiffRational()};
        }
        dataStream.writeRationals(toWrite);
        // Returns the number of bytes written, which is the element count times 8. For example, 3
        // rationals give 24 and an empty array gives 8.
        return Operators
                .castToLong(
                        Operators.castToLong(
                                Operators.castToLong(toWrite.length, 9), 10) * 8, 10);
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        dataStream.writeLong(Operators.unboxLong(Long.valueOf(dataStream.getPosition()), 10), 0);
        this.values = dataStream.readRationals(count);
    }

    @Override
    protected TiffEntry newInstance() {
        return new TiffRationalArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffEntry tagCopy) {
        ((TiffRationalArrayValue) tagCopy).values = copyRationals(values);
        super.copyTagTo(tagCopy);
    }

    @Override
    protected void writeArray(TiffStream dataStream) {
        throw new NotSupportedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies the element references into a new array of the same length. The TiffRational objects
     * themselves are shared with the source, and null stays null.
     */
    private static TiffRational[] copyRationals(TiffRational[] rationals) {
        TiffRational[] result = null;
        if (rationals != null) {
            result = new TiffRational[(int) rationals.length];
            for (long i = 0; Operators.castToLong(i, 10) < rationals.length; i++) {
                result[(int) i] = rationals[(int) i];
            }
        }
        return result;
    }
}
