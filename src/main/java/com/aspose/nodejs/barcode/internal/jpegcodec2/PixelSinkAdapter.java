/*
 * Lets a LineRenderer stand where a BufferRenderer is expected; BarcodeRenderer.drawRow wraps its
 * canvas in one before calling render. writeTo forwards each block's bounds and sizes to the
 * target's paint method.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;

class PixelSinkAdapter implements BufferRenderer {
    /**
     * Row-based sink that receives every writeTo call. It is set once at construction.
     */
    private final LineRenderer target;

    PixelSinkAdapter(LineRenderer target) {
        this.target = target;
    }

    @Override
    public void writeTo(Rect bounds, byte[] pixels, Point2 colorSize, Point2 stride) {
        // The pixel buffer itself is not forwarded; only the bounds and sizes are.
        target.paint(bounds.copy(), null, colorSize.copy(), stride.copy());
    }

    @Override
    public void writeWithStyle(Rect bounds, byte[] pixels, Point2 colorSize, Point2 stride, GraphicsState options) {
        throw new NotImplementedException();
    }
}
