package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

/**
 * A colour blend of a gradient: the colours (points) and their positions (values, 0 to 1).
 */
public final class PathData2 {
    private Color2[] points;
    private float[] values;

    public PathData2() {
        this(1);
    }

    public PathData2(int count) {
        points = new Color2[count];
        values = new float[count];
    }

    public Color2[] getPoints() {
        return points;
    }

    public void setPoints(Color2[] value) {
        points = value;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] value) {
        values = value;
    }
}
