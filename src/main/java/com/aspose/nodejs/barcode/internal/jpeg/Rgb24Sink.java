/*
 * Adapts rows of 3 bytes per pixel to a ScanlineWriter. Each pixel is packed into one int with
 * alpha fixed at 0xFF, and the ints are forwarded together with copy() results of the rectangle
 * and points.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

class Rgb24Sink implements PixelRowProcessor {

    /**
     * Receives every packed row. It is set once at construction.
     */
    private final ScanlineWriter pixelSink;

    /**
     * Initializes a new instance of the Rgb24Sink class.
     *
     * @param pixelSink the pixel sink
     */
    public Rgb24Sink(ScanlineWriter pixelSink) {
        this.pixelSink = pixelSink;
    }

    /**
     * Processes the specified rectangle.
     *
     * @param rect  the rectangle
     * @param data  the data
     * @param start the start
     * @param end   the end
     */
    @Override
    public void process(ImageCodec rect, byte[] data, IntPoint start, IntPoint end) {
        // A length that is not a multiple of 3 is rejected before anything reaches the sink.
        if (data.length % 3 != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }

        int[] colors = new int[data.length / 3];
        int ci = 0;
        for (int i = 0; i < data.length; i += 3) {
            // The third byte goes to bits 16-23, the second to bits 8-15 and the first to bits
            // 0-7, so bytes 0x10, 0x20, 0x30 give 0xFF302010.
            colors[ci++] =
                    (0xFF << 24)
                            | ((data[i + 2] & 0xFF) << 16)
                            | ((data[i + 1] & 0xFF) << 8)
                            | (data[i] & 0xFF);
        }

        // Passes copy() results of the rectangle and points rather than the caller's own objects.
        this.pixelSink.write(rect.copy(), colors, start.copy(), end.copy());
    }

    @Override
    public void processWithContext(ImageCodec rectangle, byte[] data, IntPoint start, IntPoint end, ColorOptions additional) {
        throw new NotImplementedException();
    }
}
