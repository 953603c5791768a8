package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class MediumPreset extends Gs1PresetBase {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // These match the values in Gs1MediumPreset, but the classes are separate, so change both
        // together.
        barcode.a(bq.a(80f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(192f, GraphicsUnit.PIXEL));
    }
}
