/*
 * Base for records that carry a line style; toStyleFlag maps DASH, DOT, DASH_DOT and DASH_DOT_DOT
 * to 1 through 4 and any other style to 0, while a null style throws NullPointerException from the
 * switch.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.render.DashStyle;

abstract class StyledRecord extends BaseRecord {

    protected static long toStyleFlag(DashStyle penStyle) {
        switch (penStyle) {
            case DASH: return 1;
            case DOT: return 2;
            case DASH_DOT: return 3;
            case DASH_DOT_DOT: return 4;
            default:
                return 0;
        }
    }
}
