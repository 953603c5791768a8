package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class SpacedPreset extends MarginDefaultsLayout {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This runs after super.configure and before this preset's own two pixel values.
        barcode.m().u().a(10f);
        barcode.a(bq.a(69f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(202f, GraphicsUnit.PIXEL));
    }
}
