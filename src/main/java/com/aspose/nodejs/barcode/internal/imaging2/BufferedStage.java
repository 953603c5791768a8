/*
 * Presents a fixed-size region as a drawing context and passes each painted row band on to another
 * renderer. The size comes from the rectangle given at construction, and only its width and height
 * are ever read. finish does nothing, so the stage holds no resources of its own.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding4.Context;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;

class BufferedStage implements Context, LineRenderer {
    /**
     * Filled from the constructor's rectangle through copyTo. Only its width and height are read,
     * so its location has no effect on anything the stage reports.
     */
    private final Rect bounds = new Rect();
    private LineRenderer next;
    private PatternSource handler;

    @Override
    public final Size getStyle() {
        return new Size(bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public final Rect getBounds() {
        // The location is dropped: the result always starts at 0,0 and has the stage's width and
        // height.
        return new Rect(0, 0, bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public final int getWidth() {
        return bounds.getWidth();
    }

    @Override
    public final int getHeight() {
        return bounds.getHeight();
    }

    public BufferedStage(RasterImage2 target, Rect bounds, LineRenderer renderer, PatternSource strategy) {
        bounds.copyTo(this.bounds);
        handler = strategy;
        // Only the renderer is kept as the next stage. The target and strategy are not stored by
        // this path.
        setNext(target, renderer);
    }

    @Override
    public final void paint(Rect rect, int[] rows, Point2 decoderLocation, Point2 dimension) {
        // The rectangle and both points are passed on as copies. The rows array is passed as is,
        // so the next renderer reads the caller's own buffer.
        next.paint(rect.copy(), rows, decoderLocation.copy(), dimension.copy());
    }

    public final void finish() {
    }

    private void setNext(RasterImage2 target, LineRenderer renderer) {
        next = renderer;
    }
}
