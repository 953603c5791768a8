package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.bs;
import com.aspose.nodejs.barcode.internal.dv.cn;
import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.mv.e;

/**
 * Provides parameters that specify the appearance of DotCode barcodes.
 */
public class DotCodeParameters {
    /**
     * Gets or sets the DotCode mask.
     */
    public int getDotCodeMask() {
        return this.dotCodeMask;
    }

    public void setDotCodeMask(int value) {
        // No range check; any int is stored, default 0.
        this.dotCodeMask = value;
    }

    private int dotCodeMask;
    /**
     * Gets or sets the aspect ratio (width/height ratio) of the symbol.
     */
    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public void setAspectRatio(float value) {
        // Rejects zero and negatives; NaN passes.
        if (value <= 0.0)
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        this.aspectRatio = value;
    }

    private float aspectRatio;

    DotCodeParameters() {
    }

    public String toString() {
        // Prints aspect ratio before the mask, the reverse of the hash order.
        return cr.a("{0}; {1}", new Object[]{e.a(Float.valueOf(getAspectRatio())), e.a(Integer.valueOf(getDotCodeMask()))});
    }

    // hash of the DotCode settings
    int computeHash() {
        // Mask first, then aspect ratio; swapping them changes the hash.
        return ((-1635835719) * -1521134295 + bs.a(getDotCodeMask())) * -1521134295 + cn.a(getAspectRatio());
    }
}
