/*
 * SingleElementShape variant that reports itself as not Unicode and returns the same type id as
 * FilledRectShape.
 */
package com.aspose.nodejs.barcode.internal.shapes;

public final class PlainRectShape extends SingleElementShape {

    @Override
    protected boolean isUnicode() {
        return false;
    }

    @Override
    public int getType() {
        return 84;
    }
}
