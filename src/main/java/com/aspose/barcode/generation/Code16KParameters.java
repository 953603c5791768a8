package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.bs;
import com.aspose.nodejs.barcode.internal.dv.cn;
import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.mv.e;

/**
 * Provides parameters specifying the encoding and display of Code16K barcodes.
 */
public class Code16KParameters {
    /**
     * Gets or sets quiet zone left coefficient value. Used to calculate left quiet zone width.
     */
    public int getQuietZoneLeftCoef() {
        return this.quietZoneLeftCoef;
    }

    public void setQuietZoneLeftCoef(int value) {
        // Lowest accepted left coefficient is 10; the field still starts at 0 until set.
        if (value >= 10) {
            this.quietZoneLeftCoef = value;
        } else {
            throw new IllegalArgumentException("QuietZoneLeftCoef could not be less than 10.");
        }
    }

    private int quietZoneLeftCoef;
    /**
     * Gets or sets quiet zone right coefficient value. Used to calculate right quiet zone width.
     */
    public int getQuietZoneRightCoef() {
        return this.quietZoneRightCoef;
    }

    public void setQuietZoneRightCoef(int value) {
        // The right coefficient has a lower minimum than the left: 1 and up.
        if (value >= 1) {
            this.quietZoneRightCoef = value;
        } else {
            throw new IllegalArgumentException("QuietZoneRightCoef could not be less than 1.");
        }
    }

    private int quietZoneRightCoef;

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public void setAspectRatio(float value) {
        // Rejects zero and negatives; NaN passes this check.
        if (value <= 0f)
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        this.aspectRatio = value;
    }

    private float aspectRatio;

    Code16KParameters() {
    }

    public String toString() {
        // Prints aspect ratio first, then left and right coefficients, not declaration order.
        return cr.a("{0}; {1}; {2}", new Object[]{e.a(Float.valueOf(getAspectRatio())), e.a(Integer.valueOf(getQuietZoneLeftCoef())), e.a(Integer.valueOf(getQuietZoneRightCoef()))});
    }

    // hash of the Code16K settings
    int computeHash() {
        // Hash order matches toString: aspect ratio, left coefficient, right coefficient.
        return ((1940379177 * -1521134295 + cn.a(getAspectRatio())) * -1521134295 + bs.a(getQuietZoneLeftCoef())) *
                -1521134295 + bs.a(quietZoneRightCoef);
    }
}
