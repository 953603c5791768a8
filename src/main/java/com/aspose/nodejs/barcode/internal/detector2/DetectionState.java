/*
 * Holds mutable detection state: a bounding box, a spacing record with two axes and a center, and
 * a scale factor that starts at 1.0.
 */
package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.microqr.Geometry;

public class DetectionState {
    
    public BoundingBox bounds = null;
    
    public Geometry.Spacing history = new Geometry.Spacing();
    
    public double scale = 1.0;

    public DetectionState() {
    }

    /**
     * Builds new bounds, spacing and axis-line objects from the other state's values, so the two
     * states do not share these objects. Axes that are null stay null.
     */
    public DetectionState(DetectionState other) {
        bounds = new BoundingBox(other.bounds);
        history = new Geometry.Spacing();
        history.spacingA = other.history.spacingA;
        history.spacingB = other.history.spacingB;
        other.history.center.copyTo(history.center);
        if (other.history.axisA != null) {
            history.axisA = new Line(other.history.axisA);
        }
        if (other.history.axisB != null) {
            history.axisB = new Line(other.history.axisB);
        }
        scale = other.scale;
    }
}
