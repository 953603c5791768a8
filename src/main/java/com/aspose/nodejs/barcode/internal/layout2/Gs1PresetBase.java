package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Represents abstract class for default barcode presets with data "(01)1234567890123".
 */
abstract class Gs1PresetBase extends MarginDefaultsLayout {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        super.configure(barcode);
        // Thirteen digits follow the (01) prefix, and subclasses set their sizes after this runs.
        barcode.getBarcodeData().setCodeText("(01)1234567890123");
    }
}
