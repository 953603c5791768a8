package com.aspose.nodejs.barcode.internal.composite;

import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.barcode.generation.TwoDComponentType;

/**
 * The data column count of a composite's 2D component, set by its linear component (ISO/IEC
 * 24723): CC-A and CC-B take 2, 3 or 4 columns by symbology; CC-C over GS1-128 takes the columns
 * that match the linear width.
 */
public final class Pdf417Sizing {
    private Pdf417Sizing() {
    }

    public static int selectSize(EncodeType linear, TwoDComponentType component, int symbolSize) {
        if (linear == BarcodeType.GS1_CODE128) {
            return component == TwoDComponentType.CC_C ? symbolSize : 4;
        }
        if (linear == BarcodeType.UPCE || linear == BarcodeType.DATABAR_STACKED
                || linear == BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL) {
            return 2;
        }
        if (linear == BarcodeType.EAN8 || linear == BarcodeType.DATABAR_LIMITED) {
            return 3;
        }
        return 4;
    }
}
