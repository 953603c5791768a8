package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class WideBarPreset extends MarginDefaultsLayout {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // Float and int literals pick different overloads here, so 8f and 10 must keep their
        // types.
        barcode.m().w().a(8f);
        barcode.m().w().a(10);
        barcode.m().w().b(1);
        barcode.a(bq.a(61f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(162f, GraphicsUnit.PIXEL));
    }
}
