/*
 * Maps sub-codeword values of the mixed text group to the characters TextCompaction appends.
 * lookup scans the list and returns the first matching text, or null for a value not listed.
 */
package com.aspose.nodejs.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

public class MixedTable {
   private final List<TableEntry> entries = new ArrayList<TableEntry>();

   public MixedTable() {
      entries.add(new TableEntry(0, "0"));
      entries.add(new TableEntry(1, "1"));
      entries.add(new TableEntry(2, "2"));
      entries.add(new TableEntry(3, "3"));
      entries.add(new TableEntry(4, "4"));
      entries.add(new TableEntry(5, "5"));
      entries.add(new TableEntry(6, "6"));
      entries.add(new TableEntry(7, "7"));
      entries.add(new TableEntry(8, "8"));
      entries.add(new TableEntry(9, "9"));
      entries.add(new TableEntry(10, "&"));
      entries.add(new TableEntry(11, "\r"));
      entries.add(new TableEntry(12, "\t"));
      entries.add(new TableEntry(13, ","));
      entries.add(new TableEntry(14, ":"));
      entries.add(new TableEntry(15, "#"));
      entries.add(new TableEntry(16, "-"));
      entries.add(new TableEntry(17, "."));
      entries.add(new TableEntry(18, "$"));
      entries.add(new TableEntry(19, "/"));
      entries.add(new TableEntry(20, "+"));
      entries.add(new TableEntry(21, "%"));
      entries.add(new TableEntry(22, "*"));
      entries.add(new TableEntry(23, "="));
      entries.add(new TableEntry(24, "^"));
      // 25 is not listed and the list stops at 26, because in the mixed group TextCompaction
      // consumes 25, 27, 28 and 29 as group changes before any lookup.
      entries.add(new TableEntry(26, " "));
   }

   public String lookup(int value) {
      for (TableEntry e : entries) {
         if (e.value == value) {
            return e.text;
         }
      }

      return null;
   }
}
