/*
 * Holds one Micro QR candidate: the detection state it came from, four corner points, rotation and
 * mirror values, and the format layout read from the symbol. Integer fields start at -1 and
 * references at null until Detector fills them. Detector copies the corners in first and sets the
 * layout only after format info has been read.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public class DetectionResult2
{
    /**
     * The level, count and size fields stay -1 until set. Detector uses level as a 1-based index
     * into the Micro QR symbol size table.
     */
    public static class Layout
    {
        public int level = -1;
        public int count = -1;
        public int size = -1;

        public Layout()
        {
        }

        public Layout(int level, int count, int size)
        {
            this.level = level;
            this.count = count;
            this.size = size;
        }
    }

    public DetectionState matrix = null;
    public PointF topLeft = new PointF(0.0f, 0.0f);
    public PointF topRight = new PointF(0.0f, 0.0f);
    public PointF bottomLeft = new PointF(0.0f, 0.0f);
    public PointF bottomRight = new PointF(0.0f, 0.0f);
    public int rotation = -1;
    public int mirror = -1;
    public Layout layout = null;

    public DetectionResult2(DetectionState matrix)
    {
        this.matrix = matrix;
    }

    /**
     * Makes a new DetectionState from the other one, and copies the corner values into this
     * object's own points so the two results do not share them.
     */
    public DetectionResult2(DetectionResult2 other)
    {
        this.matrix = new DetectionState(other.matrix);
        other.topLeft.copyTo(this.topLeft);
        other.topRight.copyTo(this.topRight);
        other.bottomLeft.copyTo(this.bottomLeft);
        other.bottomRight.copyTo(this.bottomRight);
        this.rotation = other.rotation;
        this.mirror = other.mirror;
    }
}
