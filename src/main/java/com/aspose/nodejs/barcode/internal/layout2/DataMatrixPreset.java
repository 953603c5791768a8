/*
 * Preset on the base layout that sets both caption top and bottom to 150 pixels. It then writes a
 * fixed group of values through the spacing settings object: automatic version, zero id, count and
 * file id, UTF-8 ECI encoding, and reader programming off.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class DataMatrixPreset extends DefaultLayoutBase {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        super.configure(barcode);
        barcode.setCaptionTop(MeasurementFactory.create(150f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(150f, GraphicsUnit.PIXEL));
        // DataMatrix-specific settings
        barcode.getBarcodeData().getSpacingSettings().setVersion(DataMatrixVersion.AUTO);
        // Id, count and file id are each reset to zero here, so any values left by the parent or
        // by an earlier use of the same generator are overwritten.
        barcode.getBarcodeData().getSpacingSettings().setBarcodeId(0);
        barcode.getBarcodeData().getSpacingSettings().setBarcodesCount(0);
        barcode.getBarcodeData().getSpacingSettings().setFileId(0);
        barcode.getBarcodeData().getSpacingSettings().setEciEncoding(ECIEncodings.UTF8);
        barcode.getBarcodeData().getSpacingSettings().setReaderProgramming(false);
    }
}
