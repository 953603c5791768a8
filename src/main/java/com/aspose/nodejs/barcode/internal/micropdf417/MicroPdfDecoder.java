/*
 * Decodes the optional fields of a macro control block from a codeword list. decode reads one
 * field per call from its designator codeword, and decodeMacro reads the leading numeric part.
 * Helpers rebuild text through the compaction classes, or numbers through base-900 arithmetic.
 * Each method moves the shared index[0] in place, usually leaving it on the last codeword it
 * consumed so that the caller's own advance reaches the next one. Results go into the MacroInfo
 * already held in result[0].
 */
package com.aspose.nodejs.barcode.internal.micropdf417;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class MicroPdfDecoder {

   /**
    * Reads the designator at index[0] without advancing; each helper steps past it itself.
    * Designators 0, 3 and 4 are text, 1 goes through decodeEci, 2 is a timestamp, and 5 and 6 are
    * integers.
    */
   public static void decode(IntList codewords, int[] index, MacroInfo[] result) {
      int mode = (Integer) codewords.get(index[0]);
      switch (mode) {
         case 0:
            result[0].setFileName(decodeText(codewords, index));
            break;
         case 1:
            result[0].setSegmentCount(decodeEci(codewords, index));
            break;
         case 2:
            result[0].setTimeStamp(decodeDate(codewords, index));
            break;
         case 3:
            result[0].setSender(decodeText(codewords, index));
            break;
         case 4:
            result[0].setAddressee(decodeText(codewords, index));
            break;
         case 5:
            result[0].setFileSize(decodeInt(codewords, index));
            break;
         case 6:
            result[0].setChecksum(decodeInt(codewords, index));
            break;
         // Any other designator skips codewords up to 899, the designator included, and leaves
         // the index on the last one skipped, before the first codeword of 900 or more.
         default:
            // skip unknown
            while (index[0] < codewords.size() && (Integer) codewords.get(index[0]) <= 899) {
               index[0]++;
            }
            if (mode <= 899) {
               index[0]--;
            }
      }
   }

   /**
    * Both numbers start at -1 and stay so when fewer than two codewords remain. The first two
    * codewords combine in base 900, and their decimal digits without the leading one feed
    * setSegmentIndex: 1 and 234 give 1134, then "134", then 134. A combined value of 0 to 9 leaves
    * an empty string, and Integer.parseInt then throws.
    */
   public static void decodeMacro(IntList codewords, int[] index, MacroInfo[] result) {
      result[0].setSegmentIndex(-1);
      result[0].setFileId(-1);

      if (remainingCount(codewords, index[0]) < 2)
         return;

      BigInteger segmentCountBi = BigInteger.ZERO;

      segmentCountBi = segmentCountBi.multiply(BigInteger.valueOf(900))
            .add(BigInteger.valueOf((Integer) codewords.get(index[0]++)));
      segmentCountBi = segmentCountBi.multiply(BigInteger.valueOf(900))
            .add(BigInteger.valueOf((Integer) codewords.get(index[0]++)));

      StringBuilder fileIdBuilder = new StringBuilder();
      IntList fileIdArray = new IntList();

      BigInteger temp = segmentCountBi;
      while (temp.compareTo(BigInteger.ZERO) > 0) {
         fileIdBuilder.append(temp.mod(BigInteger.valueOf(10)));
         temp = temp.divide(BigInteger.valueOf(10));
      }

      String fileIdStr = fileIdBuilder.toString();

      // digits were collected least significant first; reverse them, leaving out the most significant one
      for (int i = fileIdStr.length() - 2; i > -1; i--) {
         fileIdArray.add((int) fileIdStr.charAt(i));
      }

      String fileId = "";
      for (int i = 0; i < fileIdArray.size(); i++) {
         fileId += (char) (fileIdArray.get(i));
      }

      int segmentIndex = 0;
      StringBuilder segmentCount = new StringBuilder();
      IntList segments = new IntList();

      // segmentIndex stays 0, so this gathers every following codeword below 900 until a control
      // codeword or the end of the list.
      while (segmentIndex < remainingCount(codewords, index[0]) && 900 > codewords.getItem(index[0])) {
         segments.addItem(codewords.getItem(index[0]++));
      }

      // Each codeword becomes three zero-padded digits, so 7 and 42 give "007042", read as 7042. A
      // non-final 899 is instead summed with its successor. Enough codewords to pass the int range
      // make parseInt throw.
      for (int i = 0; i < segments.size(); i++) {
         int value = (Integer) segments.get(i);
         if (value >= 899 && i != segments.size() - 1) {
            segmentCount.append(value + (Integer) segments.get(i + 1));
            i++;
         } else {
            segmentCount.append(StringUtil.padLeft(String.valueOf(value), 3, '0'));
         }
      }

      result[0].setSegmentIndex(Integer.parseInt(fileId));
      result[0].setFileId(Integer.parseInt(segmentCount.toString()));

      if (remainingCount(codewords, index[0]) <= 0)
         return;

      // Backs up so that a caller that advances next lands on the control codeword instead of
      // skipping it.
      if (codewords.getItem(index[0]) >= 900) {
         index[0]--;
      }
   }

   private static int remainingCount(IntList c, int i) {
      return Math.max(c.size() - i, 0);
   }

   /**
    * Steps past the designator and lets a latched NumericCompaction turn the following codewords
    * into digits; an empty or over-long digit string makes parseInt throw.
    */
   private static int decodeInt(IntList codewords, int[] index) {
      index[0]++;
      StringBuilder[] sb = new StringBuilder[] { new StringBuilder() };
      NumericCompaction numericCompaction = new NumericCompaction(LatchShiftMode.Latch, null);
      numericCompaction.decode(codewords, index, sb);
      return Integer.parseInt(sb[0].toString());
   }

   /**
    * The digits count seconds after the Unix epoch in UTC, so 86400 gives one day after it,
    * returned without a zone.
    */
   private static LocalDateTime decodeDate(IntList codewords, int[] index) {
      index[0]++;
      StringBuilder[] sb = new StringBuilder[] { new StringBuilder() };
      NumericCompaction numericCompaction = new NumericCompaction(LatchShiftMode.Latch, null);
      numericCompaction.decode(codewords, index, sb);
      long l = Int64Utils.parse(sb[0].toString());
      LocalDateTime epoch = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
      return epoch.plusSeconds(l);
   }

   /**
    * Starts in text compaction. Latch and shift codewords hand the following codewords to a new
    * compaction chained to the current one, and that compaction appends into the shared builder.
    * 922 or 923 ends the field, and the text passes through EciHelper.applyEci.
    */
   private static String decodeText(IntList codewords, int[] index) {
      index[0]++;
      Compaction currentCompaction = new TextCompaction(LatchShiftMode.Latch, null);
      StringBuilder result = new StringBuilder();
      boolean isFirst = true;

      for (; index[0] < codewords.size(); index[0]++) {
         Compaction nextCompaction = null;
         switch ((Integer) codewords.get(index[0])) {
            case 900:
               nextCompaction = new TextCompaction(LatchShiftMode.Latch, currentCompaction);
               break;
            case 901:
               nextCompaction = new ByteCompaction(LatchShiftMode.Latch, currentCompaction, false);
               break;
            case 902:
               nextCompaction = new NumericCompaction(LatchShiftMode.Latch, currentCompaction);
               break;
            case 913:
               nextCompaction = new ByteCompaction(LatchShiftMode.Shift, currentCompaction, false);
               break;
            case 924:
               nextCompaction = new ByteCompaction(LatchShiftMode.Latch, currentCompaction, true);
               break;
            default:
               if ((Integer) codewords.get(index[0]) == 925 || (Integer) codewords.get(index[0]) == 926
                     || (Integer) codewords.get(index[0]) == 927) {
                  int alreadyIndex = EciHelper.readEci(codewords, index);
                  // Steps back because the loop's own increment still runs after the continue.
                  index[0]--;
                  // ECI marker followed by the ECI value
                  result.append((char) 257);
                  result.append((char) alreadyIndex);
                  continue;
               }
               if ((Integer) codewords.get(index[0]) == 922 || (Integer) codewords.get(index[0]) == 923) {
                  index[0]--;
                  return EciHelper.applyEci(result.toString());
               }
               // On the first pass a codeword without a latch is decoded as text, starting at that
               // same codeword. Later, any such codeword makes the method return an empty string.
               if (isFirst) {
                  index[0]--;
                  nextCompaction = new TextCompaction(LatchShiftMode.Latch, currentCompaction);
                  isFirst = false;
               } else {
                  return "";
               }
         }

         if (null != nextCompaction) {
            // decode starts just past the latch codeword and returns the compaction to resume, or
            // null.
            index[0]++;
            StringBuilder[] sb = new StringBuilder[] { result };
            currentCompaction = nextCompaction.decode(codewords, index, sb);
            result = sb[0];
         }
      }

      // Undoes the loop's final increment past the last codeword.
      index[0]--;
      return EciHelper.applyEci(result.toString());
   }

   /**
    * Combines at most two following codewords below 900 in base 900 and keeps the digits without
    * the leading one: 1 and 5 give 905, then "05". index[0] ends on the last codeword read, or on
    * the designator if none was read.
    */
   private static int decodeEci(IntList codewords, int[] index) {
      BigInteger eciBi = BigInteger.ZERO;

      index[0]++;

      for (int j = 0; j < 2 && index[0] < codewords.size() && codewords.getItem(index[0]) <= 899; j++) {
         eciBi = eciBi.multiply(BigInteger.valueOf(900))
               .add(BigInteger.valueOf((Integer) codewords.get(index[0]++)));
      }

      StringBuilder fileIdBuilder = new StringBuilder();
      IntList fileIdArray = new IntList();

      BigInteger temp = eciBi;
      while (temp.compareTo(BigInteger.ZERO) > 0) {
         fileIdBuilder.append(temp.mod(BigInteger.valueOf(10)));
         temp = temp.divide(BigInteger.valueOf(10));
      }

      String fileIdStr = fileIdBuilder.toString();

      for (int i = fileIdStr.length() - 2; i > -1; i--) {
         fileIdArray.add((int) fileIdStr.charAt(i));
      }

      String eciString = "";
      for (int i = 0; i < fileIdArray.size(); i++) {
         eciString += (char) (fileIdArray.get(i));
      }

      index[0]--;
      return IntFormatter.parse(eciString);
   }
}
