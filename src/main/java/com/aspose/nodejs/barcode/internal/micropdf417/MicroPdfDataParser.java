package com.aspose.nodejs.barcode.internal.micropdf417;

import com.aspose.nodejs.barcode.internal.checksum.ReversedMod10Checksum;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;

/**
 * Turns the corrected data codewords of a MicroPDF417 symbol into its text, flags and macro block.
 */
public class MicroPdfDataParser {
   /**
    * Returns null when the codewords do not parse.
    */
   public MicroPdfData parse(IntList codewords) {
      MicroPdfData data = new MicroPdfData();
      int[] index = new int[] { 0 };
      try {
         int first = codewords.size() > 0 ? (Integer) codewords.get(0) : 0;
         if (codewords.size() > 0) {
            readFlags(first, data, index);
         }
         // The GS1 start codes set the first mode: 903 text from Mixed, 904 and 905 numeric; linked
         // symbols start with 906 and 907 in their place, or 914 and 915 for a first AI 10 or 21.
         Compaction current = first == 904 || first == 905 || first == 907 || first == 914 || first == 915 ? new NumericCompaction(LatchShiftMode.Latch, null)
               : new TextCompaction(LatchShiftMode.Latch, null, first == 903 || first == 906 ? TextSubGroup.Mixed : TextSubGroup.Alpha);
         StringBuilder[] sb = new StringBuilder[] { new StringBuilder() };
         for (; index[0] < codewords.size(); index[0]++) {
            int c = (Integer) codewords.get(index[0]);
            Compaction next = null;
            switch (c) {
               case 900:
                  next = new TextCompaction(LatchShiftMode.Latch, current);
                  break;
               case 901:
                  next = new ByteCompaction(LatchShiftMode.Latch, current, false);
                  break;
               case 924:
                  next = new ByteCompaction(LatchShiftMode.Latch, current, true);
                  break;
               case 913:
                  next = new ByteCompaction(LatchShiftMode.Shift, current, false);
                  break;
               case 902:
                  next = new NumericCompaction(LatchShiftMode.Latch, current);
                  break;
               case 903:
               case 904:
               case 905:
                  // After the first codeword these stand for an FNC1 and a new mode.
                  sb[0].append((char) 0x1D);
                  next = c == 905 ? new NumericCompaction(LatchShiftMode.Latch, current)
                        : new TextCompaction(LatchShiftMode.Latch, current, c == 904 ? TextSubGroup.Mixed : TextSubGroup.Alpha);
                  break;
               case 925:
               case 926:
               case 927:
                  int eci = EciHelper.readEci(codewords, index);
                  sb[0].append((char) 257).append((char) eci);
                  index[0]--;
                  continue;
               case 928:
                  data.macro = readMacro(codewords, index);
                  continue;
               default:
                  if (c >= 900) {
                     continue;
                  }
                  // Data at the start, or after a shift came back, goes to the compaction in force.
                  index[0]--;
                  next = null == current ? new TextCompaction(LatchShiftMode.Latch, null) : current;
                  break;
            }
            index[0]++;
            Compaction back = next.decode(codewords, index, sb);
            current = null != back ? back : next;
         }
         // 905 carries AI 01 with the first 13 digits of its data; the check digit is left out.
         if (first == 905 && sb[0].length() >= 13) {
            sb[0].insert(13, new ReversedMod10Checksum(sb[0].substring(0, 13)).calculate()).insert(0, "01");
         }
         // 914 and 915 stand for the AI 10 or 21 that their data follows.
         if (first == 914 || first == 915) {
            sb[0].insert(0, first == 914 ? "10" : "21");
         }
         data.text = EciHelper.applyEci(sb[0].toString());
         return data;
      } catch (RuntimeException e) {
         return null;
      }
   }

   private static void readFlags(int first, MicroPdfData data, int[] index) {
      switch (first) {
         case 903:
         case 904:
         case 905:
            data.gs1 = true;
            break;
         case 906:
         case 907:
         case 914:
         case 915:
            data.gs1 = true;
            data.enabled = true;
            break;
         case 912:
            data.enabled = true;
            break;
         case 920:
            data.encoded = true;
            break;
         case 921:
            data.locked = true;
            break;
         default:
            return;
      }
      index[0]++;
   }

   /**
    * Reads the control block from the 928 at index[0]: segment index and file id, then the
    * optional fields (923 and a designator) and the terminator 922; leaves index[0] on its last
    * codeword.
    */
   private static MacroInfo readMacro(IntList codewords, int[] index) {
      MacroInfo[] macro = new MacroInfo[] { new MacroInfo() };
      index[0]++;
      MicroPdfDecoder.decodeMacro(codewords, index, macro);
      while (index[0] + 1 < codewords.size()) {
         int c = (Integer) codewords.get(index[0] + 1);
         if (c == 922) {
            macro[0].setLastSegment(true);
            index[0]++;
         } else if (c == 923 && index[0] + 2 < codewords.size()) {
            index[0] += 2;
            MicroPdfDecoder.decode(codewords, index, macro);
         } else {
            break;
         }
      }
      return macro[0];
   }
}
