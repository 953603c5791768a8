/*
 * Pairs a sub-codeword value with the text a lookup table returns for it.
 */
package com.aspose.nodejs.barcode.internal.micropdf417;

public class TableEntry {
   public final int value;
   public final String text;

   public TableEntry(int value, String text) {
      this.value = value;
      this.text = text;
   }
}
