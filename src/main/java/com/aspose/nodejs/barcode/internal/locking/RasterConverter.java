/*
 * Shared base for the converters that fill a lock buffer. From a Bitmap and a LockRegion it fixes
 * the source rectangle (startX, startY, width, height) and the output row layout (stride, and
 * padding bytes after each row) that subclasses follow. The bit depth for the layout comes from
 * the region's lock flags, while getFormat reports the bitmap's own pixel format. Subclasses
 * compare the two to choose between copying raw raster elements and converting ARGB values.
 * Helpers give access to the BufferedImage, its raster and data buffer, and build RegionScanner
 * and ByteCursor views over an output array.
 */
package com.aspose.nodejs.barcode.internal.locking;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RegionScanner;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public abstract class RasterConverter {

    protected Bitmap bitmap;
    protected LockRegion region;

    protected int startX;
    protected int startY;

    protected int width;
    protected int height;

    protected int stride;
    protected int padding;

    protected RasterConverter(Bitmap bmp, LockRegion area) {
        bitmap = bmp;
        region = area;

        startX = area.getData().getX();
        startY = area.getData().getY();

        width = area.getData().getWidth();
        height = area.getData().getHeight();

        int format = getFormat();
        int flags = getLockFlags();

        // In the whole-row case the region is widened: startX becomes 0 and width becomes
        // bitmap.getWidth2(), while startY and height stay as requested.
        if (isDirectCopyable(format, flags, startX)) {
            startX = 0;
            width = bitmap.getWidth2();
        }

        // Stride and padding come from the width, which may have been widened. Subclasses skip
        // padding bytes after each row's pixels, so stride * height sizes the whole buffer.
        stride = BitmapData.computeStride(width, getBitsPerPixel());
        padding = BitmapData.computePadding(width, getBitsPerPixel(), stride);
    }

    // Whole rows can be taken when the formats match and the start column is aligned
    private boolean isDirectCopyable(int format, int flags, int x) {
        // Example: with matching formats, x = 12 passes for 0x0003_0402 (12 % 2 == 0) but fails
        // for 0x0003_0101 (12 % 8 == 4). Any other flag value passes only at x = 0.
        if (format == flags) {
            if (x == 0) {
                return true;
            }
            if (flags == 0x0003_0101 && x % 8 == 0) {
                return true;
            }
            return flags == 0x0003_0402 && x % 2 == 0;
        }
        return false;
    }

    @Deprecated
    protected int computeOffset() {
        // Element index of the region's first pixel, treating each buffer row as exactly image
        // width * n elements. Example: startX 2, startY 3, image width 10 and n 3 give (2 + 30) *
        // 3 = 96.
        int inputStride = getImage().getWidth();
        int n = getRaster2().getNumDataElements();
        return (startX + startY * inputStride) * n;
    }

    @Deprecated
    protected int computeRowSkip() {
        // Elements to jump after a region row to reach the next row's start. Example: image width
        // 10, region width 4 and n 3 give (10 - 4) * 3 = 18.
        int inputStride = getImage().getWidth();
        int n = getRaster2().getNumDataElements();
        return (inputStride - width) * n;
    }

    protected int getFormat() {
        return bitmap.getPixelFormat();
    }

    protected BufferedImage getImage() {
        return bitmap.getBufferedImage();
    }

    protected WritableRaster getRaster2() {
        return getImage().getRaster();
    }

    protected DataBuffer getDataBuffer2() {
        return getImage().getRaster().getDataBuffer();
    }

    protected int getPixelFormat() {
        return region.getPixelFormat();
    }

    protected int getLockFlags() {
        return region.getLockFlags();
    }

    protected int getBitsPerPixel() {
        // Depth follows the lock flags, not the bitmap's format, so the output layout matches the
        // requested format.
        return ImageBase.getChannelDepth(getLockFlags());
    }

    protected final int getBytesPerPixel() {
        // Whole bytes only: 24 bits gives 3 and 32 gives 4, but a depth under 8 gives 0.
        return getBitsPerPixel() >> 3;
    }

    /**
     * Tests bit 0 of the value passed in, and hasSwapFlag tests bit 1; a value of 3 has both bits
     * set.
     */
    protected boolean hasAlphaFlag(int format) {
        final int AlphaBlend = 1;
        return (format & AlphaBlend) != 0;
    }

    protected boolean hasSwapFlag(int format) {
        final int RedGreenSwap = 2;
        return (format & RedGreenSwap) != 0;
    }

    protected RegionScanner createFrame(byte[] output) {
        return new RegionScanner(startX, startY, width, height, createPixelBuffer(output));
    }

    protected ByteCursor createPixelBuffer(byte[] output) {
        return new ByteCursor(width, padding, output);
    }

    /**
     * Returns one element per band, typed to match the raster's buffer; for example, 4 bands over
     * TYPE_BYTE give byte[4]. Any type not listed, such as TYPE_SHORT, throws
     * IllegalArgumentException.
     */
    protected Object createSampleArray(Raster raster) {
        int count = raster.getNumBands();
        int type = raster.getDataBuffer().getDataType();

        switch (type) {
            case DataBuffer.TYPE_BYTE:
                return new byte[count];
            case DataBuffer.TYPE_USHORT:
                return new short[count];
            case DataBuffer.TYPE_INT:
                return new int[count];
            case DataBuffer.TYPE_FLOAT:
                return new float[count];
            case DataBuffer.TYPE_DOUBLE:
                return new double[count];
            default:
                throw new IllegalArgumentException("Unknown data buffer type: " + type);
        }
    }
}
