package com.aspose.nodejs.barcode.internal.records;

/**
 * An affine transform as EMF stores it: the 2x2 matrix, row by row, then the translation.
 */
public class BoundsData {
    public float m00;
    public float m01;
    public float m10;
    public float m11;
    public float dx;
    public float dy;

    /**
     * The identity transform.
     */
    public BoundsData() {
        this.m00 = 1;
        this.m11 = 1;
    }

    public BoundsData(BoundsData source) {
        this.m00 = source.m00;
        this.m01 = source.m01;
        this.m10 = source.m10;
        this.m11 = source.m11;
        this.dx = source.dx;
        this.dy = source.dy;
    }
}
