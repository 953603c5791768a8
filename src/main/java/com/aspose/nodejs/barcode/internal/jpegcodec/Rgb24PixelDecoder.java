/*
 * Turns a row of 3-byte pixels into packed ints with opaque alpha and writes them to its scanline
 * writer, together with copy() results of the codec and the start and end points. The
 * context-aware variant throws NotImplementedException, so callers must use process.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

class Rgb24PixelDecoder implements PixelRowProcessor
{
    private final ScanlineWriter sink;

    public Rgb24PixelDecoder(ScanlineWriter sink)
    {
        this.sink = sink;
    }

    @Override
    public void process(ImageCodec codec, byte[] data, IntPoint startPoint, IntPoint endPoint)
    {
        // Any length that isn't a multiple of 3 is rejected before anything is written. An empty
        // array passes and sends an empty pixel array.
        if (data.length % 3 != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }
        int[] pixels = new int[data.length / 3];
        int i = 0;
        for (int j = 0; j < data.length; j += 3) {
            // The third byte of each triple ends up in bits 16–23 and the first byte in bits 0–7,
            // with alpha forced to 0xFF. For example, the bytes 0x10, 0x20, 0x30 become
            // 0xFF302010. The pixel is built in place at i - 1 after the post-increment.
            pixels[(i++)] = data[(j + 2)] & 0xFF;
            pixels[(i - 1)] = (pixels[(i - 1)] << 8) | data[(j + 1)] & 0xFF;
            pixels[(i - 1)] = (pixels[(i - 1)] << 8) | data[j] & 0xFF;
            pixels[(i - 1)] |= 0xFF000000;
        }

        this.sink.write(codec.copy(), pixels, startPoint.copy(), endPoint.copy());
    }

    @Override
    public void processWithContext(ImageCodec codec, byte[] data, IntPoint startPoint, IntPoint endPoint, ColorOptions options)
    {
        throw new NotImplementedException();
    }
}
