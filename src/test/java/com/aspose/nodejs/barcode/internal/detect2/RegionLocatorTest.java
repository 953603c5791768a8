/*
 * Checks RegionLocator.alignCorners on a uniform white bitmap, where no edge can pull a corner
 * away from the given quad.
 */
package com.aspose.nodejs.barcode.internal.detect2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RegionLocatorTest {
    @Test
    void aQuadWhoseEdgesAreAllWhiteKeepsItsOwnCorners() {
        IntQuad quad = new IntQuad(new Point2(10, 10), new Point2(50, 10), new Point2(50, 50), new Point2(10, 50));
        IntQuad aligned = RegionLocator.alignCorners(new ByteBitmap(60, 60, (byte) 255), quad, 4.0);
        List<Point2> corners = List.of(quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft);
        // Only membership is checked, so the corners may come back in any order; the failing
        // point's text serves as the assertion message.
        for (int i = 0; i < 4; i++)
            assertTrue(corners.contains(aligned.getPoint(i)), aligned.getPoint(i).toString());
    }
}
