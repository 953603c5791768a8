/*
 * Builds a RectMicroQR bitmap from code text. SegmentBuilder splits the text by encode mode and
 * ECI, RectMicroQrEncoder fits the segments to the given version and error level, and
 * RectMicroQrMatrix places the codewords and picks a mask.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

import java.util.List;

public class RectMicroQrEncoding {

    public static ByteBitmap encode(QREncodeMode encodeMode, final int eci, RectMicroQRVersion version, QRErrorLevel ecl, String codeText) {
        List<Segment> segments = SegmentBuilder.buildSegments(encodeMode, eci, codeText);
        EncodingParams.EncodingOptions spec = new RectMicroQrEncoder().encode(segments, version.getValue(), ecl);

        // Codewords are encoded from spec first; a second matrix instance then selects the mask
        // from the same spec.
        new RectMicroQrMatrix().encodeCodewords(spec);
        return new RectMicroQrMatrix().selectBestMask(spec, RectMicroQrOptions.DEFAULT_OPTIONS);
    }
}
