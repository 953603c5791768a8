/*
 * Decodes text-compacted codewords. Each codeword below 900 splits into high = c / 30 and low = c
 * % 30, so 65 gives 2 then 5. applyShift treats a sub-value as a group switch; otherwise charFor
 * looks it up in the active group's table and the text is appended to sb[0]. The four tables are
 * static and shared by every instance. Decoding stops at the first codeword of 900 or more, or at
 * the end of the list.
 */
package com.aspose.nodejs.barcode.internal.micropdf417;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;

public class TextCompaction implements Compaction {

   /**
    * Several names share a value; which switch applies depends on the current group in applyShift.
    */
   private static final int alphaPunctCode = 29;
   private static final int punctAlphaCode = 29;

   private static final int mixedPunctCode = 25;
   private static final int lowerMixedCode = 28;
   private static final int lowerPunctCode = 29;
   private static final int mixedAlphaCode = 28;
   private static final int alphaLowerCode = 27;
   private static final int mixedLowerCode = 27;
   private static final int alphaMixedCode = 28;
   private static final int lowerAlphaCode = 27;
   private static final int mixedPunctShiftCode = 29;

   private LatchShiftMode mode;
   private Compaction returnCompaction;
   /**
    * decode works on local copies, so this starting group never changes.
    */
   private TextSubGroup group;

   private static AlphaTable alphaTable = new AlphaTable();
   private static LowerTable lowerTable = new LowerTable();
   private static MixedTable mixedTable = new MixedTable();
   private static PunctTable punctTable = new PunctTable();

   public TextCompaction(LatchShiftMode mode, Compaction returnCompaction) {
      this(mode, returnCompaction, TextSubGroup.Alpha);
   }

   public TextCompaction(LatchShiftMode mode, Compaction returnCompaction, TextSubGroup textSub_group) {
      this.mode = mode;
      this.returnCompaction = returnCompaction;
      group = textSub_group;
   }

   @Override
   public Compaction decode(IntList codewords, int[] index, StringBuilder[] sb) {
      // One-element arrays let applyShift change group and mode in place; the prev values are
      // restored after a one-character shift.
      LatchShiftMode[] prevMode = new LatchShiftMode[] { LatchShiftMode.Latch };
      LatchShiftMode[] currentMode = new LatchShiftMode[] { LatchShiftMode.Latch };
      TextSubGroup[] prevGroup = new TextSubGroup[] { group };
      TextSubGroup[] currentGroup = new TextSubGroup[] { group };
      while (index[0] < codewords.getCount() && (Integer) codewords.get(index[0]) < 900) {
         int c = (Integer) codewords.get(index[0]++);
         int low = c % 30;
         int high = c / 30;

         int[] subC = new int[] { high, low };
         for (int i = 0; i < subC.length; i++) {
            // A switch sub-value emits nothing. A null lookup appends nothing but still counts as
            // the character.
            if (!applyShift(prevGroup, currentGroup, prevMode, currentMode, subC[i])) {
               String text = charFor(currentGroup[0], subC[i]);

               if (text != null) {
                  sb[0].append(text);
               }

               // After one shifted character the saved group and mode return: Alpha, then a shift
               // to Punct, then one mark, then Alpha again.
               if (currentMode[0] == LatchShiftMode.Shift) {
                  currentGroup[0] = prevGroup[0];
                  currentMode[0] = prevMode[0];
               }

               // A shift-mode compaction returns to the one it came from after its first
               // character; if that character was the high sub-value, the low one is not decoded.
               if (mode == LatchShiftMode.Shift) {
                  return returnCompaction;
               }
            }
         }
      }

      // Backs up so that the caller's advance lands on the control codeword.
      if (index[0] < codewords.getCount() && (Integer) codewords.get(index[0]) >= 900) {
         index[0]--;
      }

      return null;
   }

   private static String charFor(TextSubGroup group, int value) {
      switch (group) {
         case Alpha:
            return alphaTable.lookup(value);
         case Lower:
            return lowerTable.lookup(value);
         case Mixed:
            return mixedTable.lookup(value);
         case Punct:
            return punctTable.lookup(value);
         default:
            throw new com.aspose.barcode.BarCodeException("MicroPDF417 - Unexpected group");
      }
   }

   /**
    * Returns true and saves the previous group and mode when c switches the current group. In
    * Alpha, 27 and 28 latch Lower and Mixed, and 29 shifts to Punct. In Lower, 27 shifts to Alpha,
    * 28 latches Mixed and 29 shifts to Punct. In Mixed, 25 latches Punct, 27 latches Lower, 28
    * latches Alpha and 29 shifts to Punct. In Punct, 29 latches Alpha.
    */
   private static boolean applyShift(TextSubGroup[] prevGroup, TextSubGroup[] currentGroup,
         LatchShiftMode[] prevMode, LatchShiftMode[] currentMode, int c) {
      switch (currentGroup[0]) {
         case Alpha:
            switch (c) {
               case lowerAlphaCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Lower;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Latch;
                  return true;
               case alphaMixedCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Mixed;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Latch;
                  return true;
               case alphaPunctCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Punct;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Shift;
                  return true;
            }
            break;
         case Lower:
            switch (c) {
               case alphaLowerCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Alpha;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Shift;
                  return true;
               case lowerMixedCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Mixed;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Latch;
                  return true;
               case lowerPunctCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Punct;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Shift;
                  return true;
            }
            break;
         case Mixed:
            switch (c) {
               case mixedAlphaCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Alpha;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Latch;
                  return true;
               case mixedLowerCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Lower;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Latch;
                  return true;
               case mixedPunctShiftCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Punct;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Shift;
                  return true;
               case mixedPunctCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Punct;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Latch;
                  return true;
            }
            break;
         case Punct:
            switch (c) {
               case punctAlphaCode:
                  prevGroup[0] = currentGroup[0];
                  currentGroup[0] = TextSubGroup.Alpha;
                  prevMode[0] = currentMode[0];
                  currentMode[0] = LatchShiftMode.Latch;
                  return true;
            }
            break;
         default:
            throw new com.aspose.barcode.BarCodeException("Unexpected Group value");
      }

      return false;
   }
}
