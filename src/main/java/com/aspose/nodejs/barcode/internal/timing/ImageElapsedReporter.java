package com.aspose.nodejs.barcode.internal.timing;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.metering.UsageMeter;

/**
 * Reports to the usage meter how much of an image a reading pass covered: the pixels of the
 * whole image, or of the given areas, in units of 1024 * 1024 pixels, as ElapsedReporter does
 * for written output.
 */
public class ImageElapsedReporter {
    private final long pixels;

    public ImageElapsedReporter(Bitmap image) {
        this.pixels = (long) image.getWidth2() * image.getHeight2();
    }

    public ImageElapsedReporter(Bitmap image, Rect area) {
        this(image, new Rect[]{area});
    }

    public ImageElapsedReporter(Bitmap image, Rect[] areas) {
        long total = 0;
        if (areas == null || areas.length == 0) {
            total = (long) image.getWidth2() * image.getHeight2();
        } else {
            for (Rect area : areas) {
                total += (long) area.getWidth() * area.getHeight();
            }
        }
        this.pixels = total;
    }

    public void reportElapsed() {
        UsageMeter.getInstance().addUnits(pixels / 1024.0 / 1024);
    }
}
