package com.aspose.nodejs.barcode.internal.outline;

import com.aspose.nodejs.barcode.internal.margin.MarginData;
import com.aspose.nodejs.barcode.internal.renderers.LayerPainter;
import com.aspose.nodejs.barcode.internal.solver.Edge.DrawOptions;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

/**
 * A line cap drawn from three points: the cap origin and two offsets from it. The start cap uses
 * the offsets negated, so it mirrors the end cap through the origin.
 */
public abstract class OutlineShape implements LayerPainter {
    protected abstract void addTrianglePath(PathSink painter, float x, float y, float xc, float yc, float xt, float yt);

    @Override
    public void paintStart(PathSink path, MarginData margin, DrawOptions options) {
        addTrianglePath(path, margin.origin.getX(), margin.origin.getY(), -margin.bounds.left, -margin.bounds.top, -margin.bounds.right, -margin.bounds.bottom);
    }

    @Override
    public void paintEnd(PathSink path, MarginData margin, DrawOptions options) {
        addTrianglePath(path, margin.origin.getX(), margin.origin.getY(), margin.bounds.left, margin.bounds.top, margin.bounds.right, margin.bounds.bottom);
    }
}
