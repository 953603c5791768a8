package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class Gs1WidePreset extends Gs1PresetBase {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This uses 33 where SpacedLargePreset uses 34, and it is set after the GS1 sample data.
        barcode.m().s().a(33f);
        barcode.a(bq.a(148f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(100f, GraphicsUnit.PIXEL));
    }
}
