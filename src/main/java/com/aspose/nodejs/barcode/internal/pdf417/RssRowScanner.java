package com.aspose.nodejs.barcode.internal.pdf417;

import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds PDF417 codeword patterns along one row of pixels (0 is a bar, anything else a space).
 */
public class RssRowScanner {
    /**
     * Paints the first and last pixel as a space (or as a bar when black is set), so that a bar
     * cut by the row's ends is not read as a whole element.
     */
    public static void clearEdges(byte[] data, boolean black) {
        if (data.length <= 0)
            return;
        byte value = black ? (byte) 0 : (byte) 0xFF;
        data[0] = value;
        data[data.length - 1] = value;
    }

    /**
     * Tries a codeword at every bar run. modules, when given, holds the allowed module widths in
     * pixels, which bound the codeword width from below; cluster is the expected cluster or -1.
     * Patterns that fit worse than low are dropped.
     */
    public static RssPattern[] findRssPatterns(byte[] data, boolean forward, int[] modules, int cluster, float low, float high) {
        int minWidth = 0;
        if (null != modules && modules.length > 0) {
            int min = modules[0];
            for (int i = 1; i < modules.length; i++)
                min = Math.min(min, modules[i]);
            minWidth = 17 * min;
        }
        List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(data);
        List<RssPattern> found = new ArrayList<RssPattern>();
        for (int i = 0; i < runs.size(); i++) {
            if (0 != (runs.get(i).value & 0xff))
                continue;
            ScoredCodeword codeword = RssPatternDetector.matchCodeword(null, runs, i, forward, cluster, low, high,
                    minWidth, data.length, -1);
            if (null != codeword)
                found.add(new RssPattern(codeword, runs.get(i).start, RssPatternDetector.spanWidth(runs, i, forward)));
        }
        return found.toArray(new RssPattern[0]);
    }
}
