package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.ah;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a native recognition settings object. Mode settings cross this API as ints, turned into
 * enums with fromValue and read back with getValue.
 */
public class MwQualitySettings extends MwJavaWrapper<ah> {

    /**
     * Starts from the same preset that getNormalQuality returns, since both take ah.b().
     */
    public MwQualitySettings() throws MwBarcodeException {
        super(ah.b());
    }

    /**
     * Create quality settings instance based on the given source object
     *
     * @param source Source quality settings object
     * @throws MwBarcodeException
     */
    public MwQualitySettings(MwQualitySettings source) throws MwBarcodeException {
        // The new wrapper is built on source's native object, and copySettings then writes each of
        // source's values through this wrapper's setters.
        super(source.getNativeObject());
        copySettings(source, this);
    }

    MwQualitySettings(ah qualitySettings) throws MwBarcodeException {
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
            return new MwQualitySettings(ah.a());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public static MwQualitySettings getNormalQuality() throws MwBarcodeException {
        try {
            return new MwQualitySettings(ah.b());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public static MwQualitySettings getHighQuality() throws MwBarcodeException {
        try {
            return new MwQualitySettings(ah.c());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public static MwQualitySettings getMaxQuality() throws MwBarcodeException {
        try {
            return new MwQualitySettings(ah.d());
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
        return this.getNativeObject().e().getValue();
    }

    /**
     * Sets xDimension mode.
     *
     * @param value The xDimension value.
     */
    public void setXDimension(int value) {
        // The int must be one that XDimensionMode.fromValue accepts.
        this.getNativeObject().a(XDimensionMode.fromValue(value));
    }

    /**
     * Gets the minimal possible X dimension.
     *
     * @return Value of the X dimension.
     */
    public float getMinimalXDimension() {
        return this.getNativeObject().f();
    }

    /**
     * Sets the minimal possible X dimension.
     *
     * @param value Value of the X dimension.
     */
    public void setMinimalXDimension(float value) {
        // This picks the float overload of a. Changing the argument type would select a different
        // native setter.
        this.getNativeObject().a(value);
    }

    /**
     * Quality of barcode recognition.
     *
     * @return Enumeration value of barcode quality.
     */
    public int getBarcodeQuality() {
        return this.getNativeObject().g().getValue();
    }

    /**
     * Quality of barcode recognition.
     *
     * @param value Enumeration value of barcode quality.
     */
    public void setBarcodeQuality(int value) {
        this.getNativeObject().a(BarcodeQualityMode.fromValue(value));
    }

    public int getDeconvolution() {
        return this.getNativeObject().h().getValue();
    }

    public void setDeconvolution(int value) {
        this.getNativeObject().a(DeconvolutionMode.fromValue(value));
    }

    public int getInverseImage() {
        return this.getNativeObject().i().getValue();
    }

    public void setInverseImage(int value) {
        this.getNativeObject().a(InverseImageMode.fromValue(value));
    }

    public int getComplexBackground() {
        return this.getNativeObject().j().getValue();
    }

    public void setComplexBackground(int value) {
        this.getNativeObject().a(ComplexBackgroundMode.fromValue(value));
    }

    /**
     * If set to true, additional barcodes with checksum verification error will be searched.
     *
     * @return True if additional barcodes with checksum verification error will be searched
     */
    public boolean getAllowIncorrectBarcodes() {
        return this.getNativeObject().k();
    }

    /**
     * If set to true, additional barcodes with checksum verification error will be searched.
     *
     * @param value True if additional barcodes with checksum verification error should be searched.
     */
    public void setAllowIncorrectBarcodes(boolean value) {
        this.getNativeObject().a(value);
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
