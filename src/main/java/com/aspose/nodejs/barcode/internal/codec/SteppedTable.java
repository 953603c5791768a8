/*
 * Splits a range into equal steps capped by a top value, and finds which step a value falls in by
 * binary search.
 */
package com.aspose.nodejs.barcode.internal.codec;

public class SteppedTable {
    private final int[] table;

    public final int size() {
        return table.length;
    }

    public final int valueAt(int i) {
        return table[i];
    }

    /**
     * Example: for the table {0,4,8,10}, the value 9 gives 2, the value 12 gives 3, and any
     * negative value gives 0.
     */
    public final int floorIndex(int value) {
        int c;
        int begin = 0;
        int end = table.length;

        while ((end - begin) > 1) {
            c = (end + begin) >> 1;

            if (value == table[c])
                return c;
            else if (value < table[c])
                end = c;
            else
                begin = c;
        }

        return begin;
    }

    /**
     * With top 10, count 3 and step 4 the table is {0,4,8,10}, because top overwrites count*step
     * in the last slot.
     */
    public SteppedTable(int top, int count, int step) {
        int[] values = new int[count + 1];

        for (int i = 0; i < (values.length - 1); i++)
            values[i + 1] = values[i] + step;
        values[values.length - 1] = top;

        table = values;
    }

}
