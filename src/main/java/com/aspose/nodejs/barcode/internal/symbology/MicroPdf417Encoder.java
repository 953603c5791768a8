package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.patterns.CodewordCapacity;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;
import com.aspose.nodejs.barcode.internal.patterns.RegionSpec;
import com.aspose.nodejs.barcode.internal.patterns.SymbolTable;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.nodejs.barcode.internal.reedsolomon.field.PrimeGenericGF;
import com.aspose.nodejs.barcode.internal.settings.BarcodeParams;

/**
 * Builds a MicroPDF417 symbol as text, one line of '0'/'1' modules a row. The sizes, their error
 * codeword counts and row address ranges come from PatternTables; in those tables "rows" counts
 * the data columns (1 to 4) and "columns" the symbol rows.
 */
public class MicroPdf417Encoder extends BarcodeGenerator
{
    private static final int PAD_CODEWORD = 900;

    // 0 lets the size be chosen from the data.
    protected int columns = 0;
    protected int rows = 0;
    protected int version = 0;
    protected boolean linked = false;

    public MicroPdf417Encoder(BarcodeParams barcodeParams)
    {
        super(barcodeParams);
        linked = barcodeParams.isLinked();
    }

    /** The 1-based index of the size in PatternTables.getEntries(), or 0 for automatic. */
    protected int getVersion()
    {
        return version;
    }

    @Override
    public String encode(String codeText)
    {
        setCodeText(codeText);
        IntList data = encodeData(convertCodeText(codeText, textEncoding));
        return encodeWithDimensions(data, getVersion(), columns, rows);
    }

    @Override
    public IntList toCodewords(String codeText)
    {
        return encodeData(codeText);
    }

    public IntList encodeData(String inputText)
    {
        com.aspose.nodejs.barcode.internal.pdf4172.Pdf417Encoder codeGen =
                new com.aspose.nodejs.barcode.internal.pdf4172.Pdf417Encoder(inputText, compactionMode, compactionOptions);
        IntList codewords = codeGen.encode();
        compactionMode = codeGen.getCompactionMode();
        if (useReaderInitialization)
        {
            insertReaderInitialization(codewords);
        }
        return codewords;
    }

    /**
     * Picks the size (the given version, else the first one in table order that holds the data
     * and matches the given counts), pads, appends the check codewords and lays out the rows.
     * rows and columns follow the PatternTables naming: rows is the data column count.
     */
    public static String encodeWithDimensions(IntList data, Integer version, int rows, int columns)
    {
        CodewordCapacity capacity = selectCapacity(data.size(), version == null ? 0 : version.intValue(), rows, columns);

        IntList codewords = new IntList();
        codewords.addRange(data);
        while (codewords.size() < capacity.getDataCodewords())
        {
            codewords.addItem(PAD_CODEWORD);
        }
        for (int i = 0; i < capacity.getErrorCodewords(); i++)
        {
            codewords.addItem(0);
        }
        Integer[] all = codewords.toArray(new Integer[0]);
        new ReedSolomonEncoder(PrimeGenericGF.getGf929()).encode(all, capacity.getErrorCodewords());

        return layoutRows(all, RegionSpec.findByDimensions(capacity.getRows(), capacity.getColumns()));
    }

    private static CodewordCapacity selectCapacity(int dataSize, int version, int rows, int columns)
    {
        if (version > 0)
        {
            if (version > PatternTables.getEntries().size())
            {
                throw new BarCodeException("Incorrect MicroPDF417 version.");
            }
            CodewordCapacity chosen = PatternTables.getEntries().get(version - 1);
            if (chosen.getDataCodewords() < dataSize)
            {
                throw new BarCodeException("Data is too long for the MicroPDF417 version.");
            }
            return chosen;
        }
        for (CodewordCapacity entry : PatternTables.getEntries())
        {
            if ((rows <= 0 || entry.getRows() == rows) && (columns <= 0 || entry.getColumns() == columns)
                    && entry.getDataCodewords() >= dataSize)
            {
                return entry;
            }
        }
        throw new BarCodeException("Data is too long for MicroPDF417 barcode.");
    }

    /**
     * Each row: left row address, data columns with the centre row address after the first (three
     * columns) or second (four columns), right row address and a one-module stop bar. The row's
     * cluster follows from its left row address and steps on each row.
     */
    static String layoutRows(Integer[] codewords, RegionSpec spec)
    {
        int dataColumns = spec.rows;
        int[] left = spec.getFirstRange();
        int[] right = spec.getSecondRange();
        int[] centre = spec.getThirdRange();
        SymbolTable sideTable = PatternTables.getTableB();
        SymbolTable centreTable = PatternTables.getTableC();
        int centreAfter = dataColumns == 3 ? 1 : 2;

        StringBuilder text = new StringBuilder();
        int index = 0;
        int cluster = left[0] % 3;
        for (int row = 0; row < left.length; row++)
        {
            text.append(toRap(sideTable, left[row]));
            for (int column = 0; column < dataColumns; column++)
            {
                if (centre.length > 0 && column == centreAfter)
                {
                    text.append(toRap(centreTable, centre[row]));
                }
                text.append(toBinary(clusterPatterns[cluster][codewords[index++].intValue()], 17));
            }
            text.append(toRap(sideTable, right[row]));
            text.append('1');
            text.append('\n');
            cluster = (cluster + 1) % 3;
        }
        return text.toString();
    }

    // The 10 modules of a row address pattern, bar first.
    private static String toRap(SymbolTable table, int index)
    {
        StringBuilder modules = new StringBuilder(10);
        boolean bar = true;
        for (int width : table.get(index).getPattern())
        {
            for (int i = 0; i < width; i++)
            {
                modules.append(bar ? '1' : '0');
            }
            bar = !bar;
        }
        return modules.toString();
    }
}
