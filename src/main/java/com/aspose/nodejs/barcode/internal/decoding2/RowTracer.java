package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Traces the rows of a stacked symbol in a cluster that spans them (the start or stop column of
 * Codablock F rows): its members, ordered along its edge, break into rows where the step between
 * two of them exceeds stepX times the usual step, as at the separator bar between two rows.
 */
class RowTracer
{
    /**
     * Returns one cluster per row, in order along the edge, or the first cluster alone when fewer
     * than minRows rows are found.
     */
    public static List<Cluster> traceRows(Cluster first, ByteBitmap context, BarcodeDecoder source, boolean force, int minRows,
            float stepX, float stepY, float maxRatio, StopCheck stopper)
    {
        final Point2 a = first.topLeft.start;
        final Point2 b = first.topLeft.end;
        final double length = MathHelper.max(GeometryUtils.distance(a, b), 1.0);
        List<Symbol> members = new ArrayList<Symbol>(first.members);
        members.sort((p, q) -> Double.compare(along(p, a, b, length), along(q, a, b, length)));
        List<Double> steps = new ArrayList<Double>();
        for (int i = 1; i < members.size(); i++)
            steps.add(along(members.get(i), a, b, length) - along(members.get(i - 1), a, b, length));
        List<Double> sorted = new ArrayList<Double>(steps);
        sorted.sort(null);
        // the scan line pitch; members found twice on one line do not make it 0
        double usual = MathHelper.max(sorted.isEmpty() ? 1.0 : sorted.get(sorted.size() / 2), 1.0);

        List<Cluster> rows = new ArrayList<Cluster>();
        int begin = 0;
        for (int i = 0; i <= steps.size(); i++)
        {
            if (i < steps.size() && steps.get(i) <= usual * stepX)
                continue;
            stopper.check(true);
            Cluster row = new Cluster(first);
            row.members.clear();
            row.members.addAll(members.subList(begin, i + 1));
            SymbolGeometry.computeCentroidAndSpacing(row);
            SymbolGeometry.fitEdgeLines(row);
            rows.add(row);
            begin = i + 1;
        }
        if (rows.size() < minRows)
        {
            rows = new ArrayList<Cluster>();
            rows.add(first);
        }
        return rows;
    }

    private static double along(Symbol symbol, Point2 a, Point2 b, double length)
    {
        return ((double)(symbol.center.getX() - a.getX()) * (b.getX() - a.getX()) + (double)(symbol.center.getY() - a.getY()) * (b.getY() - a.getY())) / length;
    }
}
