/*
 * Stores two coordinates, taken from ints or from a Size's width and height, each passed through
 * MathHelper.abs and then TypeUtil.wrapToBits with 9. size reports Long.BYTES, eight bytes for the
 * pair.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PointRecord extends BaseRecord {
    public long offsetX;

    public long offsetY;

    public PointRecord() {
        this.offsetX = 0;
        this.offsetY = 0;
    }

    /**
     * Both coordinates go through the same abs-then-wrap steps as the Size constructor, so equal
     * values give equal records either way.
     */
    public PointRecord(int x, int y) {
        this.offsetX = TypeUtil.wrapToBits(MathHelper.abs(x), 9);
        this.offsetY = TypeUtil.wrapToBits(MathHelper.abs(y), 9);
    }

    public PointRecord(Size location) {
        this.offsetX = TypeUtil.wrapToBits(MathHelper.abs(location.getWidth()), 9);
        this.offsetY = TypeUtil.wrapToBits(MathHelper.abs(location.getHeight()), 9);
    }

    @Override
    public int size() {
        return Long.BYTES;
    }
}
