/*
 * Base for decoders that fill the code text of an ExtendedBarcodeResult. supportsFormat checks a
 * hint against the Code 128 family of types. decodeSafely picks Code128Decoder2 for segmented
 * results, runs it and discards any RuntimeException, so such a failure does not reach the caller.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.results.SegmentedResult;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

abstract class Decoder {
    protected abstract void decode(ExtendedBarcodeResult result);

    public static boolean supportsFormat(DecodeHint hint) {
        return hint.matches(BarcodeTypes.CODE128, BarcodeTypes.GS1_CODE128,
                BarcodeTypes.SCC14, BarcodeTypes.EAN14,
                BarcodeTypes.SSCC18, BarcodeTypes.AUSTRALIAN_POSTE_PARCEL, BarcodeTypes.SWISS_POST_PARCEL);
    }

    public static void decodeSafely(ExtendedBarcodeResult result) {
        try {
            Decoder decoder = null;
            // Any other result type leaves decoder null, and the result is returned unchanged.
            if (TypeUtil.isInstance(result, SegmentedResult.class)) decoder = new Code128Decoder2();
            if (null != decoder) {
                decoder.decode(result);
            }
        } catch (RuntimeException ex) {
            // ignore
        }
    }
}
