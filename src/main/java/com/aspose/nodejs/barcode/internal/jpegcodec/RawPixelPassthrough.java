/*
 * Row processor that sends only the codec and the start and end points on to its scanline writer,
 * through their copy() methods. It passes null where pixel data would go, so the byte array it
 * receives is ignored. The context-aware variant throws NotImplementedException, so callers must
 * use process.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

class RawPixelPassthrough
        implements PixelRowProcessor
{
    private final ScanlineWriter sink;

    public RawPixelPassthrough(ScanlineWriter sink)
    {
        this.sink = sink;
    }

    @Override
    public void process(ImageCodec codec, byte[] data, IntPoint startPoint, IntPoint endPoint)
    {
        // The data argument is dropped on purpose here. The sink gets a null pixel array and must
        // rely on the codec and the coordinates alone.
        this.sink.write(codec.copy(), null, startPoint.copy(), endPoint.copy());
    }

    @Override
    public void processWithContext(ImageCodec codec, byte[] data, IntPoint startPoint, IntPoint endPoint, ColorOptions options)
    {
        throw new NotImplementedException();
    }
}
