/*
 * Turns a detected region of an image into a small module bitmap. A transform, an AttributeBitmap
 * of sample points built by the sampling2 GridSampler from the region's finder quad, comes from
 * createTransform or createDefaultTransform, and a filter method then samples the image at those
 * points and binarizes the result. Sampling is nearest-neighbour, bilinear or a square-window
 * average. Binarization is Sauvola's local method or one fixed level, and each filter ends by
 * passing its result through MatrixValidator.invert.
 */
package com.aspose.nodejs.barcode.internal.grid2;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.decode.MatrixValidator;
import com.aspose.nodejs.barcode.internal.detection3.Detection;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class Filters {
    public Filters() {
    }

    public static ByteBitmap filterImage(AttributeBitmap transform, ByteBitmap image, StopCheck stopCheck) {
        // The (byte)-1 argument reads as 255 under an & 255 mask.
        ByteBitmap sampled = com.aspose.nodejs.barcode.internal.sampling2.GridSampler.nearestSample(image, transform, (byte)-1);
        ByteBitmap binarized = Binarizer2.sauvolaBinarize(sampled, stopCheck);
        binarized = MatrixValidator.invert(binarized);
        return binarized;
    }

    public static ByteBitmap averageBlur(AttributeBitmap transform, ByteBitmap image, int radius, StopCheck stopCheck) {
        ByteBitmap result = new ByteBitmap(transform.width, transform.height);
        int x = 0;

        while(true) {
            // Binarization runs only once every column is filled, because Sauvola thresholds each
            // pixel from its neighbourhood.
            if (x >= result.width) {
                result = Binarizer2.sauvolaBinarize(result, stopCheck);
                result = MatrixValidator.invert(result);
                return result;
            }

            for(int y = 0; y < result.height; ++y) {
                double sum = 0.0D;
                Point2 center = GeometryUtils.toPoint2(transform.getCell(x, y));

                // average the square neighbourhood around the sampled point
                for(int dx = -radius; dx <= radius; ++dx) {
                    for(int dy = -radius; dy <= radius; ++dy) {
                        // Pixels that getSafeOr does not read count as (byte)-1, i.e. 255, which
                        // pulls windows near the image edge towards 255.
                        byte value = image.getSafeOr(center.x() + dx, center.y() + dy, (byte)-1);
                        sum += (double)(value & 255);
                    }
                }

                // Divides by the window area (2r+1)^2: with radius 1, nine samples summing to 1000
                // give 111.1, stored as 111.
                result.setValue(x, y, (byte)(int)MathHelper.roundToEven(sum / (double)((radius * 2 + 1) * (radius * 2 + 1))));
            }

            ++x;
        }
    }

    public static ByteBitmap filterImageInverse(AttributeBitmap transform, ByteBitmap image, StopCheck stopCheck) {
        ByteBitmap sampled = com.aspose.nodejs.barcode.internal.sampling2.GridSampler.bilinearSample(image, transform, (byte)-1);
        sampled = Binarizer2.sauvolaBinarize(sampled, stopCheck);
        sampled = MatrixValidator.invert(sampled);
        return sampled;
    }

    /**
     * Every sampled value is compared with the single given level instead of a local threshold.
     */
    public static ByteBitmap filterImageWithLevel(Detection region, AttributeBitmap transform, ByteBitmap image, byte level) {
        ByteBitmap sampled = com.aspose.nodejs.barcode.internal.sampling2.GridSampler.bilinearSample(image, transform, (byte)-1);
        sampled = Binarizer2.threshold(sampled, level);
        sampled = MatrixValidator.invert(sampled);
        return sampled;
    }

    public static AttributeBitmap createTransform(Detection region, SampleRegion sampleRegion, double step, double offsetX, double offsetY) {
        return com.aspose.nodejs.barcode.internal.sampling2.GridSampler.sampleGrid(region.getFinderQuad(), sampleRegion.height, sampleRegion.width, step, offsetX, offsetY);
    }

    public static AttributeBitmap createDefaultTransform(Detection region, SampleRegion sampleRegion) {
        // Same as createTransform with step 5 and both offsets zero.
        return com.aspose.nodejs.barcode.internal.sampling2.GridSampler.sampleGrid(region.getFinderQuad(), sampleRegion.height, sampleRegion.width, 5.0D, 0.0D, 0.0D);
    }
}
