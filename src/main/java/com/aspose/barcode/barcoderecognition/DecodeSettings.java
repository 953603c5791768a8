/*
 * Holds seven recognition parameters (X-dimension mode, scale factor, quality mode, deconvolution,
 * image inversion, complex background and verification skipping) and fills them from named
 * presets. Each public factory passes a QualityLevel constant to the private int constructor,
 * whose switch calls one apply method that sets all seven properties; an unknown level falls back
 * to the normal preset. The copy constructor and copyFrom both go through copySettings. A new
 * property must therefore be added there and to every apply method, or it will be lost when
 * settings are copied or built from a preset.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class DecodeSettings {

    /**
     * Each factory returns a fresh instance, so callers can change its properties without
     * affecting any other settings object.
     */
    public static DecodeSettings createHighPerformance() {
        return new DecodeSettings(QualityLevel.HIGH_PERFORMANCE);
    }

    public static DecodeSettings createNormalQuality() {
        return new DecodeSettings(QualityLevel.NORMAL_QUALITY);
    }

    public static DecodeSettings createHighQuality() {
        return new DecodeSettings(QualityLevel.HIGH_QUALITY);
    }

    public static DecodeSettings createMaxQuality() {
        return new DecodeSettings(QualityLevel.MAX_QUALITY);
    }

    // <summary>
    // The X-Dimension mode.
    // </summary>
    private XDimensionMode xDimensionMode;

    public XDimensionMode getXDimensionMode() {
        return xDimensionMode;
    }

    public void setXDimensionMode(XDimensionMode value) {
        xDimensionMode = value;
    }

    // <summary>
    // The scale factor.
    // </summary>
    private float scaleFactor;

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float value) {
        scaleFactor = value;
    }

    // <summary>
    // The barcode quality mode.
    // </summary>
    private BarcodeQualityMode quality;

    public BarcodeQualityMode getQuality() {
        return quality;
    }

    public void setQuality(BarcodeQualityMode value) {
        quality = value;
    }

    // <summary>
    // The deconvolution mode.
    // </summary>
    private DeconvolutionMode deconvolutionMode;

    public DeconvolutionMode getDeconvolutionMode() {
        return deconvolutionMode;
    }

    public void setDeconvolutionMode(DeconvolutionMode value) {
        deconvolutionMode = value;
    }

    // <summary>
    // The image inverse mode.
    // </summary>
    private InverseImageMode inverseImageMode;

    public InverseImageMode getInverseImageMode() {
        return inverseImageMode;
    }

    public void setInverseImageMode(InverseImageMode value) {
        inverseImageMode = value;
    }

    // <summary>
    // The complex background mode.
    // </summary>
    private ComplexBackgroundMode complexBackgroundMode;

    public ComplexBackgroundMode getComplexBackgroundMode() {
        return complexBackgroundMode;
    }

    public void setComplexBackgroundMode(ComplexBackgroundMode value) {
        complexBackgroundMode = value;
    }

    // <summary>
    // Defines, whether to skip verification step or not.
    // </summary>
    private boolean skipVerification;

    public boolean isSkipVerification() {
        return skipVerification;
    }

    public void setSkipVerification(boolean value) {
        skipVerification = value;
    }

    /**
     * The default instance is identical to what createNormalQuality() returns.
     */
    DecodeSettings() {
        this(QualityLevel.NORMAL_QUALITY);
    }

    /**
     * No preset runs first; copySettings overwrites all seven properties from source, and a null
     * source throws NullPointerException at its first getter call.
     */
    DecodeSettings(DecodeSettings source) {
        copySettings(source, this);
    }

    void copyFrom(DecodeSettings src) {
        copySettings(src, this);
    }

    private DecodeSettings(int quality) {
        switch (quality) {
            case QualityLevel.HIGH_PERFORMANCE:
                applyHighPerformance();
                break;

            case QualityLevel.NORMAL_QUALITY:
                applyNormalQuality();
                break;

            case QualityLevel.HIGH_QUALITY:
                applyHighQuality();
                break;

            case QualityLevel.MAX_QUALITY:
                applyMaxQuality();
                break;

            // Values outside 0 to 3 get the normal preset rather than an error, so this
            // constructor never leaves the enum properties unset.
            default:
                applyNormalQuality();
                break;
        }
    }

    /**
     * Trades accuracy for speed with scale 2.0, HIGH quality mode and FAST deconvolution, and
     * turns inversion and complex background off.
     */
    private void applyHighPerformance() {
        setXDimensionMode(XDimensionMode.NORMAL);
        setScaleFactor(2.0f);
        setQuality(BarcodeQualityMode.HIGH);
        setDeconvolutionMode(DeconvolutionMode.FAST);
        setInverseImageMode(InverseImageMode.DISABLED);
        setComplexBackgroundMode(ComplexBackgroundMode.DISABLED);
        setSkipVerification(false);
    }

    private void applyNormalQuality() {
        setXDimensionMode(XDimensionMode.NORMAL);
        setScaleFactor(1.0f);
        setQuality(BarcodeQualityMode.NORMAL);
        setDeconvolutionMode(DeconvolutionMode.NORMAL);
        setInverseImageMode(InverseImageMode.DISABLED);
        setComplexBackgroundMode(ComplexBackgroundMode.DISABLED);
        setSkipVerification(false);
    }

    /**
     * Differs from the normal preset by SMALL X-dimension, LOW quality mode, SLOW deconvolution
     * and enabled inverse-image handling; the scale stays at 1.0.
     */
    private void applyHighQuality() {
        setXDimensionMode(XDimensionMode.SMALL);
        setScaleFactor(1.0f);
        setQuality(BarcodeQualityMode.LOW);
        setDeconvolutionMode(DeconvolutionMode.SLOW);
        setInverseImageMode(InverseImageMode.ENABLED);
        setComplexBackgroundMode(ComplexBackgroundMode.DISABLED);
        setSkipVerification(false);
    }

    /**
     * Same as the high-quality preset except that complex background handling is also enabled,
     * which no other preset does.
     */
    private void applyMaxQuality() {
        setXDimensionMode(XDimensionMode.SMALL);
        setScaleFactor(1.0f);
        setQuality(BarcodeQualityMode.LOW);
        setDeconvolutionMode(DeconvolutionMode.SLOW);
        setInverseImageMode(InverseImageMode.ENABLED);
        setComplexBackgroundMode(ComplexBackgroundMode.ENABLED);
        setSkipVerification(false);
    }

    // <summary>
    // Quality level presets.
    // </summary>
    private static final class QualityLevel extends EnumBase {
        public static final int HIGH_PERFORMANCE = 0;
        public static final int NORMAL_QUALITY = 1;
        public static final int HIGH_QUALITY = 2;
        public static final int MAX_QUALITY = 3;


        static {
            EnumBase.register(new SimpleEnumInfo(QualityLevel.class, Integer.class) {
                {
                    addValue("HighPerformance", 0L);
                    addValue("NormalQuality", 1L);
                    addValue("HighQuality", 2L);
                    addValue("MaxQuality", 3L);
                }
            });
        }

    }


    /**
     * Copies all seven properties by value; the enum properties end up referencing the same
     * constants, and dst keeps no link to src afterwards.
     */
    static void copySettings(DecodeSettings src, DecodeSettings dst) {
        dst.setXDimensionMode(src.getXDimensionMode());
        dst.setScaleFactor(src.getScaleFactor());
        dst.setQuality(src.getQuality());
        dst.setDeconvolutionMode(src.getDeconvolutionMode());
        dst.setInverseImageMode(src.getInverseImageMode());
        dst.setComplexBackgroundMode(src.getComplexBackgroundMode());
        dst.setSkipVerification(src.isSkipVerification());
    }
}
