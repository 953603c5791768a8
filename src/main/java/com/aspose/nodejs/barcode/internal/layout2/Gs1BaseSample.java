/*
 * Configures the BarcodeType.AZTEC layout on top of DefaultLayoutBase's shared values and then
 * sets 150-pixel top and bottom values. It also fixes the shape settings: 26 layers,
 * AztecEncodeMode.AUTO, zero data codewords, zero data bits and zero margin, empty text and reader
 * init off.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Gs1BaseSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      // Must come first so the generator values and shape settings below are applied on top of the
      // shared ones.
      super.configure(generator);
      generator.setCaptionTop(MeasurementFactory.create(150.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(150.0F, GraphicsUnit.PIXEL));
      // These run after super.configure, so they take precedence over anything the base applied to
      // the Aztec settings.
      generator.getBarcodeData().getShapeSettings().setLayers(26);
      generator.getBarcodeData().getShapeSettings().setEncodeMode(AztecEncodeMode.AUTO);
      generator.getBarcodeData().getShapeSettings().setDataCodewords(0);
      generator.getBarcodeData().getShapeSettings().setDataBits(0);
      generator.getBarcodeData().getShapeSettings().setText(StringUtil.EMPTY);
      generator.getBarcodeData().getShapeSettings().setReaderInit(false);
      generator.getBarcodeData().getShapeSettings().setMargin(0);
   }
}
