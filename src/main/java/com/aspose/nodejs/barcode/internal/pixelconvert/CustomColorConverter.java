/*
 * Hands every block of rows to a caller-supplied PixelTransformer instead of converting pixels
 * itself. The constructor stores the transformer. convertLine forwards both formats, the source
 * buffer, position, bit offset, width, row count and the destination position in one call.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PixelTransformer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CustomColorConverter extends PixelLineConverter
{
    /**
     * Never null once the constructor returns.
     */
    private final PixelTransformer colorConverter;

    public CustomColorConverter(int i, int bitOffset, int width, PixelFormat sourceFormat, ImageCodec codec, PixelFormat destinationFormat, int dimY, PixelTransformer converter)
    {
        super(i, bitOffset, width, sourceFormat, codec.copy(), destinationFormat, dimY);
        // Java requires the super call first, so codec.copy() runs before this null
        // check.
        if (converter == null)
        {
            throw new ArgumentNullException("colorConverter");
        }
        colorConverter = converter;
    }

    @Override
    protected void convertLine(byte[] buff, int startPos, int sourceBitOffset, int sourceWidth, int dimY, byte[] dest, int destPtr, int dstLineSize)
    {
        // All dimY rows go in one call, and the destination line size is not among the arguments.
        colorConverter.transform(srcFormat, buff, startPos, sourceBitOffset, sourceWidth, dimY, destFormat, dest, destPtr);
    }
}
