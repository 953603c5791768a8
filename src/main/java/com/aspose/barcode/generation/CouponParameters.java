package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dm.a;
import com.aspose.nodejs.barcode.internal.dv.cr;

public class CouponParameters {
    /**
     * Show or change gap between main barcodes part of RSS 14 Coupon and supplemented
     */
    public Measurement getSupplementSpace() {
        return this.supplementSpace;
    }

    public void setSupplementSpace(Measurement value) {
        // Null is ignored, leaving the current value, which starts null.
        if (value != null) {
            this.supplementSpace = value;
            this.supplementSpace.a(new a("SupplementSpace"));
        }
    }

    private Measurement supplementSpace;

    CouponParameters() {
    }

    public String toString() {
        return cr.a("{0}", new Object[]{getSupplementSpace()});
    }

    // hash of the coupon settings
    int computeHash() {
        // Throws until a gap has been set, since the field starts null.
        return -1968863284 + getSupplementSpace().hashCode();
    }
}
