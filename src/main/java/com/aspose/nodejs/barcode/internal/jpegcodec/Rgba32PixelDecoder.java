/*
 * Turns a row of 4-byte pixels into packed ints, keeping byte order from the most significant byte
 * down, and writes them to its scanline writer with copy() results of the codec and the start and
 * end points. No channel is forced, so all four bytes come through as given. The context-aware
 * variant throws NotImplementedException, so callers must use process.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

class Rgba32PixelDecoder implements PixelRowProcessor
{
    private final ScanlineWriter sink;

    public Rgba32PixelDecoder(ScanlineWriter sink)
    {
        this.sink = sink;
    }

    @Override
    public void process(ImageCodec codec, byte[] data, IntPoint startPoint, IntPoint endPoint)
    {
        // Lengths that aren't a multiple of 4 are rejected before anything is written. An empty
        // array passes through as an empty pixel array.
        if (data.length % 4 != 0) {
            throw new ArgumentException("Data must contain 4 bytes for each pixel.");
        }

        int[] pixels = new int[data.length / 4];
        int i = 0;
        for (int j = 0; j < data.length; j += 4) {
            // The first byte goes to bits 24–31 and the last to bits 0–7. For example, 0xFF, 0x10,
            // 0x20, 0x30 becomes 0xFF102030, which is the reverse of ArgbIntToByteWriter's
            // unpacking order.
            pixels[i] = (data[j] & 0xFF);
            pixels[i] = (pixels[i] << 8) | (data[(j + 1)] & 0xFF);
            pixels[i] = (pixels[i] << 8) | (data[(j + 2)] & 0xFF);
            pixels[i] = (pixels[i] << 8) | (data[(j + 3)] & 0xFF);
            i++;
        }
        this.sink.write(codec.copy(), pixels, startPoint.copy(), endPoint.copy());
    }

    @Override
    public void processWithContext(ImageCodec codec, byte[] data, IntPoint startPoint, IntPoint endPoint, ColorOptions options)
    {
        throw new NotImplementedException();
    }
}
