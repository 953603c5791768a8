package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Traces the rows of a stacked symbol from one found row: the chain is extended on both sides,
 * and rows whose module size strays from the first row's by more than maxRatio are dropped.
 */
class RowTracer
{
    /**
     * Returns the rows in order, the first row included, or the first row alone when fewer than
     * minRows rows are found.
     */
    public static List<Cluster> traceRows(Cluster first, ByteBitmap context, BarcodeDecoder source, boolean force, int minRows,
            float stepX, float stepY, float maxRatio, StopCheck stopper)
    {
        List<Cluster> rows = new ArrayList<Cluster>();
        List<Cluster> before = SegmentBuilder.extendChain(first, context, source, false, stepX, stepY, force, null, 0, stopper);
        List<Cluster> after = SegmentBuilder.extendChain(first, context, source, true, stepX, stepY, force, null, 0, stopper);
        for (int i = 0; i < before.size(); i++)
        {
            if (isSimilar(first, before.get(i), maxRatio))
                rows.add(before.get(i));
        }
        rows.add(first);
        for (int i = 0; i < after.size(); i++)
        {
            if (isSimilar(first, after.get(i), maxRatio))
                rows.add(after.get(i));
        }
        if (rows.size() < minRows)
        {
            rows = new ArrayList<Cluster>();
            rows.add(first);
        }
        return rows;
    }

    private static boolean isSimilar(Cluster first, Cluster row, float maxRatio)
    {
        return row.spread <= first.spread * maxRatio && first.spread <= row.spread * maxRatio;
    }
}
