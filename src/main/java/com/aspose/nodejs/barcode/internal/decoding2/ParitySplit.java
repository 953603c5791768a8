package com.aspose.nodejs.barcode.internal.decoding2;

import java.util.ArrayList;
import java.util.List;

/**
 * One way to share a DataBar character's modules between its odd and its even elements, with the
 * widest element each side may have (the character groups of ISO/IEC 24724).
 */
class ParitySplit
{
    /** Rows of { modules, oddSum, evenSum, oddMaxWidth, evenMaxWidth }. */
    private static final int[][] GROUPS = {
        // DataBar Omnidirectional, outside characters
        { 16, 12, 4, 8, 1 }, { 16, 10, 6, 6, 3 }, { 16, 8, 8, 4, 5 }, { 16, 6, 10, 3, 6 }, { 16, 4, 12, 1, 8 },
        // DataBar Omnidirectional, inside characters
        { 15, 5, 10, 2, 7 }, { 15, 7, 8, 4, 5 }, { 15, 9, 6, 6, 3 }, { 15, 11, 4, 8, 1 },
        // DataBar Expanded
        { 17, 12, 5, 7, 2 }, { 17, 10, 7, 5, 4 }, { 17, 8, 9, 4, 5 }, { 17, 6, 11, 3, 6 }, { 17, 4, 13, 1, 8 },
        // DataBar Limited
        { 26, 17, 9, 6, 3 }, { 26, 13, 13, 5, 4 }, { 26, 9, 17, 3, 6 }, { 26, 15, 11, 5, 4 }, { 26, 11, 15, 4, 5 },
        { 26, 19, 7, 8, 1 }, { 26, 7, 19, 1, 8 }
    };

    public final int oddSum;
    public final int evenSum;
    public final int oddMaxWidth;
    public final int evenMaxWidth;

    private ParitySplit(int[] row)
    {
        oddSum = row[1];
        evenSum = row[2];
        oddMaxWidth = row[3];
        evenMaxWidth = row[4];
    }

    /**
     * The splits of a character of the given modules whose sums lie within tolerance of the
     * measured odd and even sums, in table order.
     */
    public static List<ParitySplit> findSplits(float oddMeasured, float evenMeasured, int modules, float tolerance)
    {
        List<ParitySplit> result = new ArrayList<ParitySplit>();
        for (int i = 0; i < GROUPS.length; i++)
        {
            int[] row = GROUPS[i];
            if (row[0] == modules && Math.abs(row[1] - oddMeasured) <= tolerance && Math.abs(row[2] - evenMeasured) <= tolerance)
                result.add(new ParitySplit(row));
        }
        return result;
    }
}
