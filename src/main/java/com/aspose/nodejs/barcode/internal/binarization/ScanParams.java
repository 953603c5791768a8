/*
 * Holds scan settings, defaulting to zero margin, no mirroring, an all-zero bounds rectangle,
 * resolution 1 and scale factor 1.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

/**
 * 内部类
 */
public class ScanParams
{
    public float margin = 0;
    public boolean mirrored = false;
    public Rect bounds = new Rect(0, 0, 0, 0);
    public int resolution = 1;
    public float scaleFactor = 1;

    public ScanParams() { }

    /**
     * Other fields keep their defaults.
     */
    public ScanParams(Rect bounds, float margin)
    {
        this.bounds = bounds;
        this.margin = margin;
    }
}
