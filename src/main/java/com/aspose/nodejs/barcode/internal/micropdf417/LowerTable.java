package com.aspose.nodejs.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

/**
 * Lower group of text compaction: 0 to 25 are a to z and 26 is a space. Values 27, 28 and 29 have no entry because applyShift treats them as group switches.
 */
public class LowerTable {
   private final List<TableEntry> entries = new ArrayList<TableEntry>();

   public LowerTable() {
      for (int value = 0; value < 26; value++) {
         entries.add(new TableEntry(value, String.valueOf((char) ('a' + value))));
      }
      entries.add(new TableEntry(26, " "));
   }

   /**
    * Linear search; returns null when no entry has the value, and callers then append nothing.
    */
   public String lookup(int value) {
      for (TableEntry e : entries) {
         if (e.value == value) {
            return e.text;
         }
      }

      return null;
   }
}
