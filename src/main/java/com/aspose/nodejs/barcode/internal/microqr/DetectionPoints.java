/*
 * Holds three anchor states, a rotation and mirror flag, and the four corner points of a detected
 * symbol; Layout carries the layer, mode and rotation derived from them. Corners start at (0, 0)
 * until set.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public class DetectionPoints
{
    public DetectionState anchorA;

    public DetectionState anchorB;

    public DetectionState anchorC;

    public int rotation = 0;

    public boolean mirrored = false;

    public PointF topLeft = new PointF(0.0f, 0.0f);

    public PointF topRight = new PointF(0.0f, 0.0f);

    public PointF bottomLeft = new PointF(0.0f, 0.0f);

    public PointF bottomRight = new PointF(0.0f, 0.0f);

    public DetectionPoints(DetectionState anchorA, DetectionState anchorB, DetectionState anchorC)
    {
        // New DetectionState objects are built from the arguments instead of keeping the caller's
        // references.
        this.anchorA = new DetectionState(anchorA);
        this.anchorB = new DetectionState(anchorB);
        this.anchorC = new DetectionState(anchorC);
    }

    /**
     * Creates a full copy of the provided location.
     *
     * @param original
     * Location to make a copy of.
     */
    public DetectionPoints(DetectionPoints original)
    {
        this.anchorA = new DetectionState(original.anchorA);
        this.anchorB = new DetectionState(original.anchorB);
        this.anchorC = new DetectionState(original.anchorC);
        this.rotation = original.rotation;
        this.mirrored = original.mirrored;
        // copyTo writes into this object's own PointF instances from the field initializers, so no
        // corner is shared with original.
        original.topLeft.copyTo(this.topLeft);
        original.topRight.copyTo(this.topRight);
        original.bottomLeft.copyTo(this.bottomLeft);
        original.bottomRight.copyTo(this.bottomRight);
    }

    /**
     * -1 in any field marks a value not yet set. layer is read as a 1-based index into
     * QRTables.symbolSizes.
     */
    static class Layout
    {
        public int layer = -1;

        public int mode = -1;

        public int rotation = -1;

        public Layout() {}

        public Layout(int layer, int mode, int rotation)
        {
            this.layer = layer;
            this.mode = mode;
            this.rotation = rotation;
        }
    }

}
