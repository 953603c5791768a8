package com.aspose.nodejs.barcode.internal.encoders;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.lists.SegmentList;
import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;
import com.aspose.nodejs.barcode.internal.symbology.DataBarOmniDirectional;

/**
 * GS1 DataBar Stacked: the DataBar Omnidirectional symbol cut into two rows of 50 modules, the
 * top row 5 modules high, a one-module separator and the bottom row 7 modules high (the rows are
 * returned one a line).
 */
public class DataBarStackedEncoder extends DataBarOmniDirectional
{
    public DataBarStackedEncoder(CodablockSettings settings)
    {
        super(settings);
    }

    @Override
    public String encode(String s)
    {
        String[] rows = buildRows(buildSymbol(s));
        return rows[0] + '\n' + separator(rows[0], rows[1]) + '\n' + rows[1];
    }

    /**
     * The left half (data character, finder, data character) framed by space-bar and bar-space
     * guards, and the right half, which starts with a bar, framed by bar-space and space-bar.
     */
    protected static String[] buildRows(SegmentList segments)
    {
        StringBuilder top = new StringBuilder("01");
        StringBuilder bottom = new StringBuilder("10");
        char color = '0';
        for (int i = 0; i < segments.size(); i++)
        {
            IntList widths = segments.get(i);
            StringBuilder row = i < 3 ? top : bottom;
            for (int k = 0; k < widths.size(); k++)
            {
                for (int m = 0; m < widths.get(k); m++)
                {
                    row.append(color);
                }
                color = color == '0' ? '1' : '0';
            }
        }
        top.append("10");
        bottom.append("01");
        return new String[] {top.toString(), bottom.toString()};
    }

    /**
     * Four light modules at each end; between them each module is the complement of the rows
     * above and below where they agree, and the complement of its left neighbour where they
     * differ.
     */
    protected static String separator(String above, String below)
    {
        char[] modules = new char[above.length()];
        for (int i = 0; i < modules.length; i++)
        {
            if (i < 4 || i >= modules.length - 4)
            {
                modules[i] = '0';
            }
            else if (above.charAt(i) == below.charAt(i))
            {
                modules[i] = above.charAt(i) == '1' ? '0' : '1';
            }
            else
            {
                modules[i] = modules[i - 1] == '1' ? '0' : '1';
            }
        }
        return new String(modules);
    }
}
