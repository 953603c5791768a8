package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.detection3.Detection;
import com.aspose.nodejs.barcode.internal.detection3.PatternContext;
import com.aspose.nodejs.barcode.internal.detection3.PatternMatcher;

/**
 * Which way the modules along a detection's sides alternate: 0 undecided, 1 or 2 the denser
 * side (see PatternMatcher.orientation).
 */
public class OrientationCheck {
    public static int orientation(Detection detection, ByteBitmap image) {
        return PatternMatcher.orientation(new PatternContext(detection), image);
    }
}
