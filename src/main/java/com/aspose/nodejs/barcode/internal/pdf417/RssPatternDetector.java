package com.aspose.nodejs.barcode.internal.pdf417;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.patterns.PatternEntry;
import com.aspose.nodejs.barcode.internal.patterns.PatternList;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads PDF417 codewords from runs of pixels: 4 bars and 4 spaces over 17 modules, looked up in
 * the three cluster tables of ISO/IEC 15438.
 */
public class RssPatternDetector extends RssRowScanner {
    private static final Map<Integer, Integer>[] CLUSTER_TABLES = buildTables();

    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer>[] buildTables() {
        PatternList[] lists = { PatternTables.getPatternTableA(), PatternTables.getPatternTableB(), PatternTables.getPatternTableC() };
        Map<Integer, Integer>[] tables = new Map[3];
        for (int c = 0; c < 3; c++) {
            tables[c] = new HashMap<Integer, Integer>();
            for (PatternEntry entry : lists[c])
                tables[c].put(Integer.valueOf(patternKey(entry.getPattern())), Integer.valueOf(entry.getCode()));
        }
        return tables;
    }

    private static int patternKey(int[] widths) {
        int key = 0;
        for (int w : widths)
            key = key * 8 + w;
        return key;
    }

    /**
     * The expected cluster of a symbol row: rows cycle through clusters 0, 3 and 6.
     */
    public static int getColumnOffset(int row) {
        return (row % 3) * 3;
    }

    public static ByteBitmap extractRow(ByteBitmap image, int index) {
        ByteBitmap row = new ByteBitmap(image.width, 1);
        System.arraycopy(image.data, index * image.width, row.data, 0, image.width);
        return row;
    }

    /**
     * The pixels of the first row.
     */
    public static byte[] rowPixels(ByteBitmap image) {
        byte[] data = new byte[image.width];
        System.arraycopy(image.data, 0, data, 0, image.width);
        return data;
    }

    /**
     * Resamples the first row by scale (nearest pixel), thresholds it at its mean and, when
     * invert is set, swaps bars and spaces.
     */
    public static byte[] scaleAndInvert(ByteBitmap image, double scale, boolean invert) {
        int width = Math.max(1, (int) (image.width * scale + 0.5));
        byte[] result = new byte[width];
        long sum = 0;
        for (int x = 0; x < image.width; x++)
            sum += image.data[x] & 0xff;
        int mean = image.width > 0 ? (int) (sum / image.width) : 128;
        for (int x = 0; x < width; x++) {
            int src = Math.min(image.width - 1, (int) (x / scale));
            boolean bar = (image.data[src] & 0xff) <= mean;
            result[x] = (bar ^ invert) ? (byte) 0 : (byte) 0xFF;
        }
        return result;
    }

    /**
     * The codeword of the best fitting pattern, or null when there is none.
     */
    public static Codeword findBestCandidate(RssPattern[] patterns) {
        Codeword best = null;
        for (int i = 0; i < patterns.length; i++) {
            if (null == best || best.confidence < patterns[i].codeword.confidence)
                best = patterns[i].codeword;
        }
        return best;
    }

    static int spanWidth(List<MatrixUtil.Run> runs, int start, boolean forward) {
        int width = 0;
        for (int k = 0; k < 8; k++) {
            int index = forward ? start + k : start - k;
            if (index < 0 || index >= runs.size())
                return width;
            width += runs.get(index).length;
        }
        return width;
    }

    /**
     * Reads the 8 runs from start (forward, or backward from start) as one codeword. The runs
     * must span minWidth..maxWidth pixels; the widths are rounded to modules that add up to 17.
     * The fit is 1 less the mean rounding error in modules; a fit below minRatio, a cluster other
     * than the expected one (unless cluster is -1) or a value other than the expected one (unless
     * value is -1) gives previous, as does a worse fit than previous.
     */
    public static ScoredCodeword matchCodeword(ScoredCodeword previous, List<MatrixUtil.Run> runs, int start, boolean forward,
            int cluster, float minRatio, float maxRatio, int minWidth, int maxWidth, int value) {
        int first = forward ? start : start - 7;
        if (first < 0 || first + 8 > runs.size())
            return previous;
        double[] exact = new double[8];
        int total = spanWidth(runs, start, forward);
        if (total < Math.max(minWidth, 8) || (0 < maxWidth && maxWidth < total))
            return previous;
        int[] modules = new int[8];
        int sum = 0;
        for (int k = 0; k < 8; k++) {
            int index = forward ? start + k : start - k;
            exact[k] = runs.get(index).length * 17.0 / total;
            modules[k] = (int) Math.max(1, Math.min(6, Math.round(exact[k])));
            sum += modules[k];
        }
        while (sum != 17) {
            int pick = -1;
            double worst = -10;
            for (int k = 0; k < 8; k++) {
                double over = sum > 17 ? modules[k] - exact[k] : exact[k] - modules[k];
                boolean can = sum > 17 ? modules[k] > 1 : modules[k] < 6;
                if (can && over > worst) {
                    worst = over;
                    pick = k;
                }
            }
            if (pick < 0)
                return previous;
            modules[pick] += sum > 17 ? -1 : 1;
            sum += sum > 17 ? -1 : 1;
        }
        double error = 0;
        for (int k = 0; k < 8; k++)
            error += Math.abs(exact[k] - modules[k]);
        float fit = (float) (1.0 - error / 8.0);
        int found = (modules[0] - modules[2] + modules[4] - modules[6] + 9) % 9;
        if (fit < minRatio || 0 != found % 3 || (0 <= cluster && cluster != found))
            return previous;
        Integer code = CLUSTER_TABLES[found / 3].get(Integer.valueOf(patternKey(modules)));
        if (null == code || (0 <= value && value != code.intValue()))
            return previous;
        ScoredCodeword codeword = new ScoredCodeword(code.intValue(), found, fit);
        return (null == previous || previous.score < codeword.score) ? codeword : previous;
    }
}
