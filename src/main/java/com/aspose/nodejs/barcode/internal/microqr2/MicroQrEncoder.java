package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

import java.util.List;

public class MicroQrEncoder
{
    /**
	 * Encodes the barcode value to a MicroQR bitmap representation.
	 *
	 * @param encodeMode the encode mode
	 * @param version the MicroQR version
	 * @param level the error correction level
	 * @param barcodeValue the value to encode
	 * 
	 * @return the encoded barcodeBitmap bitmap representation
	 */
    public static ByteBitmap encode(QREncodeMode encodeMode, MicroQRVersion version, QRErrorLevel level, String barcodeValue)
    {
        List<Segment> segments = SegmentBuilder.buildSegments(encodeMode, 3, barcodeValue);
        MicroQrSpec spec = new MicroQrSpec();
        EncodingParams.EncodingOptions params = spec.encode(segments, version.getValue(), level);
        // encodeCodewords runs on a builder that is then discarded. Only changes it makes to params
        // or shared state can reach selectBestMask, which runs on a new instance.
        new MicroQrSymbolBuilder().encodeCodewords(params);
        return new MicroQrSymbolBuilder().selectBestMask(params, MicroQrOptions.MATRIX_LAYOUT);
    }
}
