package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ak;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class TextFontPreset extends MarginDefaultsLayout {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        // This size is in millimetres while the two sizes below are pixels; each value carries its
        // own unit.
        barcode.m().b(bq.a(32f, GraphicsUnit.MILLIMETER));
        // This is Arial at 12 points.
        barcode.m().m().a(ak.a("Arial", 12f, GraphicsUnit.POINT, 96f, 0));
        barcode.a(bq.a(144f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(180f, GraphicsUnit.PIXEL));
    }
}
