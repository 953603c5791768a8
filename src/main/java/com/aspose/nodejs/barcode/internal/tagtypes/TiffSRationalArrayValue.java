/*
 * Holds a TIFF entry of signed rational values, 8 bytes each, which never fit the 4-byte value
 * slot. readData always treats the slot as an offset and reads count values from there. readValue
 * writes the array to the stream and returns its byte size. writeArray, the inline path, has
 * nothing it could write and throws.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tiff2.Rational;

/**
 * Represents the data entry in tiff file that represents signed rational array value.
 */
public final class TiffSRationalArrayValue extends ArrayTag {
    private Rational[] values;

    public TiffSRationalArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets the value of rational array.
     */
    public Rational[] getRationals() {
        return values;
    }

    public void setRationals(Rational[] value) {
        values = value;
    }

    @Override
    public SystemArray getDataArray() {
        // The cast to Object selects the wrap overload that takes an Object.
        return SystemArray.wrap((Object) values);
    }

    @Override
    public int getType() {
        // Type code 10, TIFF's signed rational type.
        return 10;
    }

    @Override
    public long getElementSize() {
        // Eight bytes per element means even one value is more than the 4-byte slot holds.
        return 8;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        // Null clears the array. Any type other than Rational[] is rejected.
        if (value != null && !TypeUtil.is(value, Rational[].class)) {
            throw new ArgumentException("Only Rational array is supported.");
        }
        values = TypeUtil.castAs(value, Rational[].class);
    }

    @Override
    public long readValue(TiffStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        Rational[] toWrite = this.values;
        // Null or empty input still writes one default Rational, so the size returned is at least
        // 8; for example, 2 values give 2 * 8 = 16 bytes.
        if (this.values == null || this.values.length == 0) {
            toWrite = new Rational[]{new Rational()};
        }
        dataStream.writeSRationals(toWrite);
        return TypeUtil
                .castToLong(
                        TypeUtil.castToLong(
                                TypeUtil.castToLong(toWrite.length, 9), 10) * 8, 10);
    }

    @Override
    protected void readData(TiffStream dataStream, long count) {
        // There is no inline branch here: the slot's 32-bit value is the offset to seek to before
        // reading count signed rationals.
        dataStream.seek(dataStream.readUInt32(), 0);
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
        throw new NotSupportedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies references into a new array of the same length. The Rational elements are
     * shared, not cloned, and null yields null.
     */
    private static Rational[] copyRationals(Rational[] rationals) {
        Rational[] result = null;
        if (rationals != null) {
            result = new Rational[rationals.length];
            for (long i = 0; TypeUtil.castToLong(i, 10) < rationals.length; i++) {
                result[(int) i] = rationals[(int) i];
            }
        }
        return result;
    }
}
