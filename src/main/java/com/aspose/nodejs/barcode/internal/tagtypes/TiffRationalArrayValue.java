/*
 * Holds a TIFF entry of unsigned rational values, 8 bytes each, which is always stored outside the
 * 4-byte value slot. readData reads the slot as an offset and loads count rationals from there.
 * readValue writes the array to the stream and returns how many bytes it took. Since even one
 * rational exceeds four bytes, writeArray has no inline form and throws.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;

public final class TiffRationalArrayValue extends ArrayTag {
    public TiffRationalArrayValue(int tag) {
        super(tag);
    }

    /**
     * The rational array value.
     */
    private LongRational[] values;

    public LongRational[] getValues() {
        return values;
    }

    public void setValues(LongRational[] value) {
        values = value;
    }

    @Override
    public SystemArray getDataArray() {
        // The cast to Object selects the wrap overload that takes an Object.
        return SystemArray.wrap((Object) values);
    }

    @Override
    public int getType() {
        // Type code 5, TIFF's unsigned rational type.
        return 5;
    }

    @Override
    public long getElementSize() {
        // Each element takes 8 bytes, so any count of one or more is too large for the 4-byte
        // slot.
        return 8;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        // Null is accepted and clears the array. Any type other than LongRational[] is rejected.
        if (value != null && !TypeUtil.is(value, LongRational[].class)) {
            throw new ArgumentException("Only LongRational array is supported.");
        }
        values = TypeUtil.castAs(value, LongRational[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        LongRational[] toWrite = this.values;
        // A null or empty array is still written as one default LongRational, so the returned size
        // is never 0; for example, 3 values give 3 * 8 = 24 bytes and an empty array gives 8.
        if (this.values == null || this.values.length == 0) {
            toWrite = new LongRational[]{new LongRational()};
        }
        dataStream.writeRationals(toWrite);
        return TypeUtil
                .castToLong(
                        TypeUtil.castToLong(
                                TypeUtil.castToLong(toWrite.length, 9), 10) * 8, 10);
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        // There is no inline case: the slot is always read as an offset, and count rationals are
        // then read from that position.
        dataStream.seek(dataStream.readUInt32(), 0);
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
     * Copies the element references into a new array of the same length. The LongRational objects
     * themselves are shared with the source, and null stays null.
     */
    private static LongRational[] copyRationals(LongRational[] rationals) {
        LongRational[] result = null;
        if (rationals != null) {
            result = new LongRational[rationals.length];
            for (long i = 0; TypeUtil.castToLong(i, 10) < rationals.length; i++) {
                result[(int) i] = rationals[(int) i];
            }
        }
        return result;
    }
}
