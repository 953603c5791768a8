/*
 * Copies pixel rows unchanged, byte for byte, from a source block into a destination buffer, with
 * one pixel format on both sides. The constructor records whether source and destination rows take
 * the same number of bytes. convertLine uses that flag to do one bulk copy of a whole multi-row
 * block when strides and row extents line up, and otherwise copies row by row at the source
 * stride.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public final class CopyConverter extends PixelLineConverter
{
    private final boolean isDirectCopy;

    public CopyConverter(int i, int bitOffset, int width, ImageCodec codec, int dimY, PixelFormat format)
    {
        // The single format is passed as both the source and the destination format, so no
        // per-pixel conversion can happen here.
        super(i, bitOffset, width, format, codec.copy(), format, dimY);

        // Holds only when a source row and a destination row span the same number of bytes, which
        // the single bulk copy in convertLine requires.
        isDirectCopy = destLineSize == srcLineSize;
    }

    @Override
    protected void convertLine(byte[] buff, int startPos, int sourceBitOffset, int sourceWidth, int dimY, byte[] dest, int destPtr, int dstLineSize)
    {
        // Index of the byte holding the row's last bit; for example, bit offset 4, width 10 and 1
        // bit per pixel give (4 + 10 - 1) / 8 = 1.
        int srcLastByte = (sourceBitOffset + sourceWidth * srcBitsPerPixel - 1) / 8;
        int srcFirstByte = (sourceBitOffset) / 8;
        // A single-row block is left to the loop below, which does the same work with one
        // arraycopy.
        boolean direct = isDirectCopy && dimY > 1 && (srcFirstByte == 0) && (srcLastByte == destLastByte);
        if (direct)
        {
            // Copies dstLineSize * dimY bytes, row padding included, which matches the source span
            // only because the strides are equal.
            System.arraycopy(buff, startPos, dest, destPtr, dstLineSize * dimY);
        }
        else
        {
            // compute row size
            int rowSize = srcLastByte - srcFirstByte + 1;
            // source start line
            int srcBase = startPos;
            // Whole bytes are copied without shifting, so a sub-byte bit offset lands in the
            // destination as it was; in the example above each row copies 2 bytes.
            for (int y = 0; y < dimY; y++)
            {
                // write data
                System.arraycopy(buff, srcBase, dest, y * dstLineSize + destPtr, rowSize);
                // shift offset
                srcBase += srcLineSize;
            }
        }
    }
}
