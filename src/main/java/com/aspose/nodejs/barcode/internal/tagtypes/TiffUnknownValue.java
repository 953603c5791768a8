package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.tiffenums.TiffFieldTypes;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffTags;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.UInt32Utils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

/**
 * Represents undefined data for unknown tiff tag.
 */
public final class TiffUnknownValue extends TiffEntry {
    /**
     * Keeps a tag exactly as it was given, with its raw type, count and undefined value plus the
     * stream it came from. Its value cannot be read, set or written.
     */
    private final TiffStream stream;
    private final long count;
    private final int type;
    private final long undefinedValue;

    /**
     * Initializes a new instance of the <see cref="T:TiffUnknownValue"/> class.
     *
     * @param stream         The stream.
     * @param type           The type.
     * @param tag            The tag.
     * @param count          The count.
     * @param undefinedValue The undefined value.
     */
    public TiffUnknownValue(TiffStream stream, int type, int tag, long count, long undefinedValue) {
        super(tag);
        this.stream = stream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    /**
     * Gets the tag entry count.
     */
    public long getCount() {
        return count;
    }

    /**
     * Gets undefined value.
     */
    public long getUndefinedValue() {
        return undefinedValue;
    }

    public TiffStream getStream() {
        return stream;
    }

    /**
     * Gets the type of data stored in tag value.
     */
    public int getType() {
        return TypeUtil.castToInt(Integer.valueOf(type), 8);
    }

    /**
     * Not supported.
     */
    public long getRawValue() {
        // Every value accessor and read or write method here throws NotSupportedException. Only
        // the fields passed to the constructor can be queried.
        throw new NotSupportedException();
    }

    /**
     * Not supported.
     */
    public Object getValue() {
        throw new NotSupportedException();
    }

    /**
     * Not supported.
     */
    public void setValue(Object value) {
        throw new NotSupportedException();
    }

    /**
     * Not supported.
     *
     * @param dataStream The data stream.
     */
    public long readValue(TiffStream dataStream) {
        throw new NotSupportedException();
    }

    /**
     * Converts tag data to a human-readable string.
     *
     * @return The tag, type, count and undefined value as string.
     */
    public String toString() {
        // Tag and type are printed by their TiffTag and TiffFieldTypes names, and count and
        // undefined value as numbers.
        return StringUtil.concatAll(new String[]{"Tag: ", EnumBase.getName(TiffTags.class, getUnsignedTag()),
                " Type: ", EnumBase.getName(TiffFieldTypes.class, getType()),
                " Count: ", UInt32Utils.format(getCount()),
                " Undefined value: ", UInt32Utils.format(undefinedValue)});
    }

    /**
     * Not supported. Reads the data.
     *
     * @param dataStream The data stream.
     * @param count      The count.
     */
    protected void readData(TiffStream dataStream, long count) {
        throw new NotSupportedException();
    }

    /**
     * Not supported. Writes the data.
     *
     * @param dataStream      The data stream.
     * @param dataBlockOffset The data block offset.
     */
    protected void writeData(TiffStream dataStream, long dataBlockOffset) {
        // Writing always throws, so an entry of this kind cannot be written back to a stream.
        throw new NotSupportedException();
    }

    /**
     * Creates a copy of this entry with the same stream, type, tag, count and undefined value.
     *
     * @return The new entry.
     */
    protected TiffEntry newInstance() {
        // The copy shares the same stream object and carries the same type, tag, count and
        // undefined value, so it supports exactly the same queries as the source.
        return new TiffUnknownValue(stream, type, getUnsignedTag(), count, undefinedValue);
    }
}
