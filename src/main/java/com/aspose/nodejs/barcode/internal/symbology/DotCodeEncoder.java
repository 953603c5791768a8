package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.settings.DotCodeSettings;

/**
 * DotCode: the text becomes codewords (digit pairs in Code Set C, the rest after a latch to Code
 * Set B), the smallest symbol with an odd row and column sum and about 2:3 height to width that
 * holds them is chosen, and BestMaskSelector places them under the best mask. The result is one
 * line of '0'/'1' a row, '1' for a dot.
 */
public class DotCodeEncoder extends BaseSymbology
{
    private static final int LATCH_B = 106;
    private static final int FNC1 = 107;
    private static final int PAD = 106;
    // The FNC1 separator that the GS1 parser leaves in the encoded data.
    private static final char SEPARATOR = '\u0100';

    /** When set, an FNC1 opens the data. */
    protected boolean gs1 = false;

    public DotCodeEncoder(DotCodeSettings settings)
    {
        super(settings);
    }

    @Override
    public String encode(String text)
    {
        if (getCodeText().isEmpty())
        {
            setCodeText(text);
        }
        StringBuilder codewords = new StringBuilder();
        if (gs1)
        {
            codewords.append((char) FNC1);
        }
        boolean setB = false;
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            if (c == SEPARATOR)
            {
                codewords.append((char) FNC1);
                i++;
            }
            else if (!setB && i + 1 < text.length() && isDigit(c) && isDigit(text.charAt(i + 1)))
            {
                codewords.append((char) ((c - '0') * 10 + text.charAt(i + 1) - '0'));
                i += 2;
            }
            else if (c >= 32 && c <= 127)
            {
                if (!setB)
                {
                    codewords.append((char) LATCH_B);
                    setB = true;
                }
                codewords.append((char) (c - 32));
                i++;
            }
            else
            {
                throw new BarCodeException("DotCode: unsupported character at index " + i + ".");
            }
        }

        // Mask codeword, data and check codewords as 2 + 9 * (n + check) bits, plus the six
        // corner dots, in half of the cells.
        int count = codewords.length() + 1;
        int bits = 2 + 9 * (count - 1 + 3 + (count - 1) / 2) + 6;
        int rows = 5;
        int columns = 6;
        while (rows * columns / 2 < bits)
        {
            if (3 * rows < 2 * columns)
            {
                rows++;
            }
            else
            {
                columns++;
            }
            if ((rows + columns) % 2 == 0)
            {
                columns++;
            }
        }

        // A reader takes as many codewords as the dots hold, so whole free codewords are filled
        // with pad codewords; each one that makes the data count even adds a check codeword too.
        int data = codewords.length();
        int padding = rows * columns / 2 - (2 + 9 * (data + 3 + data / 2));
        while (padding >= 9 && (data % 2 == 0 || padding >= 18))
        {
            padding -= data % 2 == 0 ? 9 : 18;
            codewords.append((char) PAD);
            data++;
        }

        boolean[][] matrix = BestMaskSelector.encodeBestMatrix(codewords.toString(), columns, rows);
        StringBuilder result = new StringBuilder();
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < columns; c++)
            {
                result.append(matrix[r][c] ? '1' : '0');
            }
            result.append('\n');
        }
        return result.toString();
    }

    private static boolean isDigit(char c)
    {
        return c >= '0' && c <= '9';
    }
}
