/*
 * Parses the horizontal header: it checks the version, then reads each field in fixed order, and
 * write emits them again in that same order. advanceWidthMax and numberOfHMetrics are kept in ints
 * but written back as 16-bit values.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;

public class HorizontalHeaderTable extends FontTable {

    public long version;
    public short ascender;
    public short descender;
    public short lineGap;
    public int advanceWidthMax;
    public short minLeftSideBearing;
    public short minRightSideBearing;
    public short xMaxExtent;
    public short caretSlopeRise;
    public short caretSlopeRun;
    public short caretOffset;
    public short reserved1;
    public short reserved2;
    public short reserved3;
    public short reserved4;
    public short metricDataFormat;
    public int numberOfHMetrics;

    public HorizontalHeaderTable(BinaryReader reader) {
        this.version = reader.readLong();
        // Only the low 32 bits are compared, so any value whose low 32 bits are 0x00010000,
        // version 1.0, is accepted.
        if ((this.version & 0xffffffffL) != 0x00010000L) {
            throw new NotSupportedException("Unsupported font head version.");
        }
        this.ascender = reader.readShort();
        this.descender = reader.readShort();
        this.lineGap = reader.readShort();
        // Held in an int so that an unsigned 16-bit value does not turn negative.
        this.advanceWidthMax = reader.readBigEndianInt();
        this.minLeftSideBearing = reader.readShort();
        this.minRightSideBearing = reader.readShort();
        this.xMaxExtent = reader.readShort();
        this.caretSlopeRise = reader.readShort();
        this.caretSlopeRun = reader.readShort();
        this.caretOffset = reader.readShort();
        // The reserved fields are kept only so that write can reproduce the exact layout.
        this.reserved1 = reader.readShort();
        this.reserved2 = reader.readShort();
        this.reserved3 = reader.readShort();
        this.reserved4 = reader.readShort();
        this.metricDataFormat = reader.readShort();
        this.numberOfHMetrics = reader.readBigEndianInt();
    }

    @Override
    public void write(BinaryWriter writer) {
        writer.writeLong(version);
        writer.writeShort(ascender);
        writer.writeShort(descender);
        writer.writeShort(lineGap);
        // Only the low 16 bits are written; for example, 70000 would come out as 4464.
        writer.writeShort(advanceWidthMax & 0xffff);
        writer.writeShort(minLeftSideBearing);
        writer.writeShort(minRightSideBearing);
        writer.writeShort(xMaxExtent);
        writer.writeShort(caretSlopeRise);
        writer.writeShort(caretSlopeRun);
        writer.writeShort(caretOffset);
        writer.writeShort(reserved1);
        writer.writeShort(reserved2);
        writer.writeShort(reserved3);
        writer.writeShort(reserved4);
        writer.writeShort(metricDataFormat);
        // Truncated to 16 bits in the same way as advanceWidthMax.
        writer.writeShort(numberOfHMetrics & 0xffff);
    }
}
