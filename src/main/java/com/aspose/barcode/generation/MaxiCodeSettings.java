package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Represents a settings for MaxiCode barcodes.
 *
 */
public class MaxiCodeSettings {
    /**
     * Mode, ECI encoding, barcode id and barcode count are stored without range checks. Only the
     * aspect ratio is validated in this class.
     */
    private int mode;
    /**
     * Encode mode starts as AUTO. Every numeric field starts at 0, and for the aspect ratio that
     * is a value the setter itself refuses.
     */
    private MaxiCodeEncodeMode encodeMode = MaxiCodeEncodeMode.AUTO;
    private int eciEncoding;
    private int barcodeId;
    private int barcodesCount;
    private float aspectRatio;

    MaxiCodeSettings() {
    }

    /**
     * Gets the MaxiCode mode.
     *
     */
    public int getMode() {
        return mode;
    }

    /**
     * Sets the MaxiCode mode.
     *
     */
    public void setMode(int value) {
        this.mode = value;
    }

    /**
     * Gets the encoding mode.
     *
     */
    public MaxiCodeEncodeMode getEncodeMode() {
        return encodeMode;
    }

    /**
     * Sets the encoding mode.
     *
     */
    public void setEncodeMode(MaxiCodeEncodeMode value) {
        // Null is accepted here, but a null encode mode makes computeHash throw.
        this.encodeMode = value;
    }

    /**
     * Gets the encoding number.
     *
     */
    public int getEciEncoding() {
        return eciEncoding;
    }

    /**
     * Sets the encoding number.
     *
     */
    public void setEciEncoding(int value) {
        this.eciEncoding = value;
    }

    /**
     * Gets the barcode identifier.
     *
     */
    public int getBarcodeId() {
        return barcodeId;
    }

    /**
     * Sets the barcode identifier.
     *
     */
    public void setBarcodeId(int value) {
        this.barcodeId = value;
    }

    /**
     * Gets a number of barcodes used for codeword.
     *
     */
    public int getBarcodesCount() {
        return barcodesCount;
    }

    /**
     * Sets a number of barcodes used for codeword.
     *
     */
    public void setBarcodesCount(int value) {
        this.barcodesCount = value;
    }

    /**
     * Gets the bar aspectRatio
     *
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Sets the bar aspectRatio
     *
     */
    public void setAspectRatio(float value) {
        // Zero and negative ratios throw and leave the previous ratio in place.
        if (value <= 0) {
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        }
        this.aspectRatio = value;
    }

    /**
     * The text order differs from the field order: encode mode comes fourth, after the barcode
     * count.
     */
    public String toString() {
        return StringUtil.format(
                "Mode: {0}; Barcode ID: {1}; Barcodes count: {2}; MaxiCodeEncodeMod: {3}; ECI Encoding: {4}; Aspect ratio {5}",
                new Object[]{
                TypeUtil.boxInt(getMode()),
                TypeUtil.boxInt(getBarcodeId()),
                TypeUtil.boxInt(getBarcodesCount()),
                TypeUtil.box(getEncodeMode()),
                TypeUtil.boxInt(getEciEncoding()),
                TypeUtil.box(getAspectRatio())});
    }


    /**
     * Seed-and-multiply hash over every field. Int overflow wraps, and any field change normally
     * changes the result.
     */
    int computeHash() {
        int n = 698018616;
        n = n * -1521134295 + IntFormatter.hash(getMode());
        // getEncodeMode is dereferenced directly, so the encode mode must not be null here.
        n = n * -1521134295 + getEncodeMode().hashCode();
        n = n * -1521134295 + IntFormatter.hash(getEciEncoding());
        n = n * -1521134295 + IntFormatter.hash(getBarcodeId());
        n = n * -1521134295 + IntFormatter.hash(getBarcodesCount());
        return n * -1521134295 + FloatComparer.hash(getAspectRatio());
    }
}
