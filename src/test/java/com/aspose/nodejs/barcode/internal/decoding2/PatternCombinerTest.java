/*
 * Checks that mergeLargestGroup reduces a list of decode results to one whose corner points come
 * from the entry with the highest quality and scale.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PatternCombinerTest {
    /**
     * Builds a 50 by 20 rectangle starting at x with the fixed text "AB", so results built here
     * differ only in quality, scale and position.
     */
    static ExtendedBarcodeResult result(float quality, float scale, int x) {
        ExtendedBarcodeResult r = new ExtendedBarcodeResult();
        r.text = "AB";
        r.quality = quality;
        r.scale = scale;
        r.points = new IntQuad(new Point2(x, 0), new Point2(x + 50, 0), new Point2(x + 50, 20), new Point2(x, 20));
        return r;
    }

    @Test
    void aMergedGroupTakesThePointsOfItsBestEntry() {
        ExtendedBarcodeResult best = result(0.9F, 0.9F, 10);
        // The two quads overlap from x 10 to 50 and share their text; the second scores 0.9 on
        // both measures against 0.5, so its points are expected.
        ExtendedBarcodeResult merged = PatternCombiner.mergeLargestGroup(Arrays.asList(result(0.5F, 0.5F, 0), best));
        assertEquals(best.points, merged.points);
    }
}
