package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.databar.DataBarEncoder;
import com.aspose.nodejs.barcode.internal.databar.PatternEncoder;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.lists.SegmentList;
import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;

/**
 * GS1 DataBar Expanded Stacked: the DataBar Expanded characters in rows of the given number of
 * data characters (4 when none is given), each row framed by guards; between two rows a
 * separator of three module rows: the complement of the row above, a light-dark alternation and
 * the complement of the row below. Rows are separated by line breaks.
 */
public class CodablockEncoder extends ChecksumEncoder
{
    private static final int FINDER_WIDTH = 15;

    private final int columns;

    public CodablockEncoder(CodablockSettings settings)
    {
        super(settings);
        columns = settings.getColumns();
    }

    // A last row of one symbol character is not allowed: the data then gets one 12-bit segment
    // more.
    @Override
    protected SegmentList buildSegments(String codeText)
    {
        setCodeText(codeText);
        String bits = DataBarEncoder.encode(codeText, linked, strictValidation);
        int characters = bits.length() / 12 + 1;
        int perRow = 2 * pairsPerRow();
        if (characters > perRow && characters % perRow == 1)
        {
            bits = DataBarEncoder.encodeWithLength(codeText, linked, strictValidation, characters);
        }
        return PatternEncoder.encodeBinary(bits);
    }

    // A row holds whole pairs: data character, finder, data character.
    private int pairsPerRow()
    {
        return Math.max(1, (columns > 0 ? columns : 4) / 2);
    }

    @Override
    public String encode(String codeText)
    {
        SegmentList segments = buildSegments(codeText);
        int pairsPerRow = pairsPerRow();

        java.util.List<StringBuilder> rows = new java.util.ArrayList<StringBuilder>();
        java.util.List<java.util.List<Integer>> finders = new java.util.ArrayList<java.util.List<Integer>>();
        int width = 0;
        char color = '0';
        for (int pair = 0; 3 * pair < segments.size(); pair++)
        {
            if (pair % pairsPerRow == 0)
            {
                rows.add(new StringBuilder(color == '0' ? "01" : "10"));
                finders.add(new java.util.ArrayList<Integer>());
            }
            StringBuilder row = rows.get(rows.size() - 1);
            for (int s = 3 * pair; s < Math.min(3 * pair + 3, segments.size()); s++)
            {
                IntList widths = segments.get(s);
                if (s % 3 == 1)
                {
                    finders.get(finders.size() - 1).add(row.length());
                }
                for (int k = 0; k < widths.size(); k++)
                {
                    for (int m = 0; m < widths.get(k); m++)
                    {
                        row.append(color);
                    }
                    color = color == '0' ? '1' : '0';
                }
            }
            if ((pair + 1) % pairsPerRow == 0 || 3 * (pair + 1) >= segments.size())
            {
                row.append(color == '1' ? "10" : "01");
                width = Math.max(width, row.length());
            }
        }

        // With an even number of pairs a row, every second row runs right to left; a last such
        // row with an odd number of pairs runs left to right one module further right instead.
        int pairs = (segments.size() + 2) / 3;
        boolean[] reversed = new boolean[rows.size()];
        for (int r = 1; r < rows.size() && pairsPerRow % 2 == 0; r += 2)
        {
            StringBuilder row = rows.get(r);
            java.util.List<Integer> starts = finders.get(r);
            reversed[r] = r < rows.size() - 1 || (pairs - r * pairsPerRow) % 2 == 0;
            for (int i = 0; i < starts.size(); i++)
            {
                starts.set(i, reversed[r] ? row.length() - starts.get(i) - FINDER_WIDTH : starts.get(i) + 1);
            }
            if (reversed[r])
            {
                row.reverse();
            }
            else
            {
                row.insert(0, '0');
                width = Math.max(width, row.length());
            }
        }

        StringBuilder text = new StringBuilder();
        String below = null;
        for (int r = 0; r < rows.size(); r++)
        {
            StringBuilder row = rows.get(r);
            String separator = pad(complement(row, finders.get(r), reversed[r]), width);
            if (r > 0)
            {
                text.append('\n').append(below);
                text.append('\n');
                for (int i = 0; i < width; i++)
                {
                    text.append(i >= 4 && i < width - 4 && i % 2 == 1 ? '1' : '0');
                }
                text.append('\n').append(separator).append('\n');
            }
            text.append(pad(row, width));
            below = separator;
        }
        return text.toString();
    }

    private static String pad(CharSequence modules, int width)
    {
        StringBuilder padded = new StringBuilder(modules);
        while (padded.length() < width)
        {
            padded.append('0');
        }
        return padded.toString();
    }

    // Four light modules at each end, the complement of the row in between; over the spaces of a
    // finder pattern the dark modules alternate with light ones, in the row's reading direction.
    private static String complement(CharSequence row, java.util.List<Integer> finderStarts, boolean reversed)
    {
        char[] modules = new char[row.length()];
        for (int i = 0; i < modules.length; i++)
        {
            modules[i] = i < 4 || i >= modules.length - 4 || row.charAt(i) == '1' ? '0' : '1';
        }
        int step = reversed ? -1 : 1;
        for (int start : finderStarts)
        {
            for (int k = 0; k < FINDER_WIDTH; k++)
            {
                int i = reversed ? start + FINDER_WIDTH - 1 - k : start + k;
                if (row.charAt(i) == '0' && row.charAt(i - step) == '0' && modules[i - step] == '1')
                {
                    modules[i] = '0';
                }
            }
        }
        return new String(modules);
    }
}
