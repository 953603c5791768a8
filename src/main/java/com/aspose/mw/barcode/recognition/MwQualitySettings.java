package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.DecodeSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a native recognition settings object. Mode settings cross this API as ints, turned into
 * enums with fromValue and read back with getValue.
 */
public class MwQualitySettings extends MwJavaWrapper<DecodeSettings> {

    /**
     * Starts from the same preset that getNormalQuality returns, since both take DecodeSettings.createNormalQuality().
     */
    public MwQualitySettings() throws MwBarcodeException {
        super(DecodeSettings.createNormalQuality());
    }

    /**
     * Create quality settings instance based on the given source object
     *
     * @param source Source quality settings object
     * @throws MwBarcodeException
     */
    public MwQualitySettings(MwQualitySettings source) throws MwBarcodeException {
        // The new wrapper is built on its own native object, and copySettings then writes each of
        // source's values through this wrapper's setters.
        super(DecodeSettings.createNormalQuality());
        copySettings(source, this);
    }

    MwQualitySettings(DecodeSettings qualitySettings) throws MwBarcodeException {
        super(qualitySettings);
    }

    /**
     * Nothing to set up here, because every setting lives in the wrapped native object.
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Each preset call returns a new wrapper. A failure is printed and rethrown as
     * MwBarcodeException with only the message, so the original exception type is lost to callers.
     */
    public static MwQualitySettings getHighPerformance() throws MwBarcodeException {
        try {
            return new MwQualitySettings(DecodeSettings.createHighPerformance());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public static MwQualitySettings getNormalQuality() throws MwBarcodeException {
        try {
            return new MwQualitySettings(DecodeSettings.createNormalQuality());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public static MwQualitySettings getHighQuality() throws MwBarcodeException {
        try {
            return new MwQualitySettings(DecodeSettings.createHighQuality());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public static MwQualitySettings getMaxQuality() throws MwBarcodeException {
        try {
            return new MwQualitySettings(DecodeSettings.createMaxQuality());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets xDimension mode.
     *
     * @return xDimension type.
     */
    public int getXDimension() {
        // Gives the mode as its int value. setXDimension turns that int back into the enum, so
        // values read here can be passed straight back.
        return this.getNativeObject().getXDimensionMode().getValue();
    }

    /**
     * Sets xDimension mode.
     *
     * @param value The xDimension value.
     */
    public void setXDimension(int value) {
        // The int must be one that XDimensionMode.fromValue accepts.
        this.getNativeObject().setXDimensionMode(XDimensionMode.fromValue(value));
    }

    /**
     * Gets the minimal possible X dimension.
     *
     * @return Value of the X dimension.
     */
    public float getMinimalXDimension() {
        return this.getNativeObject().getScaleFactor();
    }

    /**
     * Sets the minimal possible X dimension.
     *
     * @param value Value of the X dimension.
     */
    public void setMinimalXDimension(float value) {
        this.getNativeObject().setScaleFactor(value);
    }

    /**
     * Quality of barcode recognition.
     *
     * @return Enumeration value of barcode quality.
     */
    public int getBarcodeQuality() {
        return this.getNativeObject().getQuality().getValue();
    }

    /**
     * Quality of barcode recognition.
     *
     * @param value Enumeration value of barcode quality.
     */
    public void setBarcodeQuality(int value) {
        this.getNativeObject().setQuality(BarcodeQualityMode.fromValue(value));
    }

    public int getDeconvolution() {
        return this.getNativeObject().getDeconvolutionMode().getValue();
    }

    public void setDeconvolution(int value) {
        this.getNativeObject().setDeconvolutionMode(DeconvolutionMode.fromValue(value));
    }

    public int getInverseImage() {
        return this.getNativeObject().getInverseImageMode().getValue();
    }

    public void setInverseImage(int value) {
        this.getNativeObject().setInverseImageMode(InverseImageMode.fromValue(value));
    }

    public int getComplexBackground() {
        return this.getNativeObject().getComplexBackgroundMode().getValue();
    }

    public void setComplexBackground(int value) {
        this.getNativeObject().setComplexBackgroundMode(ComplexBackgroundMode.fromValue(value));
    }

    /**
     * If set to true, additional barcodes with checksum verification error will be searched.
     *
     * @return True if additional barcodes with checksum verification error will be searched
     */
    public boolean getAllowIncorrectBarcodes() {
        return this.getNativeObject().isSkipVerification();
    }

    /**
     * If set to true, additional barcodes with checksum verification error will be searched.
     *
     * @param value True if additional barcodes with checksum verification error should be searched.
     */
    public void setAllowIncorrectBarcodes(boolean value) {
        this.getNativeObject().setSkipVerification(value);
    }

    /**
     * Copies every setting this class exposes. A setting added later must also be added here, or
     * copies will not carry it.
     */
    static void copySettings(MwQualitySettings src, MwQualitySettings dest) {
        dest.setXDimension(src.getXDimension());
        dest.setMinimalXDimension(src.getMinimalXDimension());

        dest.setBarcodeQuality(src.getBarcodeQuality());

        dest.setDeconvolution(src.getDeconvolution());
        dest.setInverseImage(src.getInverseImage());
        dest.setComplexBackground(src.getComplexBackground());

        dest.setAllowIncorrectBarcodes(src.getAllowIncorrectBarcodes());
    }
}
