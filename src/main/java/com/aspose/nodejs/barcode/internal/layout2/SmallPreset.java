package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class SmallPreset extends Gs1PresetBase {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This is applied after the base class has set the GS1 sample data.
        barcode.a(bq.a(72f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(158f, GraphicsUnit.PIXEL));
    }
}
