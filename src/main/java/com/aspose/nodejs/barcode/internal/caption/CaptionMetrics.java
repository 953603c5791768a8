package com.aspose.nodejs.barcode.internal.caption;

import com.aspose.nodejs.barcode.internal.drawing2.Size;

/**
 * What a caption takes beside its bars: the whole caption box (getSize), the text alone
 * (getTextSize), and the room the text sticks out past the bars on the left and on the right.
 */
public class CaptionMetrics {
   private final Size size;
   private final Size textSize;
   private final int leftOffset;
   private final int rightOffset;

   public CaptionMetrics(Size size, Size textSize, int leftOffset, int rightOffset) {
      this.size = size;
      this.textSize = textSize;
      this.leftOffset = leftOffset;
      this.rightOffset = rightOffset;
   }

   public Size getSize() {
      return size;
   }

   public Size getTextSize() {
      return textSize;
   }

   public int getLeftOffset() {
      return leftOffset;
   }

   public int getRightOffset() {
      return rightOffset;
   }
}
