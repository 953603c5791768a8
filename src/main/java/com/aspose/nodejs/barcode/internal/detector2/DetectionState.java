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
     * Deep-copies the state: new bounds, a fresh Spacing, and copied history values.
     */
    public DetectionState(DetectionState other) {
        bounds = new BoundingBox(other.bounds);
        history = new Geometry.Spacing();
        history.first = other.history.first;
        history.second = other.history.second;
        other.history.values.copyTo(history.values);
        // Lines are duplicated only when present; otherwise they stay null in the copy.
        if (other.history.firstLine != null) {
            history.firstLine = new Line(other.history.firstLine);
        }
        if (other.history.secondLine != null) {
            history.secondLine = new Line(other.history.secondLine);
        }
        scale = other.scale;
    }
}
