/*
 * Reuses the parent's layout and replay, changing only isUnicode and the type.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.bitmap2.ExtTextRecord;

/**
 * GDI's PolyTextOut record with UTF-16 text.
 */
public final class ElementGroupVariantB extends ElementGroupVariantA {
    public ElementGroupVariantB() {
    }

    /**
     * Keeps the given array itself, sets graphics mode 2, and leaves bounds empty and both scales
     * at 1.
     */
    public ElementGroupVariantB(ExtTextRecord[] elements) {
        this.elements = elements;
        this.graphicsMode = 2;
    }

    @Override
    protected boolean isUnicode() {
        return true;
    }

    @Override
    public int getType() {
        return 97;
    }
}
