/*
 * Runs the LocatorHelper steps in a fixed order to turn a candidate into a located Detection,
 * either directly or after snapping its sides to scanned segments from a spatial index. Every step
 * after the first passes a null through, so the first step that rejects the candidate makes the
 * whole chain return null. The area is filled in only for a surviving detection.
 */
package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.decode.ScanSettings;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;

public class SymbolFinder {
    public static Detection find(Candidate candidate, ByteBitmap image, ScanSettings settings, int maxSamples) {
        Detection detection = new Detection(candidate);

        detection = LocatorHelper.straightenSides(detection);
        detection = LocatorHelper.measureModules(detection, image);
        detection = LocatorHelper.extendSides(detection, image, settings);
        detection = LocatorHelper.computeOriginIfPresent(detection);
        detection = LocatorHelper.refineCorners(image, detection, settings);
        detection = LocatorHelper.matchPattern(image, detection, settings, maxSamples);
        if (detection == null) {
            return null;
        }
        detection.area = detection.getArea();
        return detection;
    }

    public static Detection findWithFilter(Candidate candidate, ByteBitmap image, SpatialIndex<Scanner> index, boolean strict, ScanSettings settings, int maxSamples) {
        Detection detection = new Detection(candidate);
        detection = LocatorHelper.straightenSides(detection);
        detection = LocatorHelper.measureModules(detection, image);
        // Snapping returns null when it moves no point, which ends this pipeline; otherwise module
        // sizes and the opposite corner are recomputed for the moved sides.
        detection = LocatorHelper.snapToSegments(detection, index, strict);
        detection = LocatorHelper.computeOriginIfPresent(detection);
        detection = LocatorHelper.measureModules(detection, image);
        // The walk here reaches up to 5 module sizes, capped at 20 steps.
        detection = LocatorHelper.extendSidesWith(detection, image, settings, 5.0D, 20.0D, 0.5D, 3);
        detection = LocatorHelper.computeOriginIfPresent(detection);
        detection = LocatorHelper.refineCorners(image, detection, settings);
        detection = LocatorHelper.matchPattern(image, detection, settings, maxSamples);
        if (detection == null) {
            return null;
        } else {
            detection.area = detection.getArea();
            return detection;
        }
    }
}
