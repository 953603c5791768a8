package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.nodejs.barcode.internal.encoding2.EciEncoder;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.macro.Pdf417MacroData;
import com.aspose.nodejs.barcode.internal.patterns.PatternEntry;
import com.aspose.nodejs.barcode.internal.patterns.PatternList;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;
import com.aspose.nodejs.barcode.internal.pdf4172.Pdf417MacroEncoder;
import com.aspose.nodejs.barcode.internal.settings.BarcodeParams;

/**
 * Base of the PDF417 family: the codeword settings, the three cluster pattern tables as 17-bit
 * module values, and the helpers that turn codewords into module text.
 */
public abstract class BarcodeGenerator extends BaseSymbology
{
    private static final int PAD_CODEWORD = 900;
    private static final int READER_INITIALIZATION = 921;

    /**
     * The bar/space pattern of each codeword 0..928 in clusters 0, 3 and 6, as the 17 modules
     * read left to right (bit 16 first).
     */
    protected static final int[][] clusterPatterns = new int[][] {
            toModules(PatternTables.getPatternTableA()),
            toModules(PatternTables.getPatternTableB()),
            toModules(PatternTables.getPatternTableC())};

    // 0 lets the dimensions be worked out from the codeword count.
    protected int columnCount = 0;
    protected int rowCount = 0;
    // The ECI whose encoding gives the bytes of text beyond Latin-1.
    protected int textEncoding = ECIEncodings.NONE;
    protected Pdf417CompactionMode compactionMode = Pdf417CompactionMode.AUTO;
    protected boolean compactionOptions = false;
    protected boolean useReaderInitialization = false;
    protected boolean useMacro = false;
    protected Pdf417MacroData macroData = null;
    protected Pdf417Encoder.Dimensions dimensions = null;

    protected BarcodeGenerator(BarcodeParams barcodeParams)
    {
        super(barcodeParams);
        columnCount = barcodeParams.getColumns();
        rowCount = barcodeParams.getRows();
        compactionMode = barcodeParams.getCompactionMode();
        useReaderInitialization = barcodeParams.isReaderInitialization();
        textEncoding = barcodeParams.getEciEncoding();
        macroData = barcodeParams.getMacroData();
        useMacro = macroData != null;
    }

    public abstract IntList toCodewords(String codeText);

    protected boolean isValid()
    {
        return dimensions != null;
    }

    private static int[] toModules(PatternList table)
    {
        int[] modules = new int[929];
        for (PatternEntry entry : table)
        {
            int value = 0;
            boolean bar = true;
            for (int width : entry.getPattern())
            {
                for (int i = 0; i < width; i++)
                {
                    value = (value << 1) | (bar ? 1 : 0);
                }
                bar = !bar;
            }
            modules[entry.getCode()] = value;
        }
        return modules;
    }

    /** The low {@code length} bits of value as '0'/'1' text, most significant first. */
    protected static String toBinary(long value, int length)
    {
        StringBuilder text = new StringBuilder(length);
        for (int i = length - 1; i >= 0; i--)
        {
            text.append(((value >> i) & 1) != 0 ? '1' : '0');
        }
        return text.toString();
    }

    protected static IntList createPadding(int count)
    {
        IntList padding = new IntList();
        for (int i = 0; i < count; i++)
        {
            padding.addItem(PAD_CODEWORD);
        }
        return padding;
    }

    /**
     * Text beyond Latin-1 is replaced by the ECI designator and the text's bytes in that ECI's
     * encoding, one char a byte; other text is kept as it is.
     */
    protected static String convertCodeText(String codeText, int eci)
    {
        char escape = com.aspose.nodejs.barcode.internal.pdf4172.Pdf417Encoder.ESCAPE_CHAR;
        return EciEncoder.withDesignator(codeText, eci, escape, escape);
    }

    /** The Macro PDF417 control block, which follows the padding; null without a macro. */
    protected IntList getMacroCodewords()
    {
        return useMacro ? Pdf417MacroEncoder.buildMacroCodewords(macroData, false) : null;
    }

    /**
     * Nothing of the macro goes before the data: its control block is appended after the padding
     * through getMacroCodewords.
     */
    protected void insertMacroHeader(IntList codewords)
    {
    }

    protected void insertReaderInitialization(IntList codewords)
    {
        codewords.insert(0, READER_INITIALIZATION);
    }
}
