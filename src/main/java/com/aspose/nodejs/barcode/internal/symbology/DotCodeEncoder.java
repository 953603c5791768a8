package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.EciEncoder;
import com.aspose.nodejs.barcode.internal.settings.DotCodeSettings;

/**
 * DotCode: the text becomes codewords (digit pairs in Code Set C, the rest after a latch to Code
 * Set B, control characters after a Shift A, bytes above 127 after an Upper Shift or, for a run,
 * in Binary mode; FNC1, FNC2 and FNC3, and an ECI as FNC2 and its value; an FNC3 first for
 * reader initialization), the smallest symbol with an odd row and column sum and about 2:3 height
 * to width (or with the rows or columns that the settings give) that holds them is chosen, and
 * BestMaskSelector places them under the best mask. The result is one line of '0'/'1' a row, '1'
 * for a dot.
 */
public class DotCodeEncoder extends BaseSymbology
{
    private static final int SHIFT_A = 101;
    private static final int LATCH_B = 106;
    private static final int FNC1 = 107;
    private static final int FNC2 = 108;
    private static final int FNC3 = 109;
    private static final int UPPER_SHIFT_A = 110;
    private static final int UPPER_SHIFT_B = 111;
    private static final int BINARY_LATCH = 112;
    // In Binary mode: the end of the bytes, with a latch to Code Set B.
    private static final int TERMINATE_LATCH_B = 110;
    private static final int PAD = 106;
    private static final int DEFAULT_ECI = 3;
    // The FNC1 separator that the GS1 parser leaves in the encoded data.
    private static final char SEPARATOR = '\u0100';
    // Marks in the adjusted input: FNC2, FNC3, and an ECI followed by a char holding its number.
    private static final char FNC2_MARK = '\u0101';
    private static final char FNC3_MARK = '\u0102';
    private static final char ECI_MARK = '\u0103';

    /** When set, an FNC1 opens the data. */
    protected boolean gs1 = false;

    private final DotCodeEncodeMode encodeMode;
    private final int eciEncoding;
    private final boolean readerInitialization;
    private final int barcodeId;
    private final int barcodesCount;
    private final int fixedRows;
    private final int fixedColumns;

    public DotCodeEncoder(DotCodeSettings settings)
    {
        super(settings);
        encodeMode = settings.getEncodeMode();
        eciEncoding = settings.getEciEncoding();
        readerInitialization = settings.isReaderInitialization();
        barcodeId = settings.getBarcodeId();
        barcodesCount = settings.getBarcodesCount();
        fixedRows = settings.getRows();
        fixedColumns = settings.getColumns();
    }

    @Override
    public String encode(String text)
    {
        if (getCodeText().isEmpty())
        {
            setCodeText(text);
        }
        text = adjustInput(text);
        // Structured Append: the symbol's position and the count, each one character from '1'
        // to 'Z', and an FNC2 end the data.
        if (barcodesCount > 0)
        {
            if (barcodeId < 1 || barcodeId > barcodesCount || barcodesCount > 35)
            {
                throw new BarCodeException("DotCode: the barcode id must be from 1 to the barcodes count, and the count at most 35.");
            }
            text += Character.toUpperCase(Character.forDigit(barcodeId, 36)) + ""
                    + Character.toUpperCase(Character.forDigit(barcodesCount, 36)) + FNC2_MARK;
        }
        StringBuilder codewords = new StringBuilder();
        if (readerInitialization)
        {
            codewords.append((char) FNC3);
        }
        if (gs1)
        {
            codewords.append((char) FNC1);
        }
        boolean setB = false;
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            if (c == SEPARATOR || c == FNC2_MARK || c == FNC3_MARK)
            {
                codewords.append((char) (c == SEPARATOR ? FNC1 : c == FNC2_MARK ? FNC2 : FNC3));
                i++;
            }
            else if (c == ECI_MARK)
            {
                int eci = text.charAt(i + 1);
                codewords.append((char) FNC2);
                if (eci <= 39)
                {
                    codewords.append((char) eci);
                }
                else
                {
                    codewords.append((char) ((eci - 40) / 12769 + 40)).append((char) ((eci - 40) % 12769 / 113))
                            .append((char) ((eci - 40) % 113));
                }
                i += 2;
            }
            else if (!setB && i + 1 < text.length() && isDigit(c) && isDigit(text.charAt(i + 1)))
            {
                codewords.append((char) ((c - '0') * 10 + text.charAt(i + 1) - '0'));
                i += 2;
            }
            else if (isHighByte(c) && i + 1 < text.length() && isHighByte(text.charAt(i + 1)))
            {
                // Binary mode: each five bytes, as a number in base 259, become six codewords in base
                // 103; a last group of n bytes becomes n + 1 codewords.
                codewords.append((char) BINARY_LATCH);
                int end = i;
                while (end < text.length() && isHighByte(text.charAt(end)))
                {
                    end++;
                }
                for (; i < end; i += Math.min(5, end - i))
                {
                    int n = Math.min(5, end - i);
                    long value = 0;
                    for (int k = 0; k < n; k++)
                    {
                        value = value * 259 + text.charAt(i + k);
                    }
                    char[] group = new char[n + 1];
                    for (int k = n; k >= 0; k--)
                    {
                        group[k] = (char) (value % 103);
                        value /= 103;
                    }
                    codewords.append(group);
                }
                codewords.append((char) TERMINATE_LATCH_B);
                setB = true;
            }
            else if (isHighByte(c))
            {
                // Upper Shift: the next codeword is a Code Set A (bytes 128 to 159) or Code Set B
                // value of the byte less 128.
                codewords.append((char) (c < 160 ? UPPER_SHIFT_A : UPPER_SHIFT_B))
                        .append((char) (c < 160 ? c - 128 + 64 : c - 160));
                i++;
            }
            else if (c <= 127)
            {
                if (!setB)
                {
                    codewords.append((char) LATCH_B);
                    setB = true;
                }
                if (c < 32)
                {
                    codewords.append((char) SHIFT_A).append((char) (c + 64));
                }
                else
                {
                    codewords.append((char) (c - 32));
                }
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
        if (fixedRows > 0 || fixedColumns > 0)
        {
            // A set row or column count stays; the other grows until the data fit with an odd sum.
            rows = fixedRows > 0 ? fixedRows : 5;
            columns = fixedColumns > 0 ? fixedColumns : 5;
            while (rows * columns / 2 < bits || (rows + columns) % 2 == 0)
            {
                if (fixedRows > 0 && fixedColumns > 0)
                {
                    throw new BarCodeException("DotCode: the data do not fit in " + rows + " rows and " + columns
                            + " columns, or their sum is even.");
                }
                rows += fixedRows > 0 ? 0 : 1;
                columns += fixedRows > 0 ? 1 : 0;
            }
        }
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

    /**
     * AUTO: text that ISO 8859-1 cannot hold goes in segments of the settings' ECI. BYTES: each
     * char is a byte, a char above 255 its low and high bytes. EXTENDED_CODETEXT: "\NNNNNN" sets
     * the ECI of the text after it, "<FNC1>", "<FNC2>" and "<FNC3>" stand for those functions, and
     * "\\" for a backslash.
     */
    @Override
    protected String adjustInput(String input)
    {
        StringBuilder result = new StringBuilder();
        if (encodeMode == DotCodeEncodeMode.BYTES)
        {
            for (int i = 0; i < input.length(); i++)
            {
                char c = input.charAt(i);
                result.append((char) (c & 0xFF));
                if (c > 255)
                {
                    result.append((char) (c >> 8));
                }
            }
            return result.toString();
        }
        boolean extended = encodeMode == DotCodeEncodeMode.EXTENDED_CODETEXT;
        ObjectList<EciEncoder.EciSegment> segments = extended ? EciEncoder.parseEciSegments(input, DEFAULT_ECI)
                : EciEncoder.segmentByEci(input, DEFAULT_ECI, eciEncoding);
        for (int i = 0; i < segments.size(); i++)
        {
            EciEncoder.EciSegment segment = segments.get(i);
            // A leading segment in the default ECI needs no designator.
            if (i > 0 || segment.eci != DEFAULT_ECI)
            {
                result.append(ECI_MARK).append((char) segment.eci);
            }
            String text = segment.text;
            StringBuilder plain = new StringBuilder();
            for (int k = 0; k <= text.length(); k++)
            {
                int function = !extended ? -1 : text.startsWith("<FNC1>", k) ? SEPARATOR
                        : text.startsWith("<FNC2>", k) ? FNC2_MARK : text.startsWith("<FNC3>", k) ? FNC3_MARK : -1;
                if (function < 0 && k < text.length())
                {
                    plain.append(text.charAt(k));
                    k += extended && text.startsWith("\\\\", k) ? 1 : 0;
                    continue;
                }
                String encoded = EciEncoder.encodeToText(segment.eci, plain.toString());
                if (encoded == null)
                {
                    throw new InvalidCodeException("String \"" + plain + "\" cannot be encoded with selected "
                            + segment.eci + " ECI encoding.");
                }
                result.append(encoded);
                plain.setLength(0);
                if (function >= 0)
                {
                    result.append((char) function);
                    k += 5;
                }
            }
        }
        return result.toString();
    }

    private static boolean isDigit(char c)
    {
        return c >= '0' && c <= '9';
    }

    private static boolean isHighByte(char c)
    {
        return c >= 128 && c <= 255;
    }
}
