package com.aspose.nodejs.barcode.internal.caption;

/**
 * A span of the caption line, from start to end in pixels from the left edge of the label, that
 * a layout hands to the text painter (for EAN and UPC: the edge digits and the guard bars).
 */
public class CaptionSpan {
   private final int start;
   private final int end;

   public CaptionSpan(int start, int end) {
      this.start = start;
      this.end = end;
   }

   public int getStart() {
      return start;
   }

   public int getEnd() {
      return end;
   }
}
