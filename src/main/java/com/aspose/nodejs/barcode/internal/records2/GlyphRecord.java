/*
 * Record of type 38 and size 28. Its payloadSize comes from the first argument, and its shape data
 * is built from a copy of the color, an int and a DashStyle.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.render.DashStyle;

public class GlyphRecord extends BaseRecord {
    /**
     * The type name is fully qualified because this package declares its own ShapeRecord.
     */
    public com.aspose.nodejs.barcode.internal.records.ShapeRecord glyphs = new com.aspose.nodejs.barcode.internal.records.ShapeRecord();

    public GlyphRecord() {
        super(38L, 28, 0);
    }

    public GlyphRecord(int i, Color2 color2, int i2, DashStyle dashStyle) {
        super(38L, 28, i);
        this.glyphs = new com.aspose.nodejs.barcode.internal.records.ShapeRecord(color2.copy(), i2, dashStyle);
    }
}
