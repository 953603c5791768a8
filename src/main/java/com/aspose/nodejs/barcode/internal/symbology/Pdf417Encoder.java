/*
 * Builds a PDF417 symbol as text, one line per row. encode stores the text, converts it with the
 * inherited textEncoding, and turns it into data codewords in toCodewords. These go with the macro
 * codewords to buildSymbol. buildCodewords sizes the symbol in computeDimensions, pads the data,
 * writes the length descriptor and appends Reed-Solomon check codewords over the prime field of
 * 929. layoutRows then emits start pattern, row indicators, data columns and stop pattern for each
 * row. toCodewords also stores the compaction mode that the codeword generator chose.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.reedsolomon.field.PrimeGenericGF;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeParams;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

public class Pdf417Encoder extends BarcodeGenerator
{
    /**
     * When true, layoutRows omits the right row indicator and writes the stop element with width
     * 17 instead of 18.
     */
    protected final boolean compact;
    /**
     * The requested level; computeDimensions may lower it when the check codewords it needs would
     * not fit.
     */
    protected final Pdf417ErrorLevel errorLevel;

    public Pdf417Encoder(BarcodeParams barcodeParams)
    {
        super(barcodeParams);
        compact = barcodeParams.isCompact();
        errorLevel = barcodeParams.getErrorLevel();
    }

    @Override
    public String encode(String codeText)
    {
        setCodeText(codeText);

        String encodedText = convertCodeText(codeText, textEncoding);

        // Dimensions come from the inherited columnCount and rowCount. Values of zero or below let
        // computeDimensions derive them.
        return buildSymbol(toCodewords(encodedText), getMacroCodewords(), errorLevel.getValue(),
                columnCount, rowCount, compact);
    }

    /**
     * Runs buildCodewords, then lays out rows using the dimensions and error level it returned.
     * The row indicators therefore carry the level actually used, which may be lower than the one
     * requested.
     */
    public static String buildSymbol(
            IntList dataCodewords,
            IntList errorLevelCodewords,
            int errorLevel,
            int columns,
            int rows,
            boolean compact)
    {
        Pair<Integer[], Dimensions> dataCodewordsWithDimensions =
                buildCodewords(
                        dataCodewords,
                        errorLevelCodewords,
                        errorLevel,
                        columns,
                        rows);
        return layoutRows(
                dataCodewordsWithDimensions.first,
                dataCodewordsWithDimensions.second.getErrorLevelValue(),
                dataCodewordsWithDimensions.second.getColumns(),
                dataCodewordsWithDimensions.second.getRows(),
                compact);
    }

    /**
     * Walks intCodewords in order, taking columns entries per row, so the array must hold at least
     * rows * columns values; buildCodewords returns exactly that many. Indicators and data are
     * looked up in the row's cluster table and written by toBinary with the width given.
     */
    public static String layoutRows(Integer[] intCodewords, int ecLevel, int columns, int rows, boolean compact)
    {
        int codewordsIdx = 0;
        String strRows = "";

        for (int rowNumber = 0; rowNumber < rows; rowNumber++)
        {
            // Rows cycle through the three clusters, so rows 0, 3, 6 and so on use
            // clusterPatterns[0].
            int cluster = rowNumber % 3;

            int[] rowData = clusterPatterns[cluster];

            // Start pattern
            String rowStart = StringUtil.concatAll(new String[]{strRows, toBinary(130728L, 17)});
            // Left row indicator
            int leftIndicator = secondClusterRow(rowNumber, cluster, columns, rows, ecLevel);
            // The left indicator value comes from secondClusterRow. Example: with 10 rows, 4
            // columns and level 2, row 0 (cluster 0) gives (10 - 1) / 3 = 3, and row 1 (cluster 1)
            // gives 2 * 3 + 9 % 3 = 6.
            strRows = StringUtil.concatAll(new String[]{rowStart, toBinary((long) rowData[leftIndicator], 17)});

            for (int i = 0; i < columns; i++)
            {
                // Each codeword is looked up in the row's cluster table rather than written
                // directly.
                strRows = StringUtil.concatAll(new String[]{strRows,
                        toBinary((long) rowData[intCodewords[codewordsIdx++].intValue()], 17)});
            }

            // Compact rows end after the data columns with a width-17 stop element. Full rows
            // first add the right indicator from firstClusterRow (row 0 with 4 columns gives 4 - 1
            // = 3), then a width-18 stop element.
            if (compact)
            {
                // Stop value
                strRows = StringUtil.concatAll(new String[]{strRows, toBinary(65536L, 17)});
            }
            else
            {
                // Right row indicator
                strRows = StringUtil.concatAll(new String[]{strRows,
                        toBinary((long) rowData[firstClusterRow(rowNumber, cluster, columns, rows, ecLevel)], 17)});
                // Stop value
                strRows = StringUtil.concatAll(new String[]{strRows, toBinary(260649L, 18)});
            }

            // A newline closes every row, including the last.
            strRows = StringUtil.concatObjects(new Object[]{strRows, TypeUtil.boxChar('\n')});
        }

        return strRows;
    }

    /**
     * Produces exactly rows * columns codewords in the order data, padding, extra codewords, check
     * codewords, and returns them with the dimensions used. It throws InvalidCodeException when
     * data, extras and check codewords exceed the symbol. Example: 10 data codewords at level 2
     * need 8 check codewords; with no size given, computeDimensions picks 1 column and 18 rows,
     * leaving no padding.
     */
    public static Pair<Integer[], Dimensions> buildCodewords(IntList dataCodewords, IntList errorLevelCodewords, int errorLevel, int columns, int rows)
    {
        if (null == errorLevelCodewords)
        {
            // A null list is treated as no extra codewords.
            errorLevelCodewords = new IntList();
        }

        // Sized from data plus extra codewords; the first data codeword is the length descriptor.
        Dimensions dimensions = computeDimensions(
                dataCodewords.size() + errorLevelCodewords.size(),
                errorLevel,
                columns,
                rows);

        // Capacity of the chosen layout; createPadding fills whatever the required codewords leave
        // free.
        int cw = dimensions.getRows() * dimensions.getColumns();

        int requiredCodewords = dataCodewords.size() + errorLevelCodewords.size() + dimensions.getEccCodewords();
        int fillSpace = cw - requiredCodewords;

        if (fillSpace < 0)
        {
            throw new InvalidCodeException("BarCode cannot be fit. Actual Size:" + IntFormatter.formatInt(cw) +
                    ", Required Size:" + IntFormatter.formatInt(requiredCodewords) +
                    ", Rows:" + IntFormatter.formatInt(dimensions.getRows()) +
                    ", Columns:" + IntFormatter.formatInt(dimensions.getColumns()) +
                    ", ErrorLevel:" + IntFormatter.formatInt(dimensions.getErrorLevelValue()));
        }

        IntList padding = createPadding(fillSpace);
        IntList fullCodewords = new IntList();
        fullCodewords.addRange(dataCodewords);
        fullCodewords.addRange(padding);
        fullCodewords.addRange(errorLevelCodewords);

        // Set after padding and extra codewords so its value counts all of them. It excludes the
        // check slots.
        appendLengthDescriptor(fullCodewords);

        // These zeroed slots reserve room for the check codewords. rsEnc95.encode receives the
        // whole array, and its result is read back from that same array.
        for (int i = 0; i < dimensions.getEccCodewords(); i++)
        {
            fullCodewords.addItem(Integer.valueOf(0));
        }

        Integer[] codewordsArray = fullCodewords.toArray(new Integer[0]);

        ReedSolomonEncoder rsEnc95 = new ReedSolomonEncoder(PrimeGenericGF.getGf929());
        rsEnc95.encode(codewordsArray, dimensions.getEccCodewords());

        return new Pair<>(codewordsArray, dimensions);
    }

    /**
     * Delegates compaction to the pdf4172 generator with the current compactionMode and
     * compactionOptions. It then stores the mode that generator reports, so later reads see the
     * mode actually used. Reader initialization is inserted before the macro header. The
     * size-plus-one value at index 0 is only a placeholder: buildCodewords overwrites it through
     * appendLengthDescriptor once padding and extras are known.
     */
    @Override
    public IntList toCodewords(String codeText)
    {
        com.aspose.nodejs.barcode.internal.pdf4172.Pdf417Encoder codeGen = new com.aspose.nodejs.barcode.internal.pdf4172.Pdf417Encoder(codeText, compactionMode, compactionOptions);
        IntList codewords = codeGen.encode();

        compactionMode = codeGen.getCompactionMode();

        if (useReaderInitialization)
        {
            insertReaderInitialization(codewords);
        }

        if (useMacro)
        {
            insertMacroHeader(codewords);
        }

        // prepend symbol length to codeword array
        codewords.insert(0, codewords.size() + 1);

        return codewords;
    }

    // Returns the highest error correction level whose codewords
    // fit into the given number of free codewords.
    private static int eccLevelForSize(int dataSize)
    {
        // Checks from level 8, needing 512 codewords, down to level 1, needing 4, since level i
        // uses 2 << i codewords. Example: 928 - 900 = 28 free codewords gives level 3 (16
        // codewords); fewer than 4 free returns 0.
        for (int i = 8, count = 512; i > 0; i--, count >>= 1)
        {
            if (dataSize >= count)
            {
                return i;
            }
        }

        return 0;
    }

    // Returns the recommended error correction level for a given number of data codewords.
    public static int dataLevelForSize(int codewordCount)
    {
        // Boundaries: 39 codewords give 2, 40 give 3, 862 give 5 and 863 give 6.
        if (codewordCount < 40)
        {
            return 2;
        }
        else if (codewordCount < 160)
        {
            return 3;
        }
        else if (codewordCount < 320)
        {
            return 4;
        }
        else if (codewordCount < 863)
        {
            return 5;
        }
        else
        {
            return 6;
        }
    }

    // Computes the symbol dimensions without specified columns or rows.
    private static Dimensions computeDimensions(int dataSize, int errorLevel)
    {
        // Passing 0 for both makes the other overload choose the most square layout.
        return computeDimensions(dataSize, errorLevel, 0, 0);
    }

    // Computes the symbol dimensions for the given data size.
    // Columns or rows that are not specified (<= 0) are derived
    // from the total codeword count.
    private static Dimensions computeDimensions(
            int dataSize, int errorLevel, int columnsSpecified, int rowsSpecified)
    {
        // level is the highest whose check codewords fit in 928 minus the data size.
        int level = eccLevelForSize(928 - dataSize);

        // The requested level is lowered to that fit only when it is at least the recommended
        // level for this size; a request below the recommendation is kept. Example: 900 data
        // codewords at level 6 drop to level 3.
        if (errorLevel >= dataLevelForSize(dataSize) && errorLevel > level)
        {
            errorLevel = level;
        }

        // Level n uses 2 << n check codewords: 2 at level 0, 8 at level 2, 512 at level 8. The
        // mask keeps the shift count within 0..31.
        int eccSize = 2 << (errorLevel & 0x1F);
        int codewordCount = dataSize + eccSize;

        boolean useColumns = columnsSpecified > 0;
        boolean useRows = rowsSpecified > 0;

        int rows;
        int columns;

        if (useColumns && useRows)
        {
            columns = columnsSpecified;
            rows = rowsSpecified;

            // Only this branch checks capacity explicitly. The derived branches size the missing
            // dimension as ceil(codewordCount / given).
            if (codewordCount > rows * columns)
            {
                throw new BarCodeException(StringUtil.format("Specified count of columns({0}) and rows({1}) " +
                        "can not accommodate the codetext. Please, " +
                        "use more columns and rows or make the codetext smaller.",
                        new Object[]{TypeUtil.boxInt(columns), TypeUtil.boxInt(rows)}));
            }
        }
        else if (!useColumns && !useRows) // Neither given: choose the most square layout
        {
            columns = -1;
            rows = -1;

            double ratio = Integer.MAX_VALUE; // Smaller values mean a more square symbol.
            // Tries 1 to 30 columns with rows = ceil(codewordCount / c), skipping layouts over 90
            // rows, and keeps the smallest |68 + 17c - 3 * rows|. On a tie the strict comparison
            // keeps the smaller column count.
            for (int c = 1; c <= 30; c++)
            {
                int totalRows = codewordCount - 1;
                totalRows /= c;
                totalRows++;

                if (totalRows > 90)
                {
                    continue;
                }

                double currentRatio = MathHelper.abs(68 + 17 * c - 3 * totalRows);

                if (currentRatio < ratio)
                {
                    ratio = currentRatio;
                    columns = c;
                    rows = totalRows;
                }
            }

            // No column count kept the rows within 90, which happens once codewordCount exceeds 30
            // * 90 = 2700.
            if (columns <= 0 || rows <= 0)
            {
                throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
            }
        }
        else if (useRows)
        {
            // Columns = ceil(codewordCount / rows). Example: 18 codewords over 4 rows gives 17 / 4
            // + 1 = 5 columns; more than 30 columns throws.
            columns = codewordCount - 1;
            columns /= rowsSpecified;
            columns++;
            rows = rowsSpecified;
            if (columns < 1)
            {
                columns = 1;
            }
            else if (columns > 30)
            {
                throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
            }
        }
        else
        {
            // Rows = ceil(codewordCount / columns), raised to at least 3; more than 90 rows
            // throws.
            rows = codewordCount - 1;
            rows /= columnsSpecified;
            rows++;
            columns = columnsSpecified;
            if (rows < 3)
            {
                rows = 3;
            }
            else if (rows > 90)
            {
                throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
            }
        }

        Dimensions result = new Dimensions();
        result.setRows(rows);
        result.setColumns(columns);
        result.setEccCodewords(eccSize);
        result.setErrorLevelValue(errorLevel);
        return result;
    }

    protected static void appendLengthDescriptor(IntList dataCodewords)
    {
        // An empty list is rejected. The first codeword holds the count of all data codewords,
        // itself included.
        if ((dataCodewords.size() < 1))
        {
            throw new BarCodeException("dataCodewords cannot be less 1");
        }

        // Set number of data codewords
        dataCodewords.set(0, dataCodewords.size());
    }

    protected static void appendErrorLevel(IntList dataCodewords, int errorLevel)
    {
        // Prepend the error level that will be used...
        dataCodewords.insert(0, errorLevel);
    }

    /**
     * Right indicator value, called from layoutRows with cl = columns, nr = rows and el = error
     * level. It is 30 times the row group (r / 3) plus, by cluster, columns - 1, (rows - 1) / 3,
     * or el * 3 + (rows - 1) % 3.
     */
    private static int firstClusterRow(int r, int c, int cl, int nr, int el)
    {
        return c == 0 ? 30 * (r / 3) + cl - 1 : (c == 1 ? 30 * (r / 3) + (nr - 1) / 3 : 30 * (r / 3) + el * 3 + (nr - 1) % 3);
    }

    /**
     * Left indicator: the same three terms as firstClusterRow rotated by one cluster, so cluster 0
     * uses (rows - 1) / 3 and cluster 2 uses columns - 1.
     */
    private static int secondClusterRow(int r, int c, int cl, int nr, int el)
    {
        return (c == 0 ? 30 * (r / 3) + (nr - 1) / 3 : (c == 1 ? 30 * (r / 3) + el * 3 + (nr - 1) % 3 : 30 * (r / 3) + cl - 1));
    }

    /**
     * Result of computeDimensions. errorLevelValue holds the level after any lowering, and
     * eccCodewords is 2 << that level.
     */
    public static class Dimensions
    {
        private int rows;
        private int columns;
        private int eccCodewords;
        private int errorLevelValue;

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public int getColumns() {
            return columns;
        }

        public void setColumns(int columns) {
            this.columns = columns;
        }

        public int getEccCodewords() {
            return eccCodewords;
        }

        public void setEccCodewords(int eccCodewords) {
            this.eccCodewords = eccCodewords;
        }

        public int getErrorLevelValue() {
            return errorLevelValue;
        }

        public void setErrorLevelValue(int errorLevelValue) {
            this.errorLevelValue = errorLevelValue;
        }
    }
}
