/*
 * Holds two offsets from a Size's width and height, each passed through MathHelper.abs and
 * TypeUtil.wrapToBits with 9, the same conversion PointRecord uses. size reports two four-byte
 * values, eight bytes.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PositionRecord extends BaseRecord {
    public long offsetX;

    public long offsetY;

    public PositionRecord() {
        this.offsetX = 0;
        this.offsetY = 0;
    }

    public PositionRecord(Size point) {
        this.offsetX = TypeUtil.wrapToBits(MathHelper.abs(point.getWidth()), 9);
        this.offsetY = TypeUtil.wrapToBits(MathHelper.abs(point.getHeight()), 9);
    }

    @Override
    public int size() {
        return 2 * Integer.BYTES;
    }
}
