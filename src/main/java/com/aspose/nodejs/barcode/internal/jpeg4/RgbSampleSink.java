/*
 * Adapts buffers of 3-byte pixels to a LineRenderer by packing each pixel into an int with alpha
 * 255. The packed pixels are passed on with copies of the rectangle and the points.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;

class RgbSampleSink implements BufferRenderer {
    private final LineRenderer sink;

    public RgbSampleSink(LineRenderer sink) {
        this.sink = sink;
    }

    @Override
    public final void writeTo(final Rect rc, byte[] buffer,
            final Point2 p1, final Point2 p2) {
        // The buffer must hold whole pixels, so a length that is not a multiple of 3 is refused.
        if (buffer.length % 3 != 0)
            throw new ArgumentException(
                    "Data must contain 3 bytes for each pixel.");

        int[] data = new int[buffer.length / 3];
        // The third byte of each pixel goes to bits 16-23, the second to bits 8-15 and the first
        // to bits 0-7. For example, bytes 10, 20, 30 become 0xFF1E140A.
        for (int i = 0, j = 0; i < buffer.length; i += 3)
            data[j++] = (255 << 24) | ((buffer[i + 2] & 255) << 16)
                    | ((buffer[i + 1] & 255) << 8) | (buffer[i] & 255);
        this.sink.paint(rc.copy(), data, p1.copy(), p2.copy());
    }

    @Override
    public final void writeWithStyle(final Rect rc, final byte[] buffer,
            final Point2 p1, final Point2 p2, final GraphicsState state) {
        throw new NotImplementedException();
    }

}
