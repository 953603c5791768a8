package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.bitmap2.ExtTextRecord;

import java.awt.Rectangle;

public final class FilledRectShape extends SingleElementShape {
    public FilledRectShape() {
    }

    public FilledRectShape(ExtTextRecord gdiPlusOrigin, Rectangle bounds) {
        this.element = gdiPlusOrigin;
        this.bounds = bounds;
        this.lineWidth = 2;
        this.scaleX = 1;
        this.scaleY = 1;
    }

    @Override
    protected boolean isUnicode() {
        return true;
    }

    @Override
    public int getType() {
        return 84;
    }
}
