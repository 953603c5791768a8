/*
 * Turns postal code text into a string of bar symbols. When the configured symbology is DUTCH_KIX
 * it produces plain KIX form; otherwise it adds a check character, an "AB" lead-in and an "F"
 * terminator. encode wraps the text in parentheses and looks up each inner character in alphabet
 * to pick its eight-letter entry in patterns. It then maps the letters to output: A, D and T stay,
 * F becomes '1' and B becomes '0'. computeCheckChar supplies the check character from the row and
 * column weight tables.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class DutchKixEncoder extends BaseSymbology
{
    // dutch kix patterns
    private static final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Row weight of each alphabet character, six characters per value. computeCheckChar sums these
     * and reduces the sum mod 6 to pick a checkTable string.
     */
    private static final int[] weightsRow = {
        1, 1, 1, 1, 1, 1,
        2, 2, 2, 2, 2, 2,
        3, 3, 3, 3, 3, 3,
        4, 4, 4, 4, 4, 4,
        5, 5, 5, 5, 5, 5,
        0, 0, 0, 0, 0, 0};

    /**
     * Column weight of each alphabet character, repeating 1 to 5 then 0. The sum mod 6 picks the
     * position within the checkTable string.
     */
    private static final int[] weightsColumn = {
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0,
        1, 2, 3, 4, 5, 0};

    /**
     * Six strings of six characters, addressed by row and column in 1..6 after computeCheckChar
     * turns a zero remainder into 6.
     */
    private static final String[] checkTable = {"012345", "6789AB", "CDEFGH", "IJKLMN", "OPQRST", "UVWXYZ"};

    /**
     * Eight letters per alphabet character, alternating a bar letter with B.
     */
    private static final String[] patterns = {
        "TBTBFBFB", "TBDBABFB", "TBDBFBAB", "DBTBABFB", "DBTBFBAB", "DBDBABAB",
        "TBABDBFB", "TBFBTBFB", "TBFBDBAB", "DBABTBFB", "DBABDBAB", "DBFBTBAB",
        "TBABFBDB", "TBFBABDB", "TBFBFBTB", "DBABABDB", "DBABFBTB", "DBFBABTB",
        "ABTBDBFB", "ABDBTBFB", "ABDBDBAB", "FBTBTBFB", "FBTBDBAB", "FBDBTBAB",
        "ABTBFBDB", "ABDBABDB", "ABDBFBTB", "FBTBABDB", "FBTBFBTB", "FBDBABTB",
        "ABABDBDB", "ABFBTBDB", "ABFBDBTB", "FBABTBDB", "FBABDBTB", "FBFBTBTB"
    };

    public DutchKixEncoder(BarcodeSettings options)
    {
        super(options);
    }

    @Override
    public String encode(String codeText)
    {
        // Decides the whole layout. True keeps KIX form: no check character, no lead-in, and the
        // last B trimmed. False adds the check character, "AB" and "F".
        boolean kixCode = getOptions().getSymbology().equals(BarcodeType.DUTCH_KIX);
        
        if (codeText == null)
        {
            return "";
        }
        
        String postalCode = "";
        MutableStringBuilder ptrn = new MutableStringBuilder();
        boolean error = false;
        try
        {
            // Text that already starts with '(' is used as is, so the parenthesis is not doubled.
            if (!StringUtil.startsWith(codeText, "("))
            {
                postalCode = "(";
            }
            postalCode = StringUtil.concatAll(new String[]{postalCode, codeText});
            
            // This tests codeText rather than postalCode. Text that already ends in ')' gets
            // neither a check character nor a closing parenthesis. Either way the final character
            // of postalCode is a ')' that the loop below skips.
            if (!StringUtil.endsWith(codeText, ")"))
            {
                String ctstr = "";
                if (!kixCode)
                {
                    ctstr = computeCheckChar(codeText);
                }
                postalCode = StringUtil.concatAll(new String[]{postalCode, ctstr, ")"});
            }

            if (!kixCode)
            {
                ptrn.append("AB");
            }
            // Starts at 1 and stops before the last character, skipping both parentheses. Example:
            // non-KIX "1A" becomes "(1AC)", and patterns 1, 10 and 12 follow "AB".
            for (int i = 1; i < postalCode.length() - 1; i++)
            {
                int idx = StringUtil.indexOfChar(alphabet, postalCode.charAt(i));
                if (idx >= 0)
                {
                    ptrn.append(patterns[idx]);
                }
            }

            if (kixCode)
            {
                // An empty result means no inner character was in alphabet. The exception is
                // thrown after the try block, so the catch below does not turn it into an empty
                // string.
                if (ptrn.getLength() == 0)
                {
                    error = true;
                }
                else
                {
                    // Drops the final character, which is the B closing the last pattern.
                    ptrn.remove(ptrn.getLength() - 1, 1);
                }
            }
            else
            {
                ptrn.append("F");
            }
        }
        catch (BarCodeException ex)
        {
            // A BarCodeException raised by the string helpers yields an empty pattern instead of
            // propagating.
            return "";
        }
        
        if (error)
        {
            throw new BarCodeException(StringUtil.concatAll(new String[]{"Unavaliable DutchKIX codetext. Allowed symbols: ", alphabet}));
        }
        
        String strPtrn = ptrn.toString();
        MutableStringBuilder pattern = new MutableStringBuilder();
        
        // Characters other than A, D, T, F and B are dropped; the shown patterns contain none.
        for (int j = 0; j < strPtrn.length(); j++)
        {
            char c = strPtrn.charAt(j);
            if (c == 'A')
            {
                pattern.append('A');
            }
            else if (c == 'D')
            {
                pattern.append('D');
            }
            else if (c == 'T')
            {
                pattern.append('T');
            }
            else if (c == 'F')
            {
                pattern.append('1');
            }
            else if (c == 'B')
            {
                pattern.append('0');
            }
        }
        
        // Stores the text as passed in, without added parentheses or check character.
        setCodeText(codeText);

        return pattern.toString();
    }

    /**
     * Sums the row and column weights of each alphabet character and reduces both sums mod 6,
     * reading 0 as 6. It returns the checkTable character at that row and column. Example: "1A"
     * gives row 1+2=3 and column 2+5=7, which is 1 mod 6, so the result is
     * checkTable[2].charAt(0), 'C'.
     */
    private String computeCheckChar(String codeText)
    {
        String codeTextStr = codeText;
        int row = 0;
        int column = 0;
        
        for (int c = 0; c < codeTextStr.length(); c++)
        {
            int idx = StringUtil.indexOfChar(alphabet, codeTextStr.charAt(c));
            if (idx >= 0)
            {
                row += weightsRow[idx];
                column += weightsColumn[idx];
            }
        }

        row = row % 6;
        column = column % 6;
        
        // Mapping a remainder of 0 to 6 keeps row-1 and column-1 within 0..5.
        if (row == 0)
        {
            row = 6;
        }
        
        if (column == 0)
        {
            column = 6;
        }

        char checkChar = checkTable[row-1].charAt(column-1);
        return StringUtil.concatObjects(new Object[]{"", TypeUtil.boxChar(checkChar)});
    }

}
