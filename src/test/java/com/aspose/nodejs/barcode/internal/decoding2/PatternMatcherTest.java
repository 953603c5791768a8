package com.aspose.nodejs.barcode.internal.decoding2;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import org.junit.jupiter.api.Test;

class PatternMatcherTest {
    /** Bars and spaces of 4 px from x 20 to 99, and the given gray from x 100 on. */
    static ByteBitmap barsBeside(int side) {
        byte[] data = new byte[200 * 60];
        for (int y = 0; y < 60; y++)
            for (int x = 0; x < 200; x++)
                data[y * 200 + x] = (byte) (x < 20 || (x < 100 && (x - 20) / 4 % 2 == 1) ? 255 : x < 100 ? 0 : side);
        return new ByteBitmap(200, 60, data);
    }

    @Test
    void aSideIsLightOnlyWhereItIsBrighterThanTheThresholdOfTheSideAndTheBarsTogether() {
        Cluster cluster = new Cluster();
        cluster.topLeft = new Segment(20, 10, 20, 50);
        cluster.bottomRight = new Segment(99, 10, 99, 50);
        cluster.area = Math.PI / 2;
        assertTrue(PatternMatcher.hasDominantSide(cluster, barsBeside(255), true, 2, 40, 0.74F, 1));
        // a mid gray lies under the threshold that its own pixels pull up between bars and spaces
        assertFalse(PatternMatcher.hasDominantSide(cluster, barsBeside(100), true, 2, 40, 0.74F, 1));
    }
}
