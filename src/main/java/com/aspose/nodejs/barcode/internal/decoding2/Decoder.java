package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.p;
import com.aspose.barcode.barcoderecognition.x;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.results.SegmentedResult;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

abstract class Decoder {
    protected abstract void decode(ExtendedBarcodeResult result);

    public static boolean supportsFormat(p hint) {
        return hint.a(x.g_3, x.h,
                x.l, x.k,
                x.m, x.af, x.ag);
    }

    /**
     * Only a SegmentedResult gets a decoder. A RuntimeException is swallowed, which leaves any
     * segments already added.
     */
    public static void decodeSafely(ExtendedBarcodeResult result) {
        try {
            Decoder decoder = null;
            if (TypeUtil.isInstance(result, SegmentedResult.class)) decoder = new Code128Decoder2();
            if (null != decoder) {
                decoder.decode(result);
            }
        } catch (RuntimeException ex) {
            // ignore
        }
    }
}
