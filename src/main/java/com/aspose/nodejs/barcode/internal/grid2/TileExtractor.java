/*
 * Sizes the tile from the region, builds the sampling points over the quad, checks for
 * cancellation and then samples the image, so the returned TileData holds an upright bitmap and
 * reuses the same region and quad.
 */
package com.aspose.nodejs.barcode.internal.grid2;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.sampling2.GridSampler;

/**
 * Cuts one tile out of the image: the quad is mapped onto an upright bitmap of region.x by
 * region.y pixels per module.
 */
class TileExtractor {
    public static TileData extract(FloatQuad quad, ByteBitmap image, SampleRegion region, boolean bilinear, StopCheck stopCheck) {
        // Pixel size is module count times pixels per module, rounded to even; for example 21
        // columns at 2.5 gives 52.5, which becomes 52. The floor of 1 keeps a zero-sized region
        // from giving an empty bitmap.
        int columns = MathHelper.max(1, (int) MathHelper.roundToEven(region.width * region.x));
        int rows = MathHelper.max(1, (int) MathHelper.roundToEven(region.height * region.y));
        AttributeBitmap points = GridSampler.sampleGrid(quad, rows, columns, 1.0D, 0.0D, 0.0D);
        // The cancellation check runs after the point grid is built and before the pixel sampling
        // pass.
        stopCheck.check(true);
        ByteBitmap tile = bilinear ? GridSampler.bilinearSample(image, points, (byte) -1) : GridSampler.nearestSample(image, points, (byte) -1);
        return new TileData(region, tile, quad);
    }
}
