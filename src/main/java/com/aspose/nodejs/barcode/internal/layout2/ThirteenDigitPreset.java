package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class ThirteenDigitPreset extends ElevenDigitPreset {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This replaces the eleven-character data from ElevenDigitPreset; below, 144 stays and 234
        // becomes 270.
        barcode.m().a("0123456789012");
        barcode.a(bq.a(144f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(270f, GraphicsUnit.PIXEL));
    }
}
