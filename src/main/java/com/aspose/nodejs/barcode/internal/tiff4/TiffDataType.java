/*
 * Base for one TIFF directory entry, holding a tag, a field type, a count and a value that
 * subclasses store and serialize. readField parses an entry at a stream offset and lets
 * FactoryRegistry pick the concrete subclass. writeTo emits the entry header before the subclass
 * data, and copy pairs the subclass's createCopy with copyAttributesTo. Entries are ordered by tag
 * id through compareTo.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.mx.NamespaceException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.tagfactory2.FactoryRegistry;
import com.aspose.nodejs.barcode.internal.imaging2.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.UInt32Utils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff6.UndefinedValue;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffFieldTypes;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffTags;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;

public abstract class TiffDataType implements Comparable {
    /**
     * Full tag as read or given; getTagId, isPrivateTag and compareTo use only its low 16 bits.
     */
    private int tag;

    protected TiffDataType(int tag) {
        this.tag = tag;
    }

    public abstract long getCount();

    public final int getTag() {
        return this.tag;
    }

    public final int getTagId() {
        return this.tag & 65535;
    }

    public abstract int getType();

    public final long getByteSize() {
        return GeometryUtils.alignToFourBytes(getRawSize());
    }

    public abstract long getRawSize();

    public abstract Object getValue();

    public abstract void setValue(Object obj);

    public final boolean hasCount() {
        // Only the low 32 bits of the count matter, so a count whose low word is zero reports no
        // count.
        return (getCount() & 4294967295L) > 0;
    }

    final boolean isPrivateTag() {
        // The test is strictly above 32768: tag id 32769 is private, 32768 is not.
        return (this.tag & 65535) > 32768;
    }

    public static TiffDataType readField(TiffStreamReader reader, long offset) {
        if (reader == null) {
            throw new ArgumentNullException("dataStream");
        }
        // An entry is laid out as a 16-bit tag and a 16-bit type, then a 32-bit count at offset+4,
        // then its value or value offset at offset+8, as in the TIFF directory format.
        int[] header = reader.readUInt16s(offset, 2L);
        long countOffset = offset + 4L;
        int tag = header[0];
        int type = header[1];
        long count = reader.readUInt32(countOffset);
        long valueOffset = countOffset + 4L;
        try {
            TiffDataType create = FactoryRegistry.create(type, tag);
            // When the registry returns null, the entry becomes an UndefinedValue built from the
            // raw count and the 32-bit word at offset+8, and no further data is read for it.
            if (create == null) {
                long value = reader.readUInt32(valueOffset);
                create = new UndefinedValue(reader, type, tag, count, value);
            }
            // Overwrites whatever tag the factory set, so the entry keeps the id read from the
            // stream.
            create.tag = tag;
            if (!TypeUtil.isInstance(create, UndefinedValue.class)) {
                create.readData(reader, valueOffset, count & 4294967295L);
            }
            return create;
        } catch (RuntimeException e) {
            throw e;
        }
    }

    @Override
    public final int compareTo(Object obj) {
        if (!TypeUtil.isInstance(obj, TiffDataType.class)) {
            throw new CodedException("Expected TiffDataType type.");
        }
        TiffDataType tiffDataType = (TiffDataType) obj;
        // Tag ids lie in 0..65535, so the subtraction cannot overflow; ids 256 and 257 give -1.
        return (this.tag & 65535) - (tiffDataType.tag & 65535);
    }

    public TiffDataType copy() {
        TiffDataType createCopy = createCopy();
        copyAttributesTo(createCopy);
        return createCopy;
    }

    public final void writeTo(TiffStreamWriter writer, long offset) {
        if (writer == null) {
            throw new ArgumentNullException("dataStream");
        }
        try {
            // The header goes to the writer's current position; offset is passed only to
            // writeData. Any RuntimeException is rethrown as a NamespaceException whose text holds
            // the field type name and the original message.
            writer.writeUInt16(this.tag);
            writer.writeUInt16(getType() & 65535);
            writer.writeUInt32(getCount());
            writeData(writer, offset);
        } catch (RuntimeException e) {
            throw new NamespaceException(StringUtil.concatAll(new String[]{"Unable to Write values for ", EnumFormatter.toName(TiffFieldTypes.class, getType()), " Message : ", e.getMessage()}));
        }
    }

    public abstract long writeValues(TiffStreamWriter writer);

    @Override
    public String toString() {
        MutableStringBuilder mutableStringBuilder;
        String text;
        Object value = getValue();
        // Array values render as "{a, b, c}": every element but the last gets a trailing ", ", and
        // the last closes the brace.
        if (TypeUtil.isInstance(value, SystemArray.class)) {
            mutableStringBuilder = new MutableStringBuilder();
            mutableStringBuilder.append('{');
            SystemArray array = TypeUtil.cast(value, SystemArray.class);
            int i = 0;
            while (i < array.getLength()) {
                if (i < array.getLength() - 1) {
                    mutableStringBuilder.appendFormat("{0}, ", new Object[]{array.getValueAt(i)});
                } else {
                    mutableStringBuilder.append(array.getValueAt(i));
                    mutableStringBuilder.append('}');
                }
                i++;
            }
            text = mutableStringBuilder.toString();
        } else if (getValue() != null) {
            text = getValue().toString();
        } else {
            text = null;
        }
        return StringUtil.concatAll(new String[]{"Tag: ", EnumFormatter.toName(TiffTags.class, getTagId()), " Type: ", EnumFormatter.toName(TiffFieldTypes.class, getType()), " Count: ", UInt32Utils.format(getCount()), " Value: ", text});
    }

    protected abstract void readData(TiffStreamReader reader, long offset, long count);

    protected abstract void writeData(TiffStreamWriter writer, long offset);

    protected void copyAttributesTo(TiffDataType tiffDataType) {
        tiffDataType.tag = this.tag;
    }

    protected abstract TiffDataType createCopy();
}
