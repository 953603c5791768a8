/*
 * Static encoders that every record writer uses to put fields onto a ByteOutput in a fixed order.
 * The compound helpers are built from smaller ones: writeComplexBlock uses writeBox,
 * writeExtendedHeader goes through writeExtendedBlock and writeBaseBlock, and the array helpers
 * use the pair helpers. writeBaseRecord is overloaded, so the compile-time type of its argument
 * decides what it writes: type and size, type, size and payloadSize, or four colour channels.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records.BoundsData;
import com.aspose.nodejs.barcode.internal.records.ColorRecord;
import com.aspose.nodejs.barcode.internal.records.ExtendedTextRecord;
import com.aspose.nodejs.barcode.internal.records.FlaggedRecord;
import com.aspose.nodejs.barcode.internal.records.FullTextRecord;
import com.aspose.nodejs.barcode.internal.records.IntArrayRecord;
import com.aspose.nodejs.barcode.internal.records.LabelRecord;
import com.aspose.nodejs.barcode.internal.records.PointRecord;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records.ShapeRecord;
import com.aspose.nodejs.barcode.internal.records.ShortPairRecord;
import com.aspose.nodejs.barcode.internal.records.SizeRecord;
import com.aspose.nodejs.barcode.internal.records.StyledArrayRecord;
import com.aspose.nodejs.barcode.internal.records.TextRecord;
import com.aspose.nodejs.barcode.internal.records2.BaseRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class PrimitiveWriter {
    /**
     * The common header: recordType, then recordSize encoded by TypeUtil.toBytes with argument 9.
     */
    public static void writeBaseRecord(Record record, ByteOutput output) {
        output.write(record.recordType);
        output.write(TypeUtil.toBytes(Integer.valueOf(record.recordSize), 9));
    }

    /**
     * Chosen for BaseRecord arguments; writes the common header first, then payloadSize in the
     * same encoding.
     */
    public static void writeBaseRecord(BaseRecord baseRecord, ByteOutput output) {
        writeBaseRecord((Record) baseRecord, output);
        output.write(TypeUtil.toBytes(Integer.valueOf(baseRecord.payloadSize), 9));
    }

    /**
     * Despite sharing the name, writes no header: only red, green, blue and alpha, in that order.
     */
    public static void writeBaseRecord(ColorRecord colorRecord, ByteOutput output) {
        output.write(colorRecord.red);
        output.write(colorRecord.green);
        output.write(colorRecord.blue);
        output.write(colorRecord.alpha);
    }

    /**
     * flags, then the header's width and height as ints, then colorInfo through whichever
     * writeBaseRecord overload its type selects.
     */
    public static void writeTriplet(ShapeRecord shapeRecord, ByteOutput output) {
        output.write(shapeRecord.flags);
        writePointPair(shapeRecord.header, output);
        writeBaseRecord(shapeRecord.colorInfo, output);
    }

    /**
     * The payload sits between flag and kind, so a reader meets flag, then the payload bytes, then
     * kind.
     */
    public static void writeWrappedItem(FlaggedRecord flaggedRecord, ByteOutput output) {
        output.write(flaggedRecord.flag);
        writeBaseRecord(flaggedRecord.payload, output);
        output.write(flaggedRecord.kind);
    }

    /**
     * Both values go through writeInt, while writeSizePair uses plain write for its fields.
     */
    public static void writePointPair(SizeRecord sizeRecord, ByteOutput output) {
        output.writeInt(sizeRecord.width);
        output.writeInt(sizeRecord.height);
    }

    public static void writeSizePair(ShortPairRecord shortPairRecord, ByteOutput output) {
        output.write(shortPairRecord.width);
        output.write(shortPairRecord.height);
    }

    public static void writeBox(RectRecord rectRecord, ByteOutput output) {
        output.writeInt(rectRecord.left);
        output.writeInt(rectRecord.top);
        output.writeInt(rectRecord.right);
        output.writeInt(rectRecord.bottom);
    }

    /**
     * Each coordinate is converted by TypeUtil.toBytes with argument 10 before it is written.
     */
    public static void writeFixedPair(PointRecord pair, ByteOutput output) {
        output.write(TypeUtil.toBytes(Long.valueOf(pair.offsetX), 10));
        output.write(TypeUtil.toBytes(Long.valueOf(pair.offsetY), 10));
    }

    /**
     * Writes each element in index order with no leading count; an empty array writes nothing.
     */
    public static void writeLongArray(long[] elements, ByteOutput output) {
        for (int i = 0; i < elements.length; i++) {
            output.write(elements[i]);
        }
    }

    public static void writeIntArray(int[] elements, ByteOutput output) {
        for (int i = 0; i < elements.length; i++) {
            output.writeInt(elements[i]);
        }
    }

    /**
     * Order: dimensions, textLength, valuesOffset, options, clipRect, endOffset, the text bytes,
     * padding zero bytes, then the glyph indices.
     */
    public static void writeComplexBlock(LabelRecord labelRecord, ByteOutput output) {
        writePointPair(labelRecord.dimensions, output);
        output.write(TypeUtil.toBytes(Long.valueOf(labelRecord.textLength), 10));
        output.write(TypeUtil.toBytes(Long.valueOf(labelRecord.valuesOffset), 10));
        output.write(labelRecord.options);
        writeBox(labelRecord.clipRect, output);
        output.write(TypeUtil.toBytes(Long.valueOf(labelRecord.endOffset), 10));
        output.write(labelRecord.textBytes);
        // A new byte array is zero-filled, so a padding of 3 writes three zero bytes; a negative
        // padding throws NegativeArraySizeException.
        output.write(new byte[labelRecord.padding]);
        writeLongArray(labelRecord.glyphIndices, output);
    }

    public static void writeAnnotated(IntArrayRecord values, ByteOutput output) {
        output.write(TypeUtil.toBytes(Long.valueOf(values.flags), 10));
        output.write(TypeUtil.toBytes(Long.valueOf(values.position), 10));
        // flags and position are always written; entries follow only when the array is non-empty.
        if (0 < values.entries.length) {
            writeIntArray(values.entries, output);
        }
    }

    /**
     * FullTextRecord is accepted where ExtendedTextRecord is expected, so it is a subtype. Its
     * base and extended blocks come before detail.
     */
    public static void writeExtendedHeader(FullTextRecord fullTextRecord, ByteOutput output) {
        writeExtendedBlock(fullTextRecord, output);
        writeAnnotated(fullTextRecord.detail, output);
    }

    /**
     * Base block first, then the label, info and extra bytes as stored.
     */
    public static void writeExtendedBlock(ExtendedTextRecord textRecord, ByteOutput output) {
        writeBaseBlock(textRecord, output);
        output.write(textRecord.labelBytes);
        output.write(textRecord.infoBytes);
        output.write(textRecord.extraBytes);
    }

    public static void writeBaseBlock(TextRecord textRecord, ByteOutput output) {
        output.writeInt(textRecord.rows);
        output.writeInt(textRecord.columns);
        output.writeInt(textRecord.marginX);
        output.writeInt(textRecord.marginY);
        // The cast to long fixes which write overload encodes dpi.
        output.write((long) textRecord.dpi);
        output.write(textRecord.hasBorder);
        output.write(textRecord.hasShadow);
        output.write(textRecord.hasFill);
        output.write(textRecord.mode);
        output.write(textRecord.alignment);
        output.write(textRecord.rotation);
        output.write(textRecord.encoding);
        // The ratio contributes only its packedNibbles field.
        output.write(textRecord.ratio.packedNibbles);
        output.write(textRecord.textBytes);
    }

    /**
     * Each SizeRecord becomes two writeInt calls, so n pairs make 2n calls.
     */
    public static void writePointArray(SizeRecord[] pairs, ByteOutput output) {
        for (int i = 0; i < pairs.length; i++) {
            writePointPair(pairs[i], output);
        }
    }

    /**
     * Each pair goes through writeSizePair, whose encoding depends on the write overload that
     * matches the field types.
     */
    public static void writeSizeArray(ShortPairRecord[] pairs, ByteOutput output) {
        for (int i = 0; i < pairs.length; i++) {
            writeSizePair(pairs[i], output);
        }
    }

    /**
     * The order is the matrix row by row, then the translation.
     */
    public static void writeMatrix(BoundsData boundsData, ByteOutput output) {
        output.write(boundsData.m00);
        output.write(boundsData.m01);
        output.write(boundsData.m10);
        output.write(boundsData.m11);
        output.write(boundsData.dx);
        output.write(boundsData.dy);
    }

    /**
     * Order: flags, scale, reserved, colorInfo, recordType, totalLength, then the values only if
     * there are any.
     */
    public static void writeLabeled(StyledArrayRecord arrayRecord, ByteOutput output) {
        output.write(arrayRecord.flags);
        output.write(TypeUtil.toBytes(Long.valueOf(arrayRecord.scale), 10));
        output.write(arrayRecord.reserved);
        writeBaseRecord(arrayRecord.colorInfo, output);
        output.write(arrayRecord.recordType);
        output.write(TypeUtil.toBytes(Long.valueOf(arrayRecord.totalLength), 10));

        if (0 < arrayRecord.values.length) {
            writeLongArray(arrayRecord.values, output);
        }
    }
}
