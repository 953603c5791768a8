package com.aspose.nodejs.barcode.internal.shapes;

/**
 * GDI's PolyTextOut record with UTF-16 text.
 */
public final class ElementGroupVariantB extends ElementGroupVariantA {
    @Override
    protected boolean isUnicode() {
        return true;
    }

    @Override
    public int getType() {
        return 97;
    }
}
