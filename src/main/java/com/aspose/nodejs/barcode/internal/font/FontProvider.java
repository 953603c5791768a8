package com.aspose.nodejs.barcode.internal.font;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.fonts.FontRegistry;

/**
 * Supplies the fonts that drawing can use: their registry and their families.
 */
public interface FontProvider {
    FontRegistry getRegistry();

    FontFamily[] getFamilies();
}
