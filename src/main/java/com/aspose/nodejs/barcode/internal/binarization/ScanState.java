/*
 * Per-pass region statistics: refineRegions fills them, and BarcodeDetector reads them to choose
 * extra passes.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

public class ScanState {
    public int size = 0;
    public int maxArea = 0;
    public int peakArea = 0;
    public int smallCount = 0;
    public ByteBitmap bitmap;
    public float getSmallPercent(){
        if (size > 0)
            return (float)100 * smallCount / size;
        return 0;
    }
}
