package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class ElevenDigitPreset extends ArialTextSample {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This is eleven-character sample data; ThirteenDigitPreset runs this first and then
        // overwrites it.
        barcode.m().a("01234567890");
        barcode.a(bq.a(144f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(234f, GraphicsUnit.PIXEL));
    }
}
