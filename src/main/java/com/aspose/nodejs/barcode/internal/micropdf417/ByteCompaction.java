package com.aspose.nodejs.barcode.internal.micropdf417;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;

/**
 * Decodes byte compaction: every 5 codewords hold 6 bytes as one base-900 number. After a 901
 * latch the codewords of a last group shorter than 5 hold one byte each; after 924 (whole) every
 * group is full. A shift decodes one byte from one codeword and hands back to its parent.
 */
public class ByteCompaction implements Compaction {
   private LatchShiftMode mode;
   private Compaction parent;
   private boolean whole;

   public ByteCompaction(LatchShiftMode mode, Compaction parent, boolean whole) {
      this.mode = mode;
      this.parent = parent;
      this.whole = whole;
   }

   @Override
   public Compaction decode(IntList codewords, int[] index, StringBuilder[] sb) {
      if (mode == LatchShiftMode.Shift) {
         if (index[0] < codewords.size() && (Integer) codewords.get(index[0]) < 900) {
            sb[0].append((char) ((Integer) codewords.get(index[0]) & 0xff));
         }
         return parent;
      }
      int end = index[0];
      while (end < codewords.size() && (Integer) codewords.get(end) < 900) {
         end++;
      }
      while (index[0] < end) {
         int count = Math.min(5, end - index[0]);
         if (count == 5 && (whole || end - index[0] > 5)) {
            long value = 0;
            for (int i = 0; i < 5; i++) {
               value = value * 900 + (Integer) codewords.get(index[0]++);
            }
            for (int i = 5; i >= 0; i--) {
               sb[0].append((char) ((value >> (8 * i)) & 0xff));
            }
         } else {
            for (int i = 0; i < count; i++) {
               sb[0].append((char) ((Integer) codewords.get(index[0]++) & 0xff));
            }
         }
      }
      // Stepping back leaves the caller's increment on the mode codeword.
      index[0]--;
      return null;
   }
}
