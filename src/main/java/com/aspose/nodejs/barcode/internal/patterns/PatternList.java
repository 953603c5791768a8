/*
 * Lists PatternEntry items and looks up a code by its pattern.
 */
package com.aspose.nodejs.barcode.internal.patterns;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Iterator;

public class PatternList extends ObjectList<PatternEntry> {
    /**
     * Walks the entries in list order and returns the code, not the position, of the first entry
     * whose pattern has the same length and equal elements. It returns -1 when nothing matches,
     * including for an empty list.
     */
    public int indexOfPattern(int[] pattern) {
        Iterator<PatternEntry> iterator = getEnumerator();
        while (iterator.hasNext()) {
            PatternEntry entry = iterator.next();
            if (entry.getPattern().length != pattern.length)
                continue;
            boolean equal = true;
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i] != entry.getPattern()[i]) {
                    equal = false;
                    break;
                }
            }

            if (equal)
                return entry.getCode();
        }

        return -1;
    }
}
