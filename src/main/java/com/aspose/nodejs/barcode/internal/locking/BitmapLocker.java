/*
 * Allows only one locked region of a Bitmap at a time. lockBits puts the area, format and flags
 * into a LockRegion and asks PixelReaderFactory for a FormatProvider that builds the BitmapData
 * returned to the caller. After that it records the lock. unlockBits asks ConverterFactory for a
 * Renderable built from the bitmap, the recorded region and the caller's BitmapData, renders it
 * and clears the lock. A second lockBits before unlockBits throws InvalidOperationException, and
 * unlockBits without a lock throws ExternalException.
 */
package com.aspose.nodejs.barcode.internal.locking;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encode.FormatProvider;
import com.aspose.nodejs.barcode.internal.encode.Renderable;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ExternalException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.readers.PixelReaderFactory;
import com.aspose.nodejs.barcode.internal.conversion.ConverterFactory;

/// <summary>
/// Encapsulates the format converters.
/// </summary>
public class BitmapLocker {
   
	/**
	 * Monitor shared by lockBits and unlockBits, so that checking the locked flag and changing it
	 * happen as one step and two threads cannot both pass the isLocked test.
	 */
	private final Object lock = new Object();
    private Boolean locked = false;
    private Bitmap bitmap;
    /**
     * Region of the latest lockBits, which unlockBits passes to ConverterFactory; it stays set
     * after unlocking until the next lockBits replaces it.
     */
    private LockRegion lockedRegion;
    private PixelReaderFactory converterFactory = new PixelReaderFactory();
    private ConverterFactory rawFactory = new ConverterFactory();

    public BitmapLocker(Bitmap img) {
        bitmap = img;
    }

    public BitmapData lockBits(Rect area, int format, int flags, boolean copy) {
        BitmapData output;
        synchronized (lock) {
            if (isLocked()) {
                throw new InvalidOperationException("Bitmap is already locked");
            }

            LockRegion region = new LockRegion(area.copy(), format, flags);
            FormatProvider converter = createConverter(bitmap, region);
            output = converter.createFormat(copy);

            // The lock is marked only after createFormat returns, so if validation or conversion
            // throws, the bitmap stays unlocked and lockBits can be called again.
            markLocked();
            lockedRegion = region;
        }
        return output;
    }

    public void unlockBits(BitmapData raster) {
        if (raster == null) {
            throw new ArgumentException("Parameter is not valid");
        }

        synchronized (lock) {
            if (!isLocked()) {
                throw new ExternalException("Image is not locked");
            }

            Renderable grid = createUnlockConverter(raster);
            grid.render();

            markUnlocked();
        }
    }

    public boolean isLocked() {
        return locked;
    }

    private void markLocked() {
        locked = true;
    }

    private void markUnlocked() {
        locked = false;
    }

    private FormatProvider createConverter(Bitmap img, LockRegion region) {
        return converterFactory.createReader(img, region);
    }

    private Renderable createUnlockConverter(BitmapData raster) {
        return rawFactory.create(bitmap, lockedRegion, raster);
    }
}
