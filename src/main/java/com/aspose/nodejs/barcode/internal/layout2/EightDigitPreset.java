package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class EightDigitPreset extends MarginDefaultsLayout {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This is eight-character sample data, set after the base layout and before the pixel
        // sizes.
        barcode.m().a("01234567");
        barcode.a(bq.a(80f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(256f, GraphicsUnit.PIXEL));
    }
}
