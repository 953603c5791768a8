/*
 * Holds style flags, a width pair and a color; size is four bytes of flags plus eight for the
 * SizeRecord and four for the color, 16 in all.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.render.DashStyle;

public class ShapeRecord extends StyledRecord {

    public long flags;

    public SizeRecord header;

    public ColorRecord colorInfo;

    public ShapeRecord() {
        this.flags = 0x10000;
        this.header = new SizeRecord();
        this.colorInfo = new ColorRecord();
    }

    /**
     * Flags combine 0x10000, 0x200, 0x2000 and the dash code from toStyleFlag, so DOT gives
     * 0x12202; width goes into header.width with height 0.
     */
    public ShapeRecord(Color2 color, int width, DashStyle style) {
        this.flags = 0x10000 | 0x200 | 0x2000 | StyledRecord.toStyleFlag(style);
        this.header = new SizeRecord(width, 0);
        this.colorInfo = new ColorRecord(color);
    }

    @Override
    public int size() {
        return Integer.BYTES + header.size() + colorInfo.size();
    }
}
