/*
 * Adds nothing to BarcodeLayoutBase2: both constructors pass their arguments straight through, so
 * sizing and drawing are the superclass's own.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;

public class PlainLayout extends BarcodeLayoutBase2 {
   public PlainLayout(com.aspose.barcode.generation.BarcodeSettings settings, String data, String displayText, com.aspose.barcode.generation.CaptionSettings caption, TextEngine encoding) {
      super(settings, data, displayText, caption, encoding);
   }

   /**
    * The symbology argument is forwarded as well.
    */
   public PlainLayout(com.aspose.barcode.generation.BarcodeSettings settings, String data, String displayText, com.aspose.barcode.generation.CaptionSettings caption, TextEngine encoding, com.aspose.barcode.generation.EncodeType symbology) {
      super(settings, data, displayText, caption, encoding, symbology);
   }
}
