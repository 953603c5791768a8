/*
 * Starts row drawing for a region. init passes a copy of the target rectangle and the stored line
 * renderer to the row renderer's drawRow; both renderers are fixed at construction.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;

public class RegionWriter implements Initializer {
    private final RowRenderer rowRenderer;
    private final LineRenderer lineRenderer;

    public RegionWriter(RowRenderer rowRenderer, LineRenderer lineRenderer) {
        this.rowRenderer = rowRenderer;
        this.lineRenderer = lineRenderer;
    }

    @Override
    public final void init(Rect drawTarget) {
        // drawRow gets a copy, so it cannot change the caller's rectangle.
        this.rowRenderer.drawRow(drawTarget.copy(), this.lineRenderer);
    }
}
