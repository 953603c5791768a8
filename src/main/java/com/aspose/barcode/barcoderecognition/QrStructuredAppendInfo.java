package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.QrResult;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Class that contains information about QR
 */
public final class QrStructuredAppendInfo extends ReaderOptionsBase {
    /**
     * A value of -1 means the field was not set. Together with the AUTO versions, these defaults
     * are what the constructor tests to decide enabled.
     */
    private int segmentCount = -1;
    private int segmentId = -1;
    private int parityId = -1;

    private QRVersion qrVersion = QRVersion.AUTO;
    private MicroQRVersion microQrVersion = MicroQRVersion.AUTO;
    private RectMicroQRVersion rectMicroQrVersion = RectMicroQRVersion.AUTO;
    /**
     * The error level defaults to L and is not part of the enabled check.
     */
    private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
    
    /**
     * Returns a code that represents QR segment count
     */
    public int getSegmentCount() {
        return segmentCount;
    }

    /**
     * Returns a code that represents QR segment id
     */
    public int getSegmentId() {
        return segmentId;
    }
    
    /**
     * Returns a code that represents parity information
     */
    public int getParityId() {
        return parityId;
    }

    /**
     * Returns a code that specifies the QR type.
     */
    public QRVersion getQrVersion() {
        return qrVersion;
    }

    /**
     * Returns a code that specifies the Micro QR type.
     */
    public MicroQRVersion getMicroQrVersion() {
        return microQrVersion;
    }

    /**
     * Returns a code that specifies the rectangular Micro QR type.
     */
    public RectMicroQRVersion getRectMicroQrVersion() {
        return rectMicroQrVersion;
    }

    /**
     * Returns a level that specifies the errorCorrectionLevel type L, M, Q or H
     */
    public QRErrorLevel getErrorLevel() {
        return errorLevel;
    }
    
    /**
     * Returns if the specified object is equal by value to the current instance.
     *
     * @param obj The object to compare with the current instance.
     */
    @Override
    public boolean equals(Object obj) {
        // Anything that is not a QrStructuredAppendInfo, including null, is unequal.
        if (!(obj instanceof QrStructuredAppendInfo)) {
            return false;
        }
        final QrStructuredAppendInfo recognitionResult = (QrStructuredAppendInfo) obj;
        if (this.enabled != recognitionResult.enabled) {
            return false;
        }
        // Two enabled instances are equal even if their error levels differ.
        if (this.enabled) {
            return true;
        }
        return (segmentCount == recognitionResult.segmentCount
                && segmentId == recognitionResult.segmentId
                && parityId == recognitionResult.parityId
                && qrVersion == recognitionResult.qrVersion
                && microQrVersion == recognitionResult.microQrVersion
                && rectMicroQrVersion == recognitionResult.rectMicroQrVersion
                && errorLevel == recognitionResult.errorLevel);
    }

    /**
     * Gets the hash value of current instance.
     *
     * @return The current instance's hash.
     */
    @Override
    public int hashCode() {
        // Enabled instances share hash 13, consistent with equals.
        if (this.enabled) {
            return 13;
        }
        // Enums contribute through getValue, so the hash follows their numeric codes rather than
        // their identity.
        return 13 ^ IntFormatter.hash(segmentCount)
                ^ IntFormatter.hash(segmentId)
                ^ IntFormatter.hash(parityId)
                ^ IntFormatter.hash(qrVersion.getValue())
                ^ IntFormatter.hash(microQrVersion.getValue())
                ^ IntFormatter.hash(rectMicroQrVersion.getValue())
                ^ IntFormatter.hash(errorLevel.getValue());
    }

    /**
     * Returns a string that represents the current instance.
     *
     * @return A string equal to the current instance.
     */
    @Override
    public String toString() {
        // Enabled instances print as an empty string.
        if (this.enabled) {
            return StringUtil.EMPTY;
        }
        return StringUtil.format("ParityId ={0}, SegmentId = {1}, SegmentCount = {2}, QRVersion = {3}, MicroQRVersion = {4}, RectMicroQRVersion = {5}, ErrorLevel = {6}", new Object[]{parityId, segmentId, segmentCount, qrVersion, microQrVersion, rectMicroQrVersion, errorLevel});
    }

    /**
     * Initializes a new instance from barcode result.
     */
    QrStructuredAppendInfo(BarcodeResult result) {
        // Only a QrResult fills the fields. Any other result keeps the defaults and the base
        // enabled value.
        if (TypeUtil.isInstanceOf(result, QrResult.class)) {
            this.enabled = false;
            QrResult qrResult = (QrResult) result;
            segmentCount = qrResult.segmentCount;
            segmentId = qrResult.segmentId;
            parityId = qrResult.parityId;
            qrVersion = qrResult.qrVersion;
            microQrVersion = qrResult.microVersion;
            rectMicroQrVersion = qrResult.rectVersion;
            errorLevel = qrResult.errorLevel;
            // Any negative value counts as unset here, not only -1. The error level is not tested,
            // so a result that differs only in error level is still marked enabled.
            if (segmentCount < 0 && segmentId < 0 && parityId < 0 && qrVersion == QRVersion.AUTO && microQrVersion == MicroQRVersion.AUTO && rectMicroQrVersion == RectMicroQRVersion.AUTO) {
                this.enabled = true;
            }
        }
    }

    /**
     * Copies properties of the specified object to the current one.
     *
     * @param recognitionResult Object to duplicate.
     */
    QrStructuredAppendInfo(QrStructuredAppendInfo recognitionResult) {
        // Enum fields are shared with the source; only the references are copied.
        super(recognitionResult);
        this.segmentCount = recognitionResult.segmentCount;
        this.segmentId = recognitionResult.segmentId;
        this.parityId = recognitionResult.parityId;
        this.qrVersion = recognitionResult.qrVersion;
        this.microQrVersion = recognitionResult.microQrVersion;
        this.rectMicroQrVersion = recognitionResult.rectMicroQrVersion;
        this.errorLevel = recognitionResult.errorLevel;
    }
}
