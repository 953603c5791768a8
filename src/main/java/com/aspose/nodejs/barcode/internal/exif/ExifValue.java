/*
 * Holds one EXIF metadata entry for an encoder: the directory it belongs to, a type code from
 * ExifValueType, an element count, and a LongKey that refers to a block filled with the value
 * bytes through MemoryHelper. Each constructor picks the type code, allocates count times the
 * element size, and writes the elements in order; the single byte, short and long constructors
 * also keep the scalar in an int field read by getValue. The package-private getData gives the
 * block to other code in this package.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.interop.MemoryHelper;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.ms.System.Text.AsciiEncoding;

/// <summary>
/// Metadata value for EXIF.
/// </summary>
public final class ExifValue implements Disposable2 {
    /**
     * Directory id of the entry; unlike the other fields it can be replaced after construction.
     */
    private EncoderParamId directory;
    /**
     * Number of elements, not bytes; for example, three RATIONAL pairs give count 3 and a 24-byte
     * block.
     */
    private int count;
    private int type;
    /**
     * Copy of a single scalar; the array, string, rational and range constructors leave it 0.
     */
    private int value;
    /**
     * Refers to the block holding the value bytes; the four-int constructor wraps a given int
     * instead of allocating.
     */
    private LongKey data;

    private ExifValue() {
    }

    public ExifValue(EncoderParamId directory, byte value) {
        this.directory = directory;
        this.count = 0x00000001;
        this.type = ExifValueType.BYTE;
        this.data = MemoryHelper.allocate(1);
        // The byte is widened without sign, so (byte) 0xFF is kept as 255 rather than -1.
        this.value = ((int) value) & 0xFF;
        MemoryHelper.writeByte(data, value);
    }

    public ExifValue(EncoderParamId directory, byte[] value) {
        this.directory = directory;
        this.count = value.length;
        this.type = ExifValueType.BYTE;
        this.data = MemoryHelper.allocate(0x0001 * count);
        MemoryHelper.copyBytesToPointer(value, 0, data, count);
    }

    public ExifValue(EncoderParamId directory, short value) {
        this.directory = directory;
        this.count = 0x00000001;
        this.type = ExifValueType.SHORT;
        this.data = MemoryHelper.allocate(2);
        // A short widens with its sign, so (short) 0xFFFF is kept as -1.
        this.value = value;
        MemoryHelper.writeShort(data, value);
    }

    public ExifValue(EncoderParamId directory, short[] value) {
        this.directory = directory;
        this.count = value.length;
        this.type = ExifValueType.SHORT;
        this.data = MemoryHelper.allocate(0x0002 * count);
        MemoryHelper.copyShortsToPointer(value, 0, data, count);
    }

    public ExifValue(EncoderParamId directory, long value) {
        this.directory = directory;
        this.count = 0x00000001;
        this.type = ExifValueType.LONG;
        this.data = MemoryHelper.allocate(4);
        // Only the low 32 bits are kept in both the field and the block, so 0x100000001L stores 1.
        this.value = (int) value;
        MemoryHelper.writeInt(data, (int) value);
    }

    public ExifValue(EncoderParamId directory, long[] value) {
        this.directory = directory;
        this.count = value.length;
        this.type = ExifValueType.LONG;
        this.data = MemoryHelper.allocate(0x0004 * count);
        // Each element is narrowed to an int first because a LONG takes four bytes in the block.
        int[] v = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            v[i] = (int) value[i];
        }
        MemoryHelper.copyIntsToPointer(v, 0, data, count);
    }

    public ExifValue(EncoderParamId directory, String value) {
        this.directory = directory;
        AsciiEncoding encoding = new AsciiEncoding();
        // The block is sized from the encoder's byte count, and count takes that length, so for
        // ASCII count is in bytes, not characters.
        byte[] bytes = new byte[encoding.getByteCount(value)];
        encoding.getBytes(value, 0, value.length(), bytes, 0);
        this.count = bytes.length;
        this.type = ExifValueType.ASCII;
        this.data = MemoryHelper.allocate(count);
        MemoryHelper.copyBytesToPointer(bytes, 0, data, count);
    }

    public ExifValue(EncoderParamId directory, byte value, boolean undefined) {
        this.directory = directory;
        this.count = 0x00000001;
        // The flag only chooses UNDEFINED over BYTE; the layout is one byte either way, and value
        // stays 0.
        if (undefined)
            this.type = ExifValueType.UNDEFINED;
        else
            this.type = ExifValueType.BYTE;
        this.data = MemoryHelper.allocate(1);
        MemoryHelper.writeByte(data, value);
    }

    public ExifValue(EncoderParamId directory, byte[] value, boolean undefined) {
        this.directory = directory;
        this.count = value.length;
        if (undefined)
            this.type = ExifValueType.UNDEFINED;
        else
            this.type = ExifValueType.BYTE;
        this.data = MemoryHelper.allocate(count);
        MemoryHelper.copyBytesToPointer(value, 0, data, count);
    }

    public ExifValue(EncoderParamId directory, int value1, int value2) {
        this.directory = directory;
        this.count = 0x00000001;
        this.type = ExifValueType.RATIONAL;
        this.data = MemoryHelper.allocate(8);
        // Numerator then denominator, as two 4-byte ints, giving 8 bytes for one RATIONAL.
        int[] i = new int[]{value1, value2};
        MemoryHelper.copyIntsToPointer(i, 0, data, i.length);
    }

    public ExifValue(EncoderParamId directory, int[] value1, int[] value2) {
        // Unequal lengths are rejected before any field is set or any memory is allocated.
        if (value1.length != value2.length) {
            throw new ArgumentException("Invalid parameter used.");
        }

        this.directory = directory;
        this.count = value1.length;
        this.type = ExifValueType.RATIONAL;
        this.data = MemoryHelper.allocate(0x0004 * count * 2);
        for (int i = 0; i < count; i++) {
            // Pair i starts at byte i * 8, numerator first and denominator 4 bytes later; for
            // example, pair 2 fills bytes 16 to 23.
            MemoryHelper.writeIntAt(data, i*8, value1[i]);
            MemoryHelper.writeIntAt(data, i*8 + 4, value2[i]);
        }
    }

    public ExifValue(EncoderParamId directory, long value1, long value2) {
        this.directory = directory;
        this.count = 0x00000001;
        // Uses the same 8-byte, two-int layout as RATIONAL, with both inputs narrowed to their low
        // 32 bits.
        this.type = ExifValueType.LONG_RANGE;
        this.data = MemoryHelper.allocate(8);
        int[] i = new int[]{(int) value1, (int) value2};
        MemoryHelper.copyIntsToPointer(i, 0, data, i.length);
    }

    public ExifValue(EncoderParamId directory, long[] value1, long[] value2) {
        if (value1.length != value2.length) {
            throw new ArgumentException("Invalid parameter used.");
        }

        this.directory = directory;
        this.count = value1.length;
        this.type = ExifValueType.LONG_RANGE;
        this.data = MemoryHelper.allocate(0x0004 * count * 2);
        LongKey ptr = data;
        for (int i = 0; i < count; i++) {
            MemoryHelper.writeIntAt(ptr, i*8, (int) value1[i]);
            MemoryHelper.writeIntAt(ptr, i*8 + 4, (int) value2[i]);
        }
    }

    /**
     * Turns the given int into the data reference and takes count and type unchanged; nothing is
     * allocated or checked.
     */
    public ExifValue(EncoderParamId directory, int count, int type, int data) {
        this.directory = directory;
        this.data = LongKey.fromLong(data);
        this.count = count;
        this.type = type;
    }

    public ExifValue(EncoderParamId directory, int value1, int value2, int value3, int value4) {
        this.directory = directory;
        this.count = 0x00000001;
        this.type = ExifValueType.RATIONAL_RANGE;
        this.data = MemoryHelper.allocate(16);
        int[] i = new int[]{value1, value2, value3, value4};
        MemoryHelper.copyIntsToPointer(i, 0, data, 4);
    }

    public ExifValue(EncoderParamId directory, int[] value1, int[] value2, int[] value3, int[] value4) {
        // All four arrays must share one length; the three comparisons cover every pair by
        // transitivity.
        if ((value1.length != value2.length) ||
                (value3.length != value4.length) ||
                (value1.length != value3.length)) {
            throw new ArgumentException("Invalid parameter used.");
        }

        this.directory = directory;
        this.count = value1.length;
        this.type = ExifValueType.RATIONAL_RANGE;
        this.data = MemoryHelper.allocate(0x0004 * count * 4);
        LongKey ptr = data;
        for (int i = 0; i < count; i++) {
            // Entry i takes 16 bytes starting at i * 16, holding the four ints in argument order;
            // for example, entry 1 spans bytes 16 to 31.
            MemoryHelper.writeIntAt(ptr, i*16, value1[i]);
            MemoryHelper.writeIntAt(ptr, i*16 + 4, value2[i]);
            MemoryHelper.writeIntAt(ptr, i*16 + 8, value3[i]);
            MemoryHelper.writeIntAt(ptr, i*16 + 12, value4[i]);
        }
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ExifValue"/> class.
    /// </summary>
    /// <param name="directory">The directory.</param>
    /// <param name="value">The value.</param>
    @Deprecated
    public ExifValue(EncoderParamId directory, int value) {
        // Keeps the int only in value with type BYTE; unlike the other constructors it allocates
        // no block for data and does not narrow the int.
        this.directory = directory;
        this.count = 0x00000001;
        this.type = ExifValueType.BYTE;
        this.value = value;
    }


    /// <summary>
    /// Gets or sets the directory.
    /// </summary>
    /// <value>
    /// The directory.
    /// </value>
    public EncoderParamId getDirectory() {
        return directory;
    }

    public void setDirectory(EncoderParamId value) {
        directory = value;
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <value>
    /// The value.
    /// </value>
    @Deprecated
    public int getValue() {
        return value;
    }

    /// <summary>
    /// Number of the values.
    /// </summary>
    public int getCount() {
        return count;
    }

    /// <summary>
    /// Type of the value.
    /// </summary>
    public int getType() {
        return type;
    }

    /// <summary>
    /// Gets type code of the value.
    /// </summary>
    public int getTypeCode() {
        // Returns the same code as getType.
        return type;
    }

    /**
     * The block holds count times the element size of the type; for ASCII this is the encoded byte
     * length.
     */
    LongKey getData() {
        return data;
    }

    private void setFlag(boolean v) {
    }

    @Override
    public void dispose() {
        setFlag(true);
    }
}
