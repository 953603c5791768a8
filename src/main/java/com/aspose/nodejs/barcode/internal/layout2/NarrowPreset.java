package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class NarrowPreset extends MarginDefaultsLayout {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This runs after super.configure, so these two pixel values are set last here.
        barcode.a(bq.a(80f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(254f, GraphicsUnit.PIXEL));
    }
}
