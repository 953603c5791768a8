/*
 * Maps sub-codeword values of the punctuation text group to characters for TextCompaction. lookup
 * scans the list and returns the first match, or null for any value not listed.
 */
package com.aspose.nodejs.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

public class PunctTable {
   private final List<TableEntry> entries = new ArrayList<>();

   public PunctTable() {
      entries.add(new TableEntry(0, ";"));
      entries.add(new TableEntry(1, "<"));
      entries.add(new TableEntry(2, ">"));
      entries.add(new TableEntry(3, "@"));
      entries.add(new TableEntry(4, "["));
      entries.add(new TableEntry(5, "\\"));
      entries.add(new TableEntry(6, "]"));
      entries.add(new TableEntry(7, "_"));
      entries.add(new TableEntry(8, "`"));
      entries.add(new TableEntry(9, "~"));
      entries.add(new TableEntry(10, "!"));
      entries.add(new TableEntry(11, "\r"));
      entries.add(new TableEntry(12, "\t"));
      entries.add(new TableEntry(13, ","));
      entries.add(new TableEntry(14, ":"));
      entries.add(new TableEntry(15, "\n"));
      entries.add(new TableEntry(16, "-"));
      entries.add(new TableEntry(17, "."));
      entries.add(new TableEntry(18, "$"));
      entries.add(new TableEntry(19, "/"));
      entries.add(new TableEntry(20, "\""));
      entries.add(new TableEntry(21, "|"));
      entries.add(new TableEntry(22, "*"));
      entries.add(new TableEntry(23, "("));
      entries.add(new TableEntry(24, ")"));
      entries.add(new TableEntry(25, "?"));
      entries.add(new TableEntry(26, "{"));
      entries.add(new TableEntry(27, "}"));
      // The list ends at 28 because in the punctuation group TextCompaction takes 29 as a latch
      // back to the alpha group before looking anything up.
      entries.add(new TableEntry(28, "'"));
   }

   /**
    * With entries 0 to 28 in order, a match for value v is found at position v.
    */
   public String lookup(int value) {
      for (final TableEntry e : entries) {
         if (e.value == value) {
            return e.text;
         }
      }

      return null;
   }
}
