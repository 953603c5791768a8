package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Painter;

/**
 * Adapts int buffer writes to a painter.
 */
public class IntBufferAdapter implements LineRenderer {
    private final Painter painter;

    /**
     * Initializes a new instance of the IntBufferAdapter class.
     *
     * @param imagePainter Painter that receives the data.
     */
    public IntBufferAdapter(Painter imagePainter) {
        this.painter = imagePainter;
    }

    /**
     * Rasterises the raw data buffer.
     *
     * @param data Raw data to plot.
     */
    @Override
    public final void paint(Rect bounds, int[] data, Point2 sourceCoordinates, Point2 targetCoordinates) {
        // Both coordinate arguments are ignored; only a copy of the bounds and the data array as
        // given reach the painter.
        this.painter.fill(bounds.copy(), data);
    }
}
