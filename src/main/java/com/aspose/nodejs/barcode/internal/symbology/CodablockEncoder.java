package com.aspose.nodejs.barcode.internal.symbology;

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
    private final int columns;

    public CodablockEncoder(CodablockSettings settings)
    {
        super(settings);
        columns = settings.getColumns();
    }

    @Override
    public String encode(String codeText)
    {
        SegmentList segments = buildSegments(codeText);
        // A row holds whole pairs: data character, finder, data character.
        int pairsPerRow = Math.max(1, (columns > 0 ? columns : 4) / 2);

        java.util.List<StringBuilder> rows = new java.util.ArrayList<StringBuilder>();
        int width = 0;
        char color = '0';
        for (int pair = 0; 3 * pair < segments.size(); pair++)
        {
            if (pair % pairsPerRow == 0)
            {
                rows.add(new StringBuilder(color == '0' ? "01" : "10"));
            }
            StringBuilder row = rows.get(rows.size() - 1);
            for (int s = 3 * pair; s < Math.min(3 * pair + 3, segments.size()); s++)
            {
                IntList widths = segments.get(s);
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
                row.append(color == '0' ? "10" : "01");
                width = Math.max(width, row.length());
            }
        }

        StringBuilder text = new StringBuilder();
        for (int r = 0; r < rows.size(); r++)
        {
            StringBuilder row = rows.get(r);
            while (row.length() < width)
            {
                row.append('0');
            }
            if (r > 0)
            {
                text.append('\n').append(complement(rows.get(r - 1)));
                text.append('\n');
                for (int i = 0; i < width; i++)
                {
                    text.append(i >= 4 && i < width - 4 && i % 2 == 1 ? '1' : '0');
                }
                text.append('\n').append(complement(row)).append('\n');
            }
            text.append(row);
        }
        return text.toString();
    }

    // Four light modules at each end, the complement of the row in between.
    private static String complement(CharSequence row)
    {
        char[] modules = new char[row.length()];
        for (int i = 0; i < modules.length; i++)
        {
            modules[i] = i < 4 || i >= modules.length - 4 || row.charAt(i) == '1' ? '0' : '1';
        }
        return new String(modules);
    }
}
