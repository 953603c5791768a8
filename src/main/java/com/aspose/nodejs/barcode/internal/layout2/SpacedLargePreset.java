package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class SpacedLargePreset extends Gs1PresetBase {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This uses 34 where Gs1WidePreset uses 33, and it is set after the GS1 sample data.
        barcode.m().s().a(34f);
        barcode.a(bq.a(165f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(204f, GraphicsUnit.PIXEL));
    }
}
