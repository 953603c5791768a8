package com.aspose.nodejs.barcode.internal.pdf417;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.detect.Detection;
import com.aspose.nodejs.barcode.internal.detect.DetectionContext;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;

import java.util.List;

/**
 * Reads the codeword matrix from the column regions of a DetectionContext: region 0 is the left
 * row indicator, the next ones the data columns (and, when ctx.enabled, the last one the right
 * indicator); each region holds one image per row. The scans differ in how a cell image becomes
 * one row of pixels.
 */
public class LayoutDecoder {
    protected static final float MIN_FIT = 0.6f;

    /**
     * Every region has row images, and there is at least one data column.
     */
    public static boolean hasValidLayout(DetectionContext ctx) {
        if (null == ctx || null == ctx.regions || ctx.regions.size() < (ctx.enabled ? 3 : 2) || ctx.bestCount <= 0)
            return false;
        for (int i = 0; i < ctx.regions.size(); i++) {
            Detection region = ctx.regions.get(i);
            if (null == region.points || region.points.isEmpty())
                return false;
        }
        return true;
    }

    /** The middle pixel row of each cell. */
    public static LayoutResult scanPrimary(DetectionContext ctx, StopCheck stopCheck) {
        return scan(ctx, 0, stopCheck);
    }

    /** The mean of the cell's pixel rows. */
    public static LayoutResult scanSecondary(DetectionContext ctx, StopCheck stopCheck) {
        return scan(ctx, 1, stopCheck);
    }

    /** The middle pixel row, widened to 6 pixels a module. */
    public static LayoutResult scanTertiary(DetectionContext ctx, StopCheck stopCheck) {
        return scan(ctx, 2, stopCheck);
    }

    /** Every pixel row of the cell, the best fit kept. */
    public static LayoutResult scanQuaternary(DetectionContext ctx, StopCheck stopCheck) {
        return scan(ctx, 3, stopCheck);
    }

    protected static LayoutResult scan(DetectionContext ctx, int mode, StopCheck stopCheck) {
        if (!hasValidLayout(ctx))
            return null;
        int columns = ctx.regions.size() - (ctx.enabled ? 2 : 1);
        int rows = ctx.bestCount;
        LayoutResult layout = new LayoutResult(columns, rows);
        for (int c = 0; c < columns; c++) {
            stopCheck.check(true);
            List<ByteBitmap> cells = ctx.regions.get(c + 1).points;
            for (int r = 0; r < rows && r < cells.size(); r++) {
                ScoredCodeword codeword = readCell(cells.get(r), RssPatternDetector.getColumnOffset(r), mode);
                if (null != codeword)
                    layout.setCodeword(c, r, codeword);
            }
        }
        return layout;
    }

    protected static ScoredCodeword readCell(ByteBitmap cell, int cluster, int mode) {
        if (cell.width <= 0 || cell.height <= 0)
            return null;
        ScoredCodeword best = null;
        if (3 == mode) {
            for (int y = 0; y < cell.height; y++)
                best = better(best, readLine(RssPatternDetector.extractRow(cell, y), 1.0, cluster));
            return best;
        }
        ByteBitmap line = RssPatternDetector.extractRow(cell, cell.height / 2);
        if (1 == mode) {
            for (int x = 0; x < cell.width; x++) {
                int sum = 0;
                for (int y = 0; y < cell.height; y++)
                    sum += cell.data[y * cell.width + x] & 0xff;
                line.data[x] = (byte) (sum / cell.height);
            }
        }
        double scale = 2 == mode ? Math.max(1.0, 102.0 / cell.width) : 1.0;
        return readLine(line, scale, cluster);
    }

    protected static ScoredCodeword better(ScoredCodeword a, ScoredCodeword b) {
        if (null == a)
            return b;
        return (null == b || b.score <= a.score) ? a : b;
    }

    /**
     * A codeword must start in the first third of the cell and span 70% to 130% of its width.
     */
    protected static ScoredCodeword readLine(ByteBitmap line, double scale, int cluster) {
        byte[] data = RssPatternDetector.scaleAndInvert(line, scale, false);
        List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(data);
        ScoredCodeword best = null;
        for (int i = 0; i < runs.size(); i++) {
            if (0 != (runs.get(i).value & 0xff))
                continue;
            if (runs.get(i).start > data.length / 3)
                break;
            best = RssPatternDetector.matchCodeword(best, runs, i, true, cluster, MIN_FIT, 1.0f,
                    (int) (data.length * 0.7), (int) (data.length * 1.3) + 1, -1);
        }
        return best;
    }
}
