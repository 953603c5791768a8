package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class BasicPreset extends MarginDefaultsLayout {
    @Override
    public void configure(h barcode) {
        // The base settings are applied first, and the two pixel values below are applied after
        // them.
        super.configure(barcode);
        barcode.a(bq.a(80f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(244f, GraphicsUnit.PIXEL));
    }
}
