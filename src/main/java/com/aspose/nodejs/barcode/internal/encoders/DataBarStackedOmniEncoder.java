package com.aspose.nodejs.barcode.internal.encoders;

import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;

/**
 * GS1 DataBar Stacked Omnidirectional: the two rows of DataBar Stacked, each at full height,
 * with a three-row separator between them: the complement of the top row, a light-dark
 * alternation, and the complement of the bottom row (five rows, one a line).
 */
public class DataBarStackedOmniEncoder extends DataBarStackedEncoder
{
    // Where the finder pattern of each row starts: after the guard and a 16- or 15-module character.
    private static final int TOP_FINDER = 18;
    private static final int BOTTOM_FINDER = 17;
    private static final int FINDER_WIDTH = 15;

    public DataBarStackedOmniEncoder(CodablockSettings settings)
    {
        super(settings);
    }

    @Override
    public String encode(String s)
    {
        String[] rows = buildRows(buildSymbol(s));
        StringBuilder middle = new StringBuilder();
        for (int i = 0; i < rows[0].length(); i++)
        {
            middle.append(i >= 4 && i < rows[0].length() - 4 && i % 2 == 1 ? '1' : '0');
        }
        return rows[0] + '\n' + complement(rows[0], TOP_FINDER) + '\n' + middle + '\n'
                + complement(rows[1], BOTTOM_FINDER) + '\n' + rows[1];
    }

    // Four light modules at each end, the complement of the row in between; over the spaces of
    // the finder pattern the dark modules alternate with light ones.
    private static String complement(String row, int finderStart)
    {
        char[] modules = new char[row.length()];
        for (int i = 0; i < modules.length; i++)
        {
            modules[i] = i < 4 || i >= modules.length - 4 || row.charAt(i) == '1' ? '0' : '1';
        }
        for (int i = finderStart; i < finderStart + FINDER_WIDTH; i++)
        {
            if (row.charAt(i) == '0' && row.charAt(i - 1) == '0' && modules[i - 1] == '1')
            {
                modules[i] = '0';
            }
        }
        return new String(modules);
    }
}
