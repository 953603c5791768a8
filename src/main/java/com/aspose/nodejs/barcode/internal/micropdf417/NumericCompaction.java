/*
 * Turns a run of codewords below 900 into decimal digits. Each group of up to 15 codewords is read
 * as one base-900 number, and its digits, except the leading one, are appended to sb[0]. A group
 * closes after 15 codewords, at a codeword of 900 or more, or at the last codeword. decode stops
 * at the first control codeword and backs index[0] up so that the caller's advance reaches it. It
 * returns null on every path.
 */
package com.aspose.nodejs.barcode.internal.micropdf417;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;

import java.math.BigInteger;
import java.util.Iterator;

public class NumericCompaction implements Compaction {
   private static final int groupSize = 15;

   private LatchShiftMode mode;
   private Compaction parent;

   public NumericCompaction(LatchShiftMode mode, Compaction parent) {
      this.mode = mode;
      this.parent = parent;
   }

   @Override
   public Compaction decode(IntList codewords, int[] index, StringBuilder[] sb) {
      BigInteger value = BigInteger.ZERO;
      int groupIndex = 0;
      while (index[0] < codewords.size()) {
         int c = codewords.getItem(index[0]);

         boolean isModeSwitch = c >= 900;
         boolean isEnd = index[0] == codewords.size() - 1;

         if (!isModeSwitch) {
            value = value.multiply(BigInteger.valueOf(900))
                  .add(BigInteger.valueOf(c));
            groupIndex++;
         }

         // A closing group of 1 and 234 is worth 1134 and appends "134"; a group worth 0 appends
         // nothing.
         if (groupIndex == groupSize || isModeSwitch || isEnd) {
            StringBuilder valueStringBuilder = new StringBuilder();
            BigInteger tempBigVal = value;
            while (tempBigVal.compareTo(BigInteger.ZERO) > 0) {
               valueStringBuilder.append(tempBigVal.mod(BigInteger.valueOf(10)));
               tempBigVal = tempBigVal.divide(BigInteger.valueOf(10));
            }
            String valueString = valueStringBuilder.toString();
            IntList valueIntArrayList = new IntList();

            // digits were collected least significant first; reverse them, leaving out the most significant one
            for (int i = valueString.length() - 2; i > -1; i--) {
               valueIntArrayList.add((int) valueString.charAt(i));
            }

            Iterator iterator = valueIntArrayList.getIterator();
            while (iterator.hasNext()) {
               final int k = (Integer) iterator.next();
               sb[0].append((char) k);
            }

            groupIndex = 0;
            value = BigInteger.ZERO;
         }

         if (isModeSwitch) {
            index[0]--;
            return null;
         }

         index[0]++;
      }

      return null;
   }
}
