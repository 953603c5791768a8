/*
 * Sizes five stacked rows (a text row, three rows one module high, and a second text row) and
 * returns their heights in that order.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class FivePartLayout extends BarcodeLayoutBase2 {
   public FivePartLayout(com.aspose.barcode.generation.BarcodeSettings settings, String data, String displayText, com.aspose.barcode.generation.CaptionSettings caption, TextEngine encoding) {
      super(settings, data, displayText, caption, encoding);
   }

   public FivePartLayout(com.aspose.barcode.generation.BarcodeSettings settings, String data, String displayText, com.aspose.barcode.generation.CaptionSettings caption, TextEngine encoding, com.aspose.barcode.generation.EncodeType symbology) {
      super(settings, data, displayText, caption, encoding, symbology);
   }

   @Override
   protected int[] computeModuleSizes(int packet, int vertical, AutoSizeMode autoSize) {
      int moduleHeight = packet;
      // Without auto-sizing, each text row is the module height times the aspect ratio, rounded.
      int textVertical = (int)MathHelper.roundToEven((float)packet * this.context.getGraphicsStyle().getAspectRatio());
      if (autoSize != AutoSizeMode.NONE) {
         // Auto-sizing splits what remains after the three module rows between the two text rows:
         // vertical 200 with packet 2 gives (200 - 6) / 2 = 97.
         textVertical = (vertical - 3 * moduleHeight) / 2;
         if (autoSize == AutoSizeMode.NEAREST) {
            // NEAREST keeps each text row at least 33 modules high, which is 66 for packet 2.
            textVertical = textVertical < packet * 33 ? packet * 33 : textVertical;
         }
      }

      int[] heights = new int[]{textVertical, moduleHeight, moduleHeight, moduleHeight, textVertical};
      if (autoSize == AutoSizeMode.INTERPOLATION) {
         int total = 0;

         for(int i = 0; i < heights.length; ++i) {
            total += heights[i];
         }

         // spread the remaining height over the rows one unit at a time
         int i = 0;

         // Vertical 201 in the example above leaves 1 unit, which goes to the first row; a
         // negative remainder shrinks nothing.
         for(int more = vertical - total; more > 0; --more) {
            heights[i % heights.length]++;
            ++i;
         }
      }

      return heights;
   }
}
