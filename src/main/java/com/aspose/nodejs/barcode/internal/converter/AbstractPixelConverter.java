/*
 * Base for writers that copy a locked block of source pixel bytes into the bitmap, leaving the
 * byte layout of each format to subclasses. render first checks the source size and format, then
 * does nothing unless the pixel format carries the swap flag or the requested format equals the
 * lock flags. When the formats are equal it calls fillRaster, which writes raw samples into the
 * raster; otherwise it calls fillImage, which writes ARGB colors through the image.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.encode.Renderable;
import com.aspose.nodejs.barcode.internal.exception.AccessViolationException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.locking.RasterConverter;

/**
 * Writes pixel data to image or raster.
 *
 */
public abstract class AbstractPixelConverter extends RasterConverter implements Renderable {

    /**
     * Locked pixel data whose scan buffer supplies the bytes that subclasses read, starting at
     * index zero.
     */
    protected BitmapData source;

    public AbstractPixelConverter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData);
        this.source = source;
    }

    @Override
    public void render() {
        validateSource(source);
        if(!needsConversion()) {
            return;
        }

        // fillImage is reached only when the swap flag is set and the formats differ, because
        // needsConversion has already returned early in every other case.
        if(getFormat() == getLockFlags()) {
            fillRaster();
        }
        else {
            fillImage();
        }
    }

    protected abstract void fillRaster();

    protected abstract void fillImage();

    protected byte[] rawBytes() {
        return (byte[])(source.getScan0()).getBuffer().getArray();
    }

    /**
     * Runs before any byte is read, and both checks apply only when hasSwapFlag holds for the
     * pixel format.
     */
    private void validateSource(BitmapData source) {
        // 197634 is the 4 bpp indexed format, 1052676 the 16 bpp grayscale format
        if(hasSwapFlag(getPixelFormat()) &&
                ((source.getWidth() > bitmap.getWidth2() && bitmap.getPixelFormat() != 197634) || source.getHeight() > bitmap.getHeight2())) {
            throw new AccessViolationException();
        }
        else if(getLockFlags() == 1052676 && getFormat() != getLockFlags() && hasSwapFlag(getPixelFormat())) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    private boolean needsConversion() {
        return hasSwapFlag(getPixelFormat()) || getFormat() == getLockFlags();
    }
}
