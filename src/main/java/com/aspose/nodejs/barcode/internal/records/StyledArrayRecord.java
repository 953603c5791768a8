/*
 * Holds flags, a scale, reserved and length words, a color, a record type and a trailing long
 * array. size counts six four-byte words plus four bytes per value, so two values give 32. The
 * constructors differ in flags and scale: zeros, a color-only form, or a pen form carrying width
 * and dash style.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.DashStyle;

public class StyledArrayRecord extends StyledRecord {

    public long flags;

    public long scale;

    public long reserved;

    public ColorRecord colorInfo;

    public long recordType;

    public long totalLength;

    public long[] values;

    private final static int baseSize = 6 * Integer.BYTES;

    public StyledArrayRecord () {
        flags = 0;
        scale = 0;
        reserved = 0;
        colorInfo = new ColorRecord();
        recordType = 6;
        totalLength = 0;
        values = new long[0];
    }

    /**
     * flags 0x2200 and scale 1 are fixed here; reserved and totalLength keep Java's default of 0.
     */
    public StyledArrayRecord(Color2 color) {
        this.flags = 0x2200;
        this.scale = 1;
        this.colorInfo = new ColorRecord(color);
        this.recordType = 6;
        this.values = new long[0];
    }

    /**
     * Flags match ShapeRecord's, 0x12200 plus the dash code, so DASH_DOT_DOT gives 0x12204; width
     * is passed through TypeUtil.wrapToBits with 9 into scale.
     */
    public StyledArrayRecord (Color2 color, int width, DashStyle penStyle) {
        this.flags = 0x10000 | 0x200 | 0x2000 | StyledRecord.toStyleFlag(penStyle);
        this.scale = TypeUtil.wrapToBits(width, 9);
        this.colorInfo = new ColorRecord(color);
        this.recordType = 6;
        this.values = new long[0];
    }

    /**
     * Each entry of values is a long but counts four bytes here, like the header words.
     */
    @Override
    public int size () {
        return baseSize + values.length * Integer.BYTES;
    }


}
