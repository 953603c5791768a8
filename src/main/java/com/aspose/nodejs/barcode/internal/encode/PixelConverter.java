/*
 * Base for converters that move pixels between a locked byte buffer and the bitmap's raster.
 * render validates the requested format and returns early when the lock is not encodable. Then it
 * picks one of two paths: subclass encode when the format equals the lock flags, or a generic
 * per-cell raster conversion otherwise. convertRaster reads each cell with readValue, maps it
 * through transform, and stores it through the image's ColorModel. Subclasses control pixel width
 * by overriding readValue.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.AccessViolationException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RegionScanner;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.locking.RasterConverter;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

@SuppressWarnings("unused")
public abstract class PixelConverter extends RasterConverter implements Renderable {
    protected BitmapData format;

    protected PixelConverter(Bitmap bitmap, LockRegion lock, BitmapData format) {
        super(bitmap, lock);
        this.format = format;
    }

    protected abstract void encode();

    protected abstract int transform(int color);

    /**
     * The default reads one byte per pixel. Subclasses with wider pixels override this, and
     * convertRaster picks up the override.
     */
    protected int readValue(final ByteCursor pixels) {
        return pixels.readByte();
    }

    @Override
    public void render() {
        // Validation runs before the encodable check, so an invalid format throws even when
        // nothing would be rendered.
        validateFormat(format);

        if (!isEncodable())
            return;
        if (getFormat() == getLockFlags()) {
            encode();
        }
        else {
            convertRaster();
        }
    }

    protected void convertRaster() {
        BufferedImage image = getImage();
        WritableRaster destination = getRaster2();
        final ColorModel model = image.getColorModel();
        // One sample array is created up front and reused: getDataElements fills it for every
        // pixel instead of allocating a new array each time.
        final Object samples = createSampleArray(destination);
        createFrame(getEncodedBytes()).forEachCell(new RegionScanner.RegionVisitor() {
            @Override
            public void visit(int regionX, int regionY, int imageX, int imageY, ByteCursor pixelValue) {
                int originalColor = readValue(pixelValue);
                int convertedColor = transform(originalColor);
                destination.setDataElements(imageX, imageY, model.getDataElements(convertedColor, samples));
            }
        });
    }

    protected byte[] getEncodedBytes() {
        // Returns the backing array of the format's scan0 buffer. That buffer must be backed by a
        // byte array, or the cast throws.
        return (byte[]) format.getScan0().getBuffer().getArray();
    }

    private void validateFormat(BitmapData format) {
        // Throws only when the pixel format has the swap flag and the format's size exceeds the
        // bitmap's. The width check is skipped for pixel format 197634.
        boolean shouldCheckFormat = hasSwapFlag(getPixelFormat()) &&
                ((format.getWidth() > bitmap.getWidth2() && bitmap.getPixelFormat() != 197634)
                        || format.getHeight() > bitmap.getHeight2());

        if (shouldCheckFormat)
            throw new AccessViolationException();
        // For lock flags 1052676, a format that differs from the lock flags is rejected only when
        // the pixel format also has the swap flag.
        if (getLockFlags() == 1052676 && getFormat() != getLockFlags())
            if (hasSwapFlag(getPixelFormat()))
                throw new ArgumentException("Parameter 'format' is not valid");
    }

    private boolean isEncodable() {
        // Encodable when the pixel format has the swap flag or when the format matches the lock
        // flags exactly.
        return hasSwapFlag(getPixelFormat()) || getFormat() == getLockFlags();
    }
}
