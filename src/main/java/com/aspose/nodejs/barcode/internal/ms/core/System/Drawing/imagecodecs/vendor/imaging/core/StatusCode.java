/*
 * Integer status codes 0, 1 and 2 are registered with EnumBase under the names Success, NoMoreData
 * and Failed so values map to names. The private constructor prevents instances.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class StatusCode extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    public static final int SUCCESS = 0;
    public static final int NO_MORE_DATA = 1;
    public static final int FAILED = 2;

    private StatusCode() {
    }

    static {
        EnumBase.register(new SimpleEnumInfo(StatusCode.class, Integer.class) {
            {
                this.addValue("Success", 0L);
                this.addValue("NoMoreData", 1L);
                this.addValue("Failed", 2L);
            }
        });
    }
}
