package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * This extends DefaultLayoutBase, not MarginDefaultsLayout, unlike the other presets.
 */
class DataMatrixPreset extends DefaultLayoutBase {
    @Override
    public void configure(h barcode) {
        super.configure(barcode);
        barcode.a(bq.a(150f, GraphicsUnit.PIXEL));
        barcode.b(bq.a(150f, GraphicsUnit.PIXEL));
        // DataMatrix-specific settings
        barcode.m().v().a(DataMatrixVersion.AUTO);
        // The argument type chooses the overload, so a(0) and a(false) call setters other than
        // a(DataMatrixVersion).
        barcode.m().v().a(0);
        barcode.m().v().b(0);
        barcode.m().v().c(0);
        barcode.m().v().f(26);
        barcode.m().v().a(false);
    }
}
