/*
 * Sizes one row per whitespace-separated token of the data: a text row first, then repeating
 * groups of three module-high rows followed by a text row.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class QuadBarLayout extends BarcodeLayoutBase2 {
   public QuadBarLayout(com.aspose.barcode.generation.BarcodeSettings settings, String data, String displayText, com.aspose.barcode.generation.CaptionSettings caption, TextEngine encoding) {
      super(settings, data, displayText, caption, encoding);
   }

   public QuadBarLayout(com.aspose.barcode.generation.BarcodeSettings settings, String data, String displayText, com.aspose.barcode.generation.CaptionSettings caption, TextEngine encoding, com.aspose.barcode.generation.EncodeType symbology) {
      super(settings, data, displayText, caption, encoding, symbology);
   }

   @Override
   protected int[] computeModuleSizes(int packet, int vertical, AutoSizeMode autoSize) {
      int moduleHeight = packet;
      // Each whitespace-separated token is one row. With a count other than 1 + 4k, the rows of
      // the last incomplete group keep height 0.
      int barCount = StringUtil.splitWhitespace(this.data).length;
      int textVertical = (int)MathHelper.roundToEven((float)packet * this.context.getGraphicsStyle().getAspectRatio());
      if (autoSize != AutoSizeMode.NONE) {
         // groups counts the first text row plus one per complete group of four. With 9 tokens,
         // vertical 300 and packet 2, that gives 3 groups and text rows of (300 - 12) / 3 = 96.
         int groups = 1 + (barCount - 1) / 4;
         textVertical = (vertical - (barCount - groups) * moduleHeight) / groups;
         if (autoSize == AutoSizeMode.NEAREST) {
            // NEAREST keeps text rows at least 34 modules high.
            textVertical = textVertical < packet * 34 ? packet * 34 : textVertical;
         }
      }

      int[] heights = new int[barCount];
      heights[0] = textVertical;

      // With 9 tokens, rows 1 to 3 and 5 to 7 get the module height and rows 4 and 8 the text
      // height.
      for(int i = 1; i + 3 < barCount; i += 4) {
         heights[i] = moduleHeight;
         heights[i + 1] = moduleHeight;
         heights[i + 2] = moduleHeight;
         heights[i + 3] = textVertical;
      }

      if (autoSize == AutoSizeMode.INTERPOLATION) {
         int total = 0;

         for(int i = 0; i < heights.length; ++i) {
            total += heights[i];
         }

         // spread the remaining height over the rows one unit at a time
         int i = 0;

         // The remainder is spread from row 0 onward across every row, including any zero-height
         // rows of an incomplete group.
         for(int more = vertical - total; more > 0; --more) {
            heights[i % heights.length]++;
            ++i;
         }
      }

      return heights;
   }
}
