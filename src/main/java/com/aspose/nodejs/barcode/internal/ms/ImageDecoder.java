/*
 * Decodes a TIFF image by wrapping the stream in an OffsetStream, converting it with TiffReader,
 * keeping that stream as the canvas source, and casting the resulting Canvas to TiffImage.
 */
package com.aspose.nodejs.barcode.internal.ms;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.jpeg3.TiffReader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.tiff2.TiffImage;

public class ImageDecoder {
    public static TiffImage decode(ColorProfile stream)
    {
        OffsetStream os = new OffsetStream(stream);
        TiffReader reader = new TiffReader();
        Canvas canvas = reader.convert(os, null);
        canvas.setSource(os);
        return(TiffImage)canvas;
    }
}
