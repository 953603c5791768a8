package com.aspose.nodejs.barcode.internal.databar;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.lists.SegmentList;

/**
 * The DataBar Expanded finder patterns A to F, each also reversed (index 2 * value + 1), the
 * finder sequence for each symbol length, and the checksum weight of each data character, which
 * follows from the finder it stands beside.
 */
public class FinderPatternTable
{
    private static final int[][] FINDERS = {
            {1, 8, 4, 1, 1}, {3, 6, 4, 1, 1}, {3, 4, 6, 1, 1},
            {3, 2, 8, 1, 1}, {2, 6, 5, 1, 1}, {2, 2, 9, 1, 1}};

    // The finder values (0 = A) of each sequence; the finders at odd places are reversed.
    private static final int[][] SEQUENCES = {
            {0, 0}, {0, 1, 1}, {0, 2, 1, 3}, {0, 4, 1, 3, 2}, {0, 4, 1, 3, 3, 5},
            {0, 4, 1, 3, 4, 5, 5}, {0, 0, 1, 1, 2, 2, 3, 3}, {0, 0, 1, 1, 2, 2, 3, 4, 4},
            {0, 0, 1, 1, 2, 2, 3, 4, 5, 5}, {0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5}};

    // Created after the tables above, which its constructor reads.
    private static final FinderPatternTable instance = new FinderPatternTable();

    private final SymbolPattern[] patterns = new SymbolPattern[12];

    private FinderPatternTable()
    {
        for (int value = 0; value < FINDERS.length; value++)
        {
            int[] reversed = new int[5];
            for (int i = 0; i < 5; i++)
            {
                reversed[i] = FINDERS[value][4 - i];
            }
            patterns[2 * value] = new SymbolPattern(value, false, FINDERS[value]);
            patterns[2 * value + 1] = new SymbolPattern(value, true, reversed);
        }
    }

    public static FinderPatternTable getInstance()
    {
        return instance;
    }

    public SymbolPattern getPattern(int index)
    {
        return patterns[index];
    }

    /**
     * The finder sequence of a symbol with the given number of characters (check character
     * included): value is that number, widths the pattern indexes.
     */
    public SymbolPattern getSequence(int characterCount)
    {
        int[] values = SEQUENCES[(characterCount + 1) / 2 - 2];
        int[] indexes = new int[values.length];
        for (int i = 0; i < values.length; i++)
        {
            indexes[i] = 2 * values[i] + i % 2;
        }
        return new SymbolPattern(characterCount, false, indexes);
    }

    /**
     * The weighted width sum of one data character. Its weight row follows from the finder beside
     * it: 4 * finder value, plus 2 for a reversed finder, plus 1 right of the finder, less 1 (the
     * check character, left of the first finder, takes no weight). Row r, element k weighs
     * 3^(8r + k) mod 211.
     */
    public static int computeWeight(IntList segment, SegmentList segments)
    {
        int position = 0;
        while (segments.get(position) != segment)
        {
            position++;
        }
        int character = position + 1;
        int finder = getInstance().getSequence(segments.size() + 1).widths[character / 2];
        int row = 4 * (finder / 2) + 2 * (finder % 2) + character % 2 - 1;
        int weight = 1;
        for (int i = 0; i < 8 * row; i++)
        {
            weight = weight * 3 % 211;
        }
        int sum = 0;
        for (int k = 0; k < segment.size(); k++)
        {
            sum += segment.get(k) * weight;
            weight = weight * 3 % 211;
        }
        return sum;
    }
}
