/*
 * Decodes runs of pixels into symbol candidates by matching run widths against reference tables.
 * Each decoder scales the runs from a start index so they sum to the table's module count.
 * decodeSingle rounds the scaled widths into a bit value and looks that value up in a map.
 * decodeFromPattern compares the widths row by row with a bitmap of expected widths.
 * decodeWithTable tries every integer width combination within a tolerance and looks each one up
 * by key. The find methods run these decoders over the start positions and rank the hits by
 * segment count, then by margin.
 */
package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.List;

public class RssReader extends PointFilter
{
    /**
     * Turns measured run widths into an integer whose bits describe the bars and spaces of a
     * pattern that is length modules wide. It returns null when length exceeds 31, which keeps the
     * top bit 1 << (length - 1) a positive int. It also returns null when the widths cannot round
     * to nonzero module counts that add up to length. The error is the summed rounding distance.
     */
    public static DecodeResult decodeWidths(int[] widths, int length, int encodeWidth)
    {
        if ((31) < (length))
        {
            return null;
        }

        float[] scaledWidths = scaleWidths(widths, length);

        WidthMatch matchedWidths = matchWidths(scaledWidths, length);
        if (null == matchedWidths)
        {
            return null;
        }

        int symbolValue = bitsToValue(matchedWidths.widths, length);
        DecodeResult decodeResult = new DecodeResult(symbolValue, matchedWidths.error);

        return decodeResult;
    }

    /**
     * Multiplies every width by size / total, so the results sum to size. For example, widths {2,
     * 4, 2} with size 4 become {1, 2, 1}. It returns null when all widths are zero. Note that size
     * is the module count, not the array length.
     */
    public static float[] scaleWidths(int[] widths, int size)
    {
        float[] scaledWidths = new float[widths.length];

        float total = 0;
        for (int i = 0; (i) < (widths.length); i++)
        {
            total += ((float)(widths[i]));
        }

        if (0.0f == total)
        {
            return null;
        }

        float scale = (float)(size) / total;

        for (int i = 0; (i) < (scaledWidths.length); i++)
        {
            scaledWidths[i] = (float)(widths[i]) * scale;
        }
        return scaledWidths;
    }

    /**
     * Adds 0.5 to each scaled width and converts it to a byte, which gives a whole module count.
     * The absolute distances between the rounded and unrounded widths are summed as the error. It
     * returns null if any width rounds to zero or the rounded widths do not add up to size,
     * because only then do they describe a full pattern of that many modules.
     */
    protected static WidthMatch matchWidths(float[] scaledWidths, int size)
    {
        int symbolTotal = 0;
        byte[] matchedWidths = new byte[scaledWidths.length];

        int hasZeroWidth = 0;
        float error = 0.0f;

        for (int i = 0; (i) < (scaledWidths.length); i++)
        {
            byte rounded = TypeUtil.roundToByte((scaledWidths[i]) + (0.5f), 13);
            symbolTotal += rounded & 0xFF;

            error += MathHelper.abs((rounded & 0xFF) - (scaledWidths[i]));

            hasZeroWidth |= 0 == (rounded & 0xFF) ? 1 : 0;

            matchedWidths[i] = rounded;
        }

        if (0 != hasZeroWidth || (symbolTotal) != (size))
        {
            return null;
        }

        return new WidthMatch(matchedWidths, error);
    }

    /**
     * Packs module widths into bits, starting at the most significant of length bits and moving
     * down. A bar width sets that many bits to 1, a space width skips that many 0 bits, and the
     * first width is always a bar. Example with length 4: {1, 2, 1} sets bit 8, skips 4 and 2,
     * then sets bit 1, giving 9 (binary 1001).
     */
    public static int bitsToValue(byte[] symbolWidths, int length)
    {
        int bit = 1 << (length - 1);
        boolean black = true;

        int value = 0;
        for (int i = 0; (i) < (symbolWidths.length); i++)
        {
            int width = symbolWidths[i] & 0xFF;
            if (black)
            {
                for (int j = 0; (j) < (width); j++)
                {
                    value |= bit;
                    bit = bit >> 1;
                }
            }
            else
            {
                bit = bit >> width;
            }
            black = !black;
        }

        return value;
    }

    /**
     * Undoes bitsToValue. It reads the low length bits of value from the top and emits the length
     * of each run of equal bits. Example: value 9 with length 4 reads 1, 0, 0, 1 and yields {1, 2,
     * 1}. If the top bit is 0, the first width describes a space instead of a bar.
     */
    public static byte[] valueToWidths(int value, int length)
    {
        List<Byte> widths = new ArrayList<Byte>();

        byte w = 1;
        int last = (value >> (length - 1)) & 1;

        for (int i = 1; (i) < (length); i++)
        {
            int v = (value >> (length - i - 1)) & 1;
            if ((v) != (last))
            {
                widths.add(w);
                // Resetting to 0 lets the w++ below count the bit that starts the new run as its
                // first module.
                w = 0;
                last = v;
            }
            w++;
        }

        if (0 != (w & 0xFF))
        {
            widths.add(w);
        }

        byte[] resultWidths = new byte[widths.size()];

        for (int i = 0; i < widths.size(); i++)
        {
            resultWidths[i] = (byte)widths.get(i);
        }

        return resultWidths;
    }

    /**
     * Finds the bit length of a positive value by scanning down from bit 30 for its highest set
     * bit, then splits those bits into run widths. For example, 9 has its highest set bit at index
     * 3, so length is 4 and the result is {1, 2, 1}. A value of zero yields an empty array.
     */
    public static byte[] encodeValue(int value)
    {
        int length = 0;

        {
            int bitCount = 32;
            for (int i = bitCount - 1; i >= 0; i--)
            {
                // The bit tested is i - 1, so length ends up one more than the index of the
                // highest set bit.
                if (1 == ((value >> (i - 1)) & 1))
                {
                    length = i;
                    break;
                }
            }
        }
        if (0 == (length))
        {
            return new byte[0];
        }

        return valueToWidths(value, length);
    }

    /**
     * Tries decodeWithTable at every run index and concatenates what each start yields, so
     * overlapping starts can all contribute symbols. Starts too close to the end get null and add
     * nothing.
     */
    public static List<Symbol> findRowPatterns(List<MatrixUtil.Run> runs, ZebraBase table, int template, float penalty, float gap, float spacing)
    {
        List<Symbol> symbols = new ArrayList<Symbol>();

        for (int index = 0; (index) < (runs.size()); index++)
        {
            List<Symbol> decoded = decodeWithTable(runs, index, table, template, penalty, gap, spacing);

            if (null != decoded)
            {
                symbols.addAll(decoded);
            }
        }

        return symbols;
    }

    /**
     * With exactly one table, matchPattern scans the runs and can step over runs of the wrong
     * color. With several tables, each start index goes to findBestPattern, which keeps the best
     * table's symbol plus alternatives whose margin is at least spacing higher. An empty table
     * list gives an empty result.
     */
    public static List<Symbol> findAllPatterns(List<MatrixUtil.Run> runs, List<ReferencePattern> tables, int template, float penalty, float gap, float spacing, int encodeWidth)
    {
        List<Symbol> output = new ArrayList<Symbol>();

        if ((tables.size()) == ((long)1))
        {
            return matchPattern(runs, tables.get(0), template, penalty, gap, spacing, encodeWidth);
        }

        for (int index = 0; (index) < (runs.size()); index++)
        {
            output.addAll(findBestPattern(runs, index, tables, template, penalty, gap, spacing, encodeWidth));
        }

        return output;
    }

    /**
     * Tries start positions from offset up to runs.size() - table.length, so each start leaves
     * room for table.length runs. Only starts that pass isValidTransition are decoded.
     */
    private static List<Symbol> matchPattern(List<MatrixUtil.Run> runs, ReferencePattern table, int template, float penalty, float gap, float spacing, int encodeWidth)
    {
        List<Symbol> symbols = new ArrayList<Symbol>();

        if (runs.size() == (long)(0))
        {
            return symbols;
        }

        int offset = 0;
        int step = 1;

        // A nonzero template fixes the color of the first run: 1 needs value 0, and 2 needs a
        // value of at least 1, matching the decoders' first-run tests. Stepping by two visits
        // every other run. offset 1 skips a first run of the wrong color; for example, template 1
        // with a first run of value 255 begins at index 1.
        if (0 != template)
        {
            step = 2;

            if (template == 1 && 0 < (runs.get(0).value & 0xFF) || template == 2 && (runs.get(0).value & 0xFF) < 1)
            {
                offset = 1;
            }
        }

        for (int index = offset; index <= runs.size() - table.length; index += step)
        {
            if (isValidTransition(runs, index, table.length, encodeWidth))
            {
                List<Symbol> decoded = decodeFromPattern(runs, index, table, template, penalty, gap, spacing);

                if (null != decoded)
                {
                    symbols.addAll(decoded);
                }
            }
        }

        return symbols;
    }

    /**
     * Runs findBestCandidate at every start index and collects the non-null winners, so there is
     * at most one symbol per start.
     */
    public static List<Symbol> findBestCandidates(List<MatrixUtil.Run> runs, List<ReferencePattern> tables, int template, float penalty, int encodeWidth)
    {
        List<Symbol> symbols = new ArrayList<Symbol>();

        for (int index = 0; (index) < (runs.size()); index++)
        {
            Symbol bestSymbol = findBestCandidate(runs, index, tables, template, penalty, encodeWidth);

            if (null != bestSymbol)
            {
                symbols.add(bestSymbol);
            }
        }

        return symbols;
    }

    /**
     * Decodes the same start against every table with decodeSingle and ranks the hits. More
     * segments wins; among equal segment counts, a strictly higher margin wins, so ties keep the
     * earlier table. Returns null when no table decodes.
     */
    public static Symbol findBestCandidate(List<MatrixUtil.Run> runs, int start, List<ReferencePattern> tables, int template, float penalty, int encodeWidth)
    {
        Symbol bestSymbol = null;
        for (int tableIndex = 0; (tableIndex) < (tables.size()); tableIndex++)
        {
            Symbol current = decodeSingle(runs, start, tables.get(tableIndex), template, penalty, encodeWidth);
            if (null != current)
            {
                if (null == bestSymbol)
                {
                    bestSymbol = current;
                }
                // Right after the first hit is adopted, these tests compare it with itself, so it
                // reaches the margin check and the loop continues.
                if ((bestSymbol.segments) < (current.segments))
                {
                    bestSymbol = current;
                }
                if ((current.segments) < (bestSymbol.segments))
                {
                    continue;
                }
                if ((bestSymbol.margin) >= (current.margin))
                {
                    continue;
                }
                bestSymbol = current;
            }
        }

        if (null == bestSymbol)
        {
            return null;
        }
        return bestSymbol;
    }

    /**
     * Runs decodeFromPattern for each table whose transition at start is valid and pools every
     * returned symbol in matchList. The best symbol heads the result. Other pooled symbols are
     * added only if their group differs from the winner's and their margin is at least spacing
     * above it. Returns an empty list when nothing decodes.
     */
    public static List<Symbol> findBestPattern(List<MatrixUtil.Run> runs, int start, List<ReferencePattern> tables, int template, float penalty, float gap, float spacing, int encodeWidth)
    {
        List<Symbol> matchList = new ArrayList<Symbol>();

        Symbol bestMatch = null;
        for (int tableIndex = 0; (tableIndex) < (tables.size()); tableIndex++)
        {
            if (isValidTransition(runs, start, tables.get(tableIndex).length, encodeWidth))
            {
                List<Symbol> localMatch = decodeFromPattern(runs, start, tables.get(tableIndex), template, penalty, gap, spacing);
                if (null != localMatch)
                {
                    matchList.addAll(localMatch);

                    Symbol localBest = localMatch.get(0);

                    // Within one table's results, a later symbol replaces localBest unless
                    // localBest has both at least its margin and at least its segments.
                    // decodeFromPattern gives all its symbols the same segment count, so this
                    // keeps the highest margin, with the earliest winning ties.
                    for (int symbolIndex = 1; (symbolIndex) < (localMatch.size()); symbolIndex++)
                    {
                        if ((localBest.margin) >= (localMatch.get(symbolIndex).margin) && (localBest.segments) >= (localMatch.get(symbolIndex).segments))
                        {
                            continue;
                        }
                        else
                        {
                            localBest = localMatch.get(symbolIndex);
                        }
                    }

                    // Ranks across tables the same way as findBestCandidate: more segments first,
                    // then a strictly higher margin.
                    if (null == bestMatch)
                    {
                        bestMatch = localBest;
                    }
                    if ((bestMatch.segments) < (localBest.segments))
                    {
                        bestMatch = localBest;
                    }
                    if ((localBest.segments) < (bestMatch.segments))
                    {
                        continue;
                    }
                    if ((bestMatch.margin) >= (localBest.margin))
                    {
                        continue;
                    }
                    bestMatch = localBest;
                }
            }
        }

        if (matchList.size() <= 0)
        {
            return matchList;
        }

        List<Symbol> finalList = new ArrayList<Symbol>();
        finalList.add(bestMatch);

        // matchList also contains bestMatch itself; the group test keeps it from being added
        // twice.
        for (int index = 0; (index) < (matchList.size()); index++)
        {
            if ((bestMatch.group) != (matchList.get(index).group) && (spacing) <= (matchList.get(index).margin - bestMatch.margin))
            {
                finalList.add(matchList.get(index));
            }
        }

        return finalList;
    }

    /**
     * Decodes table.length runs from start as one pattern of table.width modules through
     * decodeWidths, which caps table.width at 31. Returns null in these cases: too few runs
     * remain, or the first run has the wrong color for mode 1 or 2. Also when the widths cannot
     * round to the module count, the rounding error exceeds table.width * (1 - penalty), or the
     * bit value is missing from valueMap.
     */
    protected static Symbol decodeSingle(List<MatrixUtil.Run> runs, int start, ReferencePattern table, int mode, float penalty, int encodeWidth)
    {
        if (runs.size() - start < table.length)
        {
            return null;
        }

        if (0 != mode)
        {
            switch (mode)
            {
                case 1:
                    if (0 < (runs.get(start).value & 0xFF))
                    {
                        return null;
                    }
                    break;

                case 2:
                    if ((runs.get(start).value & 0xFF) < 1)
                    {
                        return null;
                    }
                    break;
            }
        }

        // Example: table.width 17 with penalty 0.9 allows a summed rounding error of at most 1.7
        // modules.
        float maxError = (table.width) * (1.0f - penalty);

        int width = 0;
        int size = table.length;
        int[] widths = new int[size];

        for (int index = 0; (index) < (size); index++)
        {
            int w = runs.get(index + start).length;

            width += w;
            widths[index] = w;
        }

        int count = table.width;
        DecodeResult result = decodeWidths(widths, count, encodeWidth);

        if (null == result)
        {
            return null;
        }

        else if (result.error > maxError)
        {
            return null;
        }

        else
        {
            Integer[] outValues = new Integer[]{0};
            boolean isValueMatched = table.valueMap.tryGetValue(result.value, outValues);
            int groupId = isValueMatched ? outValues[0] : 0;

            if (!isValueMatched)
            {
                return null;
            }

            // The margin is |error - count| / count and is close to 1 for a clean match. For
            // example, error 0.5 over 17 modules gives 16.5 / 17, about 0.97.
            float computedProbability = (MathHelper.abs(result.error - (float)(count))) / (float)(count);

            Symbol symbol = new Symbol();
            symbol.format = table.recognitionType;
            symbol.group = groupId;
            symbol.row = start;
            symbol.segments = table.length;
            symbol.start.setX(runs.get(start).start);
            // The end x is the pattern's last pixel, since the span covers width pixels starting
            // at the first run's start.
            symbol.end.setX(symbol.start.getX() + width - 1);
            symbol.sections = table.width;
            symbol.score = result.error;
            symbol.margin = computedProbability;

            return symbol;
        }
    }

    /**
     * Compares table.table.width runs from start with every row of the table bitmap, where a row
     * holds the expected module width of each run. Rows whose total deviation stays within
     * table.width * (1 - ratio) modules are accepted. The row with the lowest error becomes the
     * main symbol, with its group taken from table.segments at that row index. Other groups whose
     * margin beats it by at least minMargin are returned as extra copies.
     */
    protected static List<Symbol> decodeFromPattern(List<MatrixUtil.Run> runs, int start, ReferencePattern table, int mode, float strictness, float ratio, float minMargin)
    {
        if (runs.size() - start < table.length)
        {
            return null;
        }

        if (0 != mode)
        {
            switch (mode)
            {
                case 1:
                    if (0 < TypeUtil.roundToInt(runs.get(start).value, 6))
                    {
                        return null;
                    }
                    break;

                case 2:
                    if (TypeUtil.roundToInt(runs.get(start).value, 6) < 1)
                    {
                        return null;
                    }
                    break;
            }
        }

        float minValue = (table.width) * (1.0f - ratio);

        int size = table.table.width;
        int[] widths = new int[size];

        int totalWidth = 0;
        for (int index = 0; (index) < (size); index++)
        {
            widths[index] = runs.get(start + index).length;

            totalWidth += widths[index];
        }

        float[] floatWidths = new float[widths.length];

        float scale = (float)(table.width) / totalWidth;
        for (int index = 0; (index) < (floatWidths.length); index++)
        {
            floatWidths[index] = (float)(widths[index]) * scale;
        }

        // Patterns under 1.15 pixels per module get a tolerance of at least 0.82 modules, and
        // patterns under one pixel per module get 1.1. At those sizes a single pixel covers nearly
        // a whole module or more.
        if (((float)(totalWidth) * 1.0f) / table.width < 1.15)
        {
            strictness = MathHelper.max(0.82f, strictness);
        }

        if (totalWidth < table.width)
        {
            strictness = 1.1f;
        }

        // Each scaled width must lie within strictness of [lowerBound, upperBound]. The error adds
        // each width's distance to its nearest integer, so a width that lands exactly on a whole
        // number adds 0.
        float error = 0;
        for (int index = 0; (index) < (floatWidths.length); index++)
        {
            if (floatWidths[index] + strictness < table.lowerBound)
            {
                return null;
            }

            if (floatWidths[index] - strictness > table.upperBound)
            {
                return null;
            }

            float distance1 = (floatWidths[index]) - ((int)floatWidths[index]);
            float distance2 = 1.0f - distance1;

            if ((distance1) < (distance2))
            {
                error += distance1;
            }
            else
            {
                error += distance2;
            }
        }

        // Rejects the start when the share of modules not lost to rounding falls below ratio. For
        // example, error 1.7 over 17 modules gives 15.3 / 17 = 0.9, which fails for ratio 0.95.
        if (((float)(table.width) - error) / table.width < ratio)
        {
            return null;
        }

        // Converts each run length to 16.16 fixed point, scaled to table.width modules. The
        // division comes before the multiplication, so it truncates. Example: length 6 of 34
        // pixels over 17 modules gives (6 << 16) / 34 = 11565, and times 17 that is 196605, just
        // under 3.0 (196608).
        for (int index = 0; (index) < (size); index++)
        {
            widths[index] = widths[index] << 16;
            widths[index] = widths[index] / totalWidth * table.width;
        }

        // Holds strictness and minValue in the same 16.16 units. A row fails if any one run
        // deviates by more than strictness, since sum then becomes Integer.MAX_VALUE, or if the
        // total deviation exceeds minValue.
        int probability = (int)((strictness * 65536.0f) + 0.5f);
        int computedProbability = (int)((minValue * 65536.0f) + 0.5f);
        byte[] bitmap = table.table.data;

        Symbol symbol = null;
        List<Candidate> agreements = new ArrayList<Candidate>();
        for (int formatIndex = 0; (formatIndex) < (table.table.height); formatIndex++)
        {
            // Rows are stored back to back, size bytes each, so row formatIndex starts at
            // formatIndex * size. The same index also picks the group in table.segments.
            int offset = formatIndex * size;
            int sum = 0;
            for (int pointIndex = 0; (pointIndex) < (size); pointIndex++)
            {
                int value = widths[pointIndex] - (((bitmap[offset + pointIndex] & 0xFF) << 16));

                if ((value) < (0))
                {
                    value = -value;
                }

                sum += value;
                if ((probability) < (value))
                {
                    sum = Integer.MAX_VALUE;
                    break;
                }
            }

            if ((computedProbability) < (sum))
            {
                continue;
            }

            else
            {
                // Converts the summed deviation back to modules. The margin is |width -
                // errorValue| / width, as in decodeSingle.
                float errorValue = ((float)(sum) / 65536.0f);

                float computedProbability1 = MathHelper.abs(table.width - errorValue) / table.width;

                agreements.add(new Candidate(table.segments.get(formatIndex).position, errorValue, computedProbability1));

                if (null == symbol)
                {
                    symbol = new Symbol();
                    symbol.format = table.recognitionType;
                    symbol.group = table.segments.get(formatIndex).position;
                    symbol.row = start;
                    symbol.segments = table.length;
                    symbol.start.setX(runs.get(start).start);
                    symbol.end.setX(symbol.start.getX() + totalWidth - 1);
                    symbol.sections = table.width;
                    symbol.score = errorValue;
                    symbol.margin = computedProbability1;
                }

                // Because the test is <=, a later row with an equal error takes over the group, so
                // the last best row wins ties.
                if ((errorValue) <= (symbol.score))
                {
                    symbol.group = table.segments.getItem(formatIndex).position;
                    symbol.score = errorValue;
                    symbol.margin = computedProbability1;
                }
            }
        }

        if (null == symbol)
        {
            return null;
        }

        List<Symbol> symbols = new ArrayList<Symbol>();
        symbols.add(symbol);

        // Alternatives are copies of the main symbol with another group. They are kept only when
        // their margin exceeds the main symbol's by at least minMargin. Candidates with the main
        // symbol's group fail the group test.
        for (int index = 0; (index) < (agreements.size()); index++)
        {
            Candidate c = agreements.get(index);

            if ((symbol.group) != (c.value) && (minMargin) <= (c.probability - symbol.margin))
            {
                Symbol sameSymbol = new Symbol(symbol);
                sameSymbol.group = c.value;
                sameSymbol.score = c.error;
                sameSymbol.margin = c.probability;

                symbols.add(sameSymbol);
            }
        }
        return symbols;
    }

    /**
     * Tries every integer module-width combination near the measured widths instead of reading a
     * bitmap. A combination is keyed through computeKey and patternIndexes only if it sums to
     * table.width, no run is more than strictness off, and the total deviation is below
     * table.width * (1 - ratio). Matches are ranked and returned as in decodeFromPattern.
     */
    public static List<Symbol> decodeWithTable(List<MatrixUtil.Run> runs, int startIndex, ZebraBase table, int mode, float strictness, float ratio, float minMargin)
    {
        if (runs.size() - startIndex < table.length)
        {
            return null;
        }

        if (0 != mode)
        {
            switch (mode)
            {
                case 1:
                    if (0 < (runs.get(startIndex).value & 0xFF))
                    {
                        return null;
                    }
                    break;

                case 2:
                    if ((runs.get(startIndex).value & 0xFF) < 1)
                    {
                        return null;
                    }
                    break;
            }
        }

        float minValue = (table.width) * (1.0f - ratio);

        int size = table.length;
        float[] floatWidths = new float[size];
        int totalError = 0;

        for (int index = 0; (index) < (size); index++)
        {
            int value = runs.get(startIndex + index).length;
            floatWidths[index] = value;
            totalError += value;
        }

        // totalError is the pattern's width in pixels. When there are fewer pixels than modules,
        // the method returns null.
        if ((totalError) < (table.width))
        {
            return null;
        }

        for (int index = 0; (index) < (floatWidths.length); index++)
        {
            floatWidths[index] = floatWidths[index] / totalError * table.width;
        }

        int[] minBounds = new int[floatWidths.length];
        int[] maxBounds = new int[floatWidths.length];

        // A width more than 2 * strictness outside the table's [minValues, maxValues] for its
        // position rejects the start. Otherwise the candidate range runs from the ceiling of width
        // - strictness up to width + strictness, clamped to the table range. Example: width 0.8
        // with strictness 0.5 and minimum 1 gives a lower bound of max(1, 1) = 1.
        for (int index = 0; (index) < (floatWidths.length); index++)
        {
            int minValue1 = table.minValues[index] & 0xFF;
            int maxValue = table.maxValues[index] & 0xFF;
            float width1 = floatWidths[index];

            if ((width1) + (2) * (strictness) < (minValue1))
            {
                return null;
            }

            if ((maxValue) < (width1) - 2 * strictness)
            {
                return null;
            }

            minBounds[index] = MathHelper.max(TypeUtil.roundToInt(MathHelper.ceiling((double)((width1) - (strictness))), 14), minValue1);
            maxBounds[index] = MathHelper.min(TypeUtil.roundToInt((width1) + (strictness), 13), maxValue);
        }

        // increments is a mixed-radix counter in which digit i runs from 0 to increments2[i] - 1,
        // the size of position i's range. totalCombinations is the product of those sizes, so a
        // zero-size range skips the search. Example: radices {2, 3} give (0,0), (1,0), (0,1),
        // (1,1), (0,2), (1,2), which is six combinations.
        int[] increments = new int[floatWidths.length];
        int[] increments2 = new int[floatWidths.length];
        for (int index = 0; (index) < (floatWidths.length); index++)
        {
            increments2[index] = maxBounds[index] - minBounds[index] + 1;
        }

        int totalCombinations = 1;
        for (int i = 0; (i) < (floatWidths.length); i++)
        {
            totalCombinations *= increments2[i];
        }

        Symbol symbol = null;
        List<Candidate> agreements = new ArrayList<Candidate>();
        byte[] decoded = new byte[floatWidths.length];
        for (int index = 0; (index) < (totalCombinations); index++)
        {
            int total = 0;
            for (int i = 0; (i) < (floatWidths.length); i++)
            {
                decoded[i] = (byte)((minBounds[i]) + (increments[i]));
                total += decoded[i] & 0xFF;
            }

            // Only combinations covering exactly table.width modules are scored. A single cost
            // above strictness sets computedError to 2147483647.0f, which drops the combination.
            if ((total) == (table.width))
            {
                float computedError = ((float)(0));
                for (int i = 0; (i) < (floatWidths.length); i++)
                {
                    float cost = (MathHelper.abs(floatWidths[i] - (decoded[i] & 0xFF)));

                    if ((strictness) < (cost))
                    {
                        computedError = 2147483647.0f;
                        break;
                    }

                    computedError += cost;
                }

                if ((computedError) < (minValue))
                {
                    int value = table.computeKey(decoded);
                    Integer[] groupIdObject = new Integer[]{-1};
                    boolean valueExists = table.patternIndexes.tryGetValue(value, groupIdObject);
                    int groupId = valueExists ? groupIdObject[0] : -1;

                    if (valueExists)
                    {
                        float computedProbability = MathHelper.abs(((float)(table.width)) - computedError) / ((float)(table.width));

                        agreements.add(new Candidate(groupId, computedError, computedProbability));

                        if (null == symbol)
                        {
                            symbol = new Symbol();
                            symbol.format = table.recognitionType;
                            symbol.group = groupId;
                            symbol.row = startIndex;
                            symbol.segments = table.length;
                            symbol.start.setX(runs.get(startIndex).start);
                            symbol.end.setX(symbol.start.getX() + totalError - 1);
                            symbol.sections = table.width;
                            symbol.score = computedError;
                            symbol.margin = computedProbability;
                        }

                        // As in decodeFromPattern, the <= test lets the last combination with the
                        // lowest error set the group.
                        if ((computedError) <= (symbol.score))
                        {
                            symbol.group = groupId;
                            symbol.score = computedError;
                            symbol.margin = computedProbability;
                        }
                    }
                }
            }

            // advance to the next width combination; stop once every digit has wrapped around
            int k = 0;
            boolean hasNext = true;
            while (true)
            {
                increments[k] = increments[k] + 1;
                if ((increments[k]) < (increments2[k]))
                {
                    break;
                }

                increments[k] = 0;
                k++;
                if ((increments.length) <= (k))
                {
                    hasNext = false;
                    break;
                }
            }

            if (!hasNext)
            {
                break;
            }
        }

        if (null == symbol)
        {
            return null;
        }

        List<Symbol> symbols = new ArrayList<Symbol>();
        symbols.add(symbol);

        for (int index = 0; (index) < (agreements.size()); index++)
        {
            Candidate c = agreements.get(index);

            if ((symbol.group) != (c.value) && (minMargin) <= (c.probability - symbol.margin))
            {
                Symbol sameSymbol = new Symbol(symbol);
                sameSymbol.group = c.value;
                sameSymbol.score = c.error;
                sameSymbol.margin = c.probability;

                symbols.add(sameSymbol);
            }
        }
        return symbols;
    }

    /**
     * Names mode 0, which skips the decoders' first-run color test; modes 1 and 2 are passed as
     * plain ints.
     */
    public static final class Mode extends EnumBase
    {
        private Mode()
        {
        }

        public static final int zrNone = 0;

        static
        {
            register(new SimpleEnumInfo(Mode.class, Integer.class)
                {{
                    addValue("zrNone", 0L);
                }}
            );
        }
    }

    /**
     * The bit value of a decoded pattern and its summed rounding error, in modules.
     */
    public static class DecodeResult
    {
        public int value = 0;
        public float error = 0.0f;

        public DecodeResult(int value, float error)
        {
            this.value = value;
            this.error = error;
        }
    }

    /**
     * Rounded module widths, one byte per run, together with their summed rounding error.
     */
    protected static class WidthMatch
    {
        public byte[] widths;
        public float error;

        public WidthMatch(byte[] widths, float error)
        {
            this.widths = widths;
            this.error = error;
        }
    }

    /**
     * One accepted match: value is the group id, error is the summed deviation in modules, and
     * probability is the margin compared against minMargin.
     */
    protected static class Candidate
    {
        public int value = 0;
        public float error = 0.0f;
        public float probability = 0.0f;

        public Candidate(int value, float error, float computedProbability)
        {
            this.value = value;
            this.error = error;
            this.probability = computedProbability;
        }
    }
}
