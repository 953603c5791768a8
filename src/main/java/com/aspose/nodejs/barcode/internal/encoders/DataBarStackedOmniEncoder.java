package com.aspose.nodejs.barcode.internal.encoders;

import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;

/**
 * GS1 DataBar Stacked Omnidirectional: the two rows of DataBar Stacked, each at full height,
 * with a three-row separator between them: the complement of the top row, a light-dark
 * alternation, and the complement of the bottom row (five rows, one a line).
 */
public class DataBarStackedOmniEncoder extends DataBarStackedEncoder
{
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
        return rows[0] + '\n' + complement(rows[0]) + '\n' + middle + '\n' + complement(rows[1]) + '\n' + rows[1];
    }

    // Four light modules at each end, the complement of the row in between.
    private static String complement(String row)
    {
        char[] modules = new char[row.length()];
        for (int i = 0; i < modules.length; i++)
        {
            modules[i] = i < 4 || i >= modules.length - 4 || row.charAt(i) == '1' ? '0' : '1';
        }
        return new String(modules);
    }
}
