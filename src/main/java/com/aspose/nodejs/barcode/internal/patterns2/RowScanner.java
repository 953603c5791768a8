package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the patterns of two-width symbologies (narrow and wide elements) in the runs of one scan
 * line. Each table groups the patterns of one element count; a run window matches a pattern when
 * its narrow/wide mask is in the table and its widths fit the pattern's modules.
 */
public class RowScanner
{
    /**
     * Both: one narrow/wide threshold for bars and spaces together. Split: bars and spaces are
     * classified by thresholds of their own, which tolerates ink spread.
     */
    public enum ScanMode
    {
        Both,
        Split
    }

    /**
     * Scans with no bound on the width ratios and no quiet zone.
     */
    public static List<Symbol> scan(List<MatrixUtil.Run> runs, List<SearchTable> tables, int step, float minScore, int level)
    {
        return scanRows(runs, tables, step, minScore, Float.MAX_VALUE, Float.MAX_VALUE, level, true, false, 0);
    }

    /**
     * Same as scanRows with the same arguments.
     */
    public static List<Symbol> scan(List<MatrixUtil.Run> runs, List<SearchTable> tables, int step, float minScore, float widthScale,
            float maxRatio, int level, boolean checkWideCount, boolean strict, int quietZone)
    {
        return scanRows(runs, tables, step, minScore, widthScale, maxRatio, level, checkWideCount, strict, quietZone);
    }

    /**
     * Scans the runs for every table.
     * @param step pixels by which elements of one width class may differ beyond widthScale
     * @param minScore minimal fit (1 - relative width error) of a match
     * @param widthScale largest ratio between two elements of the same width class
     * @param maxRatio largest ratio between the widest and the narrowest element
     * @param level each level lowers minScore by 0.05, unless strict
     * @param checkWideCount the count of wide elements must lie in the table's bounds
     * @param quietZone the light run before the pattern must be at least this many modules wide,
     *            unless it is the line's first run, which the image's edge cuts short
     */
    public static List<Symbol> scanRows(List<MatrixUtil.Run> runs, List<SearchTable> tables, int step, float minScore, float widthScale,
            float maxRatio, int level, boolean checkWideCount, boolean strict, int quietZone)
    {
        List<Symbol> symbols = new ArrayList<Symbol>();
        if (null == tables)
            return symbols;
        float threshold = strict ? minScore : minScore - 0.05f * level;
        for (int t = 0; t < tables.size(); t++)
        {
            SearchTable table = tables.get(t);
            for (int start = 0; start + table.length <= runs.size(); start++)
            {
                Symbol symbol = matchWindow(runs, start, table, threshold, widthScale, step, maxRatio, checkWideCount, quietZone, 0.0f, ScanMode.Both);
                if (null != symbol)
                    symbols.add(symbol);
            }
        }
        return symbols;
    }

    /**
     * Scans the runs for every table, the narrow/wide threshold moved by spacingOffset (a fraction
     * of the width range) and taken for bars and spaces as mode says.
     */
    public static List<Symbol> scanRows(List<MatrixUtil.Run> runs, List<SearchTable> tables, int step, float minScore, int level,
            float spacingOffset, ScanMode mode)
    {
        List<Symbol> symbols = new ArrayList<Symbol>();
        if (null == tables)
            return symbols;
        float threshold = minScore - 0.05f * level;
        for (int t = 0; t < tables.size(); t++)
        {
            SearchTable table = tables.get(t);
            for (int start = 0; start + table.length <= runs.size(); start++)
            {
                Symbol symbol = matchWindow(runs, start, table, threshold, Float.MAX_VALUE, step, Float.MAX_VALUE, true, 0, spacingOffset, mode);
                if (null != symbol)
                    symbols.add(symbol);
            }
        }
        return symbols;
    }

    private static boolean isDark(MatrixUtil.Run run)
    {
        return 0 == (run.value & 0xFF);
    }

    /**
     * A pattern of odd length starts and ends on a bar; one of even length has a gap at one end
     * and a bar at the other.
     */
    private static Symbol matchWindow(List<MatrixUtil.Run> runs, int start, SearchTable table, float threshold, float widthScale,
            int slack, float maxRatio, boolean checkWideCount, int quietZone, float spacingOffset, ScanMode mode)
    {
        int length = table.length;
        if (length <= 0)
            return null;
        if (1 == length % 2 && !isDark(runs.get(start)))
            return null;

        int[] widths = new int[length];
        int total = 0;
        for (int i = 0; i < length; i++)
        {
            widths[i] = runs.get(start + i).length;
            total += widths[i];
        }

        int mask = 0;
        int wide = 0;
        if (ScanMode.Split == mode)
        {
            int barParity = isDark(runs.get(start)) ? 0 : 1;
            float barMid = midpoint(widths, barParity, spacingOffset);
            float spaceMid = midpoint(widths, 1 - barParity, spacingOffset);
            for (int i = 0; i < length; i++)
            {
                boolean bar = isDark(runs.get(start + i));
                if (widths[i] < (bar ? barMid : spaceMid))
                    mask |= 1 << i;
                else
                    wide++;
            }
        }
        else
        {
            float mid = midpoint(widths, -1, spacingOffset);
            for (int i = 0; i < length; i++)
            {
                if (widths[i] < mid)
                    mask |= 1 << i;
                else
                    wide++;
            }
        }
        if (checkWideCount && (wide < table.lowerBound || table.upperBound < wide))
            return null;

        Integer[] index = new Integer[] { 0 };
        if (!table.valueMap.tryGetValue(mask, index))
            return null;
        ZebraSegment pattern = table.segments.get(index[0]);
        if (pattern.values.length != length || pattern.sum <= 0)
            return null;

        float module = (float) total / pattern.sum;
        float error = 0.0f;
        float minNarrow = Float.MAX_VALUE, maxNarrow = 0.0f, minWide = Float.MAX_VALUE, maxWide = 0.0f;
        int narrowModules = 0xFF;
        for (int i = 0; i < length; i++)
            narrowModules = MathHelper.min(narrowModules, pattern.values[i] & 0xFF);
        for (int i = 0; i < length; i++)
        {
            int modules = pattern.values[i] & 0xFF;
            error += MathHelper.abs(widths[i] - modules * module);
            if (modules == narrowModules)
            {
                minNarrow = MathHelper.min(minNarrow, widths[i]);
                maxNarrow = MathHelper.max(maxNarrow, widths[i]);
            }
            else
            {
                minWide = MathHelper.min(minWide, widths[i]);
                maxWide = MathHelper.max(maxWide, widths[i]);
            }
        }
        if (maxNarrow > minNarrow * widthScale + slack || (0.0f < maxWide && maxWide > minWide * widthScale + slack))
            return null;
        if (0.0f < maxWide && maxWide > minNarrow * maxRatio)
            return null;

        float score = 1.0f - error / total;
        if (score < threshold)
            return null;

        if (0 < quietZone)
        {
            int before = start - 1;
            if (0 < before && runs.get(before).length < quietZone * module)
                return null;
        }

        Symbol symbol = new Symbol();
        symbol.format = table.recognitionType;
        symbol.group = pattern.position;
        symbol.row = start;
        symbol.segments = length;
        symbol.start.setX(runs.get(start).start);
        symbol.end.setX(symbol.start.getX() + total - 1);
        symbol.sections = pattern.sum;
        symbol.score = error / module;
        symbol.margin = score;
        return symbol;
    }

    /**
     * Midpoint between the narrowest and the widest element, moved by offset times their range.
     * parity -1 takes every element, 0 the even-indexed ones and 1 the odd-indexed ones.
     */
    private static float midpoint(int[] widths, int parity, float offset)
    {
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (int i = 0; i < widths.length; i++)
        {
            if (0 <= parity && i % 2 != parity)
                continue;
            min = MathHelper.min(min, widths[i]);
            max = MathHelper.max(max, widths[i]);
        }
        if (max <= 0)
            return 0.0f;
        // Elements of one colour may all be narrow: then none of them counts as wide.
        if (0 <= parity && max < 1.5f * min)
            return max + 0.5f;
        return min + (0.5f + offset) * (max - min);
    }
}
