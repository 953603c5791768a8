package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents barcode QR code result
 */
public class QrResult extends PlainResult {
    /**
     * Segment count, segment id and parity id start at -1.
     */
    public int segmentCount = -1;

    public int segmentId = -1;

    public int parityId = -1;

    /**
     * All three version fields default to AUTO.
     */
    public com.aspose.barcode.generation.QRVersion qrVersion = com.aspose.barcode.generation.QRVersion.AUTO;

    public com.aspose.barcode.generation.MicroQRVersion microVersion = com.aspose.barcode.generation.MicroQRVersion.AUTO;

    public com.aspose.barcode.generation.RectMicroQRVersion rectVersion = com.aspose.barcode.generation.RectMicroQRVersion.AUTO;

    /**
     * Shows the QR error level
     */
    public com.aspose.barcode.generation.QRErrorLevel errorLevel = com.aspose.barcode.generation.QRErrorLevel.LEVEL_L;

    /**
     * Create an empty QrResult
     */
    public QrResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum.
     * @param text barcode value
     */
    public QrResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param previous the result of the barcode recognition.
     */
    public QrResult(QrResult previous) {
        // Copies the base fields, then every QR-specific field, including errorLevel.
        super(previous);
        segmentCount = previous.segmentCount;
        segmentId = previous.segmentId;
        parityId = previous.parityId;
        qrVersion = previous.qrVersion;
        microVersion = previous.microVersion;
        rectVersion = previous.rectVersion;
        errorLevel = previous.errorLevel;

    }

    @Override
    public BarcodeResult copy() {
        return new QrResult(this);

    }
}
