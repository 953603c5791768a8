package com.aspose.nodejs.barcode.internal.micropdf417;

/**
 * Also decides whether a whole TextCompaction stops after one value.
 */
public enum LatchShiftMode {
         /// Use the current character group for one character
    Shift, 

         /// Set the current character group to the selected group, until next Latch selection is indicated.
    Latch 

}
