package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class ShortPreset extends MarginDefaultsLayout {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // These match the values in CompactPreset, but the classes are separate, so change both
        // together.
        barcode.a(bq.a(80f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(218f, GraphicsUnit.PIXEL));
    }
}
