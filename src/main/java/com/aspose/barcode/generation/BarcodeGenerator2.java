package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.licensing.DefaultLicenseChecker;
import com.aspose.nodejs.barcode.internal.licensing.LicenseChecker;
import com.aspose.nodejs.barcode.internal.licensing.ScrambledText;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;

import java.awt.Color;

/** 
 This is the main barcode generator class.
*/
public class BarcodeGenerator2 {

    /**
     * evaluationText is static, so it is already initialized when this instance field is set, even
     * though it is declared further down.
     */
    private final LicenseChecker measurer = new DefaultLicenseChecker(evaluationText);
    private boolean enabled = true;
    private float resolution;
    private float rotation;
    /**
     * Non-null from the start because computeHashCode calls hashCode on it.
     */
    private Color backColor = new Color(0);
    private MarginSettings foregroundPalette = null;
    private CodeTextSettings primaryComponent;
    private CodeTextSettings secondaryComponent;
    private SymbolSettings layout;
    private AutoSizeMode autoSizeMode = AutoSizeMode.NONE;
    private Measurement captionTop;
    private Measurement captionBottom;
    private BarcodeSettings barcodeData;
    private BorderSettings graphicsSettings;
    private ScrambledText textMeasure;

    /** 
     Initializes a new instance and sets up all properties to default values.
    */
    BarcodeGenerator2() {
        // captionTop and captionBottom are not created here. applyResolution and computeHashCode
        // dereference them, so both must be set before changing the resolution or hashing.
        setPrimaryComponent(new CodeTextSettings());
        setSecondaryComponent(new CodeTextSettings());
        setLayout(new SymbolSettings());
        setBarcodeData(new BarcodeSettings());
        setGraphicsSettings(new BorderSettings());
        setTextMeasure(new ScrambledText(""));
    }

    /** 
     Gets a value indicating whether the barcode generator is enabled.\
     Default value: true

     @return  <B>true</B> if barcode generator is enabled; otherwise <B>false</B>.
    */
    public boolean isEnabled() {
        return enabled;
    }

    /** 
     Sets a value indicating whether the barcode generator is enabled.\
     Default value: true

     @param value  <B>true</B> if barcode generator is enabled; otherwise <B>false</B>.
    */
    public void setEnabled(boolean value) {
        enabled = value;
    }

    /** 
     Gets a background color of barcode image.

     @return  background color of barcode
    */
    public Color getBackColor() {
        return backColor;
    }

    /** 
     Sets a background color of barcode image and passes it on to the barcode data and its text style.

     @param value  background color of barcode
    */
    public void setBackColor(Color value) {
        // All three receive separate copies built from getRGB(), so alpha is dropped and each copy
        // is opaque. A null argument throws before any of the three is changed.
        backColor = new Color(value.getRGB());
        this.getBarcodeData().setForeColor(new Color(value.getRGB()));
        this.getBarcodeData().getTextStyle().setExtraColor(new Color(value.getRGB()));
    }

    /**
     Specifies margin settings.
     */
    MarginSettings getForegroundPalette() {
        return foregroundPalette;
    }
    void setForegroundPalette(MarginSettings value) {
        foregroundPalette = value;
        // The barcode data keeps the same instance, not a copy, so later changes to the palette
        // are seen there too.
        this.getBarcodeData().setForegroundPalette(value);
        this.getBarcodeData().getTextStyle().setExtraLayout(value);
    }

    /** 
     Gets resolution that will be used for barcode image generation.

     @return  resolution of result barcode image in Dots Per Inch (DPI).
    */
    public float getResolution() {
        return resolution;
    }

    /** 
     Sets resolution that will be used for barcode image generation.
     The value must be greater than zero.

     @param value  Resolution of result barcode image in Dots Per Inch (DPI).
    */
    public void setResolution(float value) {
        // An unchanged value returns early, so applyResolution runs only on a real change. NaN
        // differs from every value and then fails the > 0 check, so it throws.
        if (resolution != value) {
            if (value > 0) {
                resolution = value;
                // The barcode data scale holds the same DPI value as this field.
                getBarcodeData().setScale(resolution);
                applyResolution(resolution);
            } else {
                throw new IllegalArgumentException("Resolution could not be less or equal to zero.");
            }
        }
    }

    /** 
     Gets the rotation angle of barcode image in degrees.

     @return  rotation angle of barcode image in degrees.
    */
    public float getRotation() {
        return rotation;
    }

    /** 
     Sets the rotation angle of barcode image in degrees.

     @param value  rotation angle of barcode image in degrees.
    */
    public void setRotation(float value) {
        // Java float remainder keeps the dividend's sign, so 450 becomes 90, -450 becomes -90, and
        // -90 stays -90. The result lies strictly between -360 and 360.
        rotation = value % 360;
    }

    float getEffectiveRotation() {
        // For a patch code whose format is not PATCH_ONLY, rotation is ignored and 0 is used. The
        // stored rotation is left unchanged.
        return isPatchFormatEnabled() ? 0f : getRotation();
    }

    private boolean isPatchFormatEnabled() {
        return getBarcodeData().getEncodeType() == BarcodeType.PATCH_CODE && getBarcodeData().getSymbolStyle().getFormat() != PatchFormat.PATCH_ONLY;
    }

    /** 
     Gets the style for primary barcode text.

     @return  the style for the primary text
    */
    public CodeTextSettings getPrimaryComponent() {
        return primaryComponent;
    }

    /** 
     Sets the style for primary barcode text.

     @param value  the style for the primary text
    */
    void setPrimaryComponent(CodeTextSettings value) {
        primaryComponent = value;
    }

    /** 
     Gets the style for secondary barcode text.

     @return  the style for the secondary text
    */
    public CodeTextSettings getSecondaryComponent() {
        return secondaryComponent;
    }

    /** 
     Sets the style for secondary barcode text.

     @param value  the style for the secondary text
    */
    void setSecondaryComponent(CodeTextSettings value) {
        secondaryComponent = value;
    }

    /** 
     Gets the symbol layout settings.

     @return  the symbol layout settings
    */
    public SymbolSettings getLayout() {
        return layout;
    }

    /** 
     Sets the symbol layout settings.

     @param value  the symbol layout settings
    */
    void setLayout(SymbolSettings value) {
        layout = value;
    }

    /** 
     Gets the automatically resize mode.

     @return  the automatically resize mode of the barcode image
    */
    public AutoSizeMode getAutoSizeMode() {
        return autoSizeMode;
    }

    /** 
     Sets the automatically resize mode.

     @param value  the automatically resize mode of the barcode image
    */
    public void setAutoSizeMode(AutoSizeMode value) {
        autoSizeMode = value;
    }

    /** 
     Gets caption settings located above of the barcode.

     @return  caption settings located above of the barcode
    */
    public Measurement getCaptionTop() {
        return captionTop;
    }

    /** 
     Sets caption settings located above of the barcode.

     @param value  caption settings located above of the barcode
    */
    public void setCaptionTop(Measurement value) {
        captionTop = value;
    }

    /** 
     Gets caption settings located below of the barcode image.

     @return  caption settings located below of the barcode image
    */
    public Measurement getCaptionBottom() {
        return captionBottom;
    }

    /** 
     Sets caption settings located below of the barcode image.

     @param value  caption settings located below of the barcode image
    */
    public void setCaptionBottom(Measurement value) {
        captionBottom = value;
    }

    /** 
     Gets barcode data class. Provides barcode data information.

     @return  barcode data class
    */
    public BarcodeSettings getBarcodeData() {
        return barcodeData;
    }

    /** 
     Sets barcode data class. Provides barcode data information.

     @param value  barcode data class
    */
    void setBarcodeData(BarcodeSettings value) {
        barcodeData = value;
    }

    /** 
     Gets drawing border properties.

     @return  drawing border properties
    */
    public BorderSettings getGraphicsSettings() {
        return graphicsSettings;
    }

    /** 
     Sets drawing border properties.

     @param value  drawing border properties
    */
    void setGraphicsSettings(BorderSettings value) {
        graphicsSettings = value;
    }

    LicenseChecker getMeasurer() {
        return measurer;
    }

    void setTextMeasure(ScrambledText value) {
        textMeasure = value;
    }

    ScrambledText getTextMeasure() {
        return textMeasure;
    }

    private static String evaluationText = "ACME.PRODUCT EVALUATION VERSION";

    /**
     * Pushes the new DPI into every measurement so that their pixel values follow the resolution.
     * A new DPI-dependent measurement must be added here, or it keeps the old DPI.
     */
    private void applyResolution(float value) {
        getGraphicsSettings().getLineWidth().setDpi(value);
        getPrimaryComponent().getFont().getSize().setDpi(value);
        getPrimaryComponent().getOptions().setAllWidths(value);
        getSecondaryComponent().getFont().getSize().setDpi(value);
        getSecondaryComponent().getOptions().setAllWidths(value);
        getCaptionTop().setDpi(value);
        getCaptionBottom().setDpi(value);
        getBarcodeData().getCaptionBelow().setDpi(value);
        getBarcodeData().getCaptionAbove().setDpi(value);
        getBarcodeData().getBarDimensions().setAllWidths(value);
        getBarcodeData().getTextStyle().getMargin().setDpi(value);
        getBarcodeData().getTextStyle().getFont().getSize().setDpi(value);
        getBarcodeData().getExtensionSettings().getSpacing().setDpi(value);
        getBarcodeData().getBorderSettings().getSpace().setDpi(value);
        getBarcodeData().getLineSettings().getBar().setDpi(value);
        getBarcodeData().getFontSettings().getDimension().setDpi(value);
        getBarcodeData().getBarStyle().getBar().setDpi(value);
    }

    /**
     * Uses the same wrapping multiply-add scheme as BarcodeSettings.computeHash. enabled,
     * foregroundPalette and textMeasure are not included, so changing them leaves the hash
     * unchanged.
     */
    int computeHashCode() {
        int hash = 1659551764;
        hash = hash * -1521134295 + getBackColor().hashCode();
        hash = hash * -1521134295 + FloatComparer.getHashCode(getResolution());
        hash = hash * -1521134295 + FloatComparer.getHashCode(getRotation());
        hash = hash * -1521134295 + getPrimaryComponent().computeHash();
        hash = hash * -1521134295 + getSecondaryComponent().computeHash();
        hash = hash * -1521134295 + getBarcodeData().computeHash();
        hash = hash * -1521134295 + getGraphicsSettings().computeHash();
        hash = hash * -1521134295 + getAutoSizeMode().hashCode();
        hash = hash * -1521134295 + getCaptionTop().hashCode();
        hash = hash * -1521134295 + getCaptionBottom().hashCode();
        hash = hash * -1521134295 + getLayout().computeHash();
        return hash;
    }
}
