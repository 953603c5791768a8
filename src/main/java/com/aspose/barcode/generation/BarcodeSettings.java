package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;

import java.awt.Color;

/** 
 Contains the required information for barcode generation.
*/
public class BarcodeSettings {
    private EncodeType encodeType;
    private String codeText;
    private Measurement captionAbove;
    private Measurement captionBelow;
    /**
     * Starts non-null so getBackColor can copy it before any setter runs. Color(int) gives an
     * opaque color, so the default is black with alpha 255.
     */
    private Color backColor = new Color(0);
    private MarginSettings backgroundPalette;
    private BarSet barDimensions;
    private boolean textEnabled;
    /**
     * Needs a non-null default because computeHash calls hashCode on this value without a null
     * check.
     */
    private EnableChecksum checksumMode = EnableChecksum.DEFAULT;
    private boolean checksumVisible;
    private boolean wrapText;
    private float wideNarrowRatio;
    private CaptionSettings textStyle;
    private boolean drawBorder;
    private Measurement captionRight;
    private BarHolder barStyle;
    private PatchSettings symbolStyle;
    private CustomerInformationSettings fontSettings;
    private MatrixSettings graphicsStyle;
    private CompositeBar extraSettings;
    private CellLayout rotationSettings;
    private DataMatrixSettings spacingSettings;
    private QuietZoneSettings additionalTextSettings;
    private DotCodeSettings textPadding;
    private ITF14Settings lineSettings;
    private Pdf417Settings markerSettings;
    private QrEncodeOptions margins;
    private SupplementSegment borderSettings;
    private MaxiCodeSettings captionSettings;
    private AztecOptions shapeSettings;
    private Code128Settings resolutionInfo;
    private CodabarSettings textOptions;
    private SupplementSettings extensionSettings;
    private HanXinSettings gridSettings;
    private FlagSetting layoutSettings;
    private int barWidth;
    private int[] barWidths;
    /**
     * Non-null from the start so getForeColor can copy it even if setForeColor was never called.
     */
    private Color foreColor = new Color(0);
    private MarginSettings foregroundPalette;
    private float scale;

    /** 
     Gets barcode type.

     @return  barcode type
    */
    public EncodeType getEncodeType() {
        return encodeType;
    }

    /** 
     Sets barcode type.

     @param value  barcode type
    */
    void setEncodeType(EncodeType value) {
        encodeType = value;
    }

    /** 
     Gets the text to be encoded.

     @return  encoding text
    */
    public String getCodeText() {
        return codeText;
    }

    /** 
     Sets the text to be encoded.

     @param value  encoding text
    */
    public void setCodeText(String value) {
        codeText = value;
    }

    /** 
     Gets caption settings located above of the barcode.

     @return  caption settings located above of the barcode
    */
    public Measurement getCaptionAbove() {
        return captionAbove;
    }

    /** 
     Sets caption settings located above of the barcode.

     @param value  caption settings located above of the barcode
    */
    public void setCaptionAbove(Measurement value) {
        captionAbove = value;
    }

    /**
     Gets text settings located below below of the barcode.
     */
    public Measurement getCaptionBelow() {
        return captionBelow;
    }

    /** 
     Sets text settings located below below of the barcode.

     @param value  text settings located below below of the barcode
    */
    public void setCaptionBelow(Measurement value) {
        captionBelow = value;
    }

    /** 
     Gets a copy of the background color of the barcode.

     @return  background color of the barcode
    */
    public Color getBackColor() {
        // Color is immutable, so the new instance changes only identity. All four channels,
        // including alpha, are carried over. This differs from getForeColor, which drops alpha.
        return new Color(backColor.getRed(), backColor.getGreen(), backColor.getBlue(), backColor.getAlpha());
    }

    /** 
     Sets background color of the barcode.

     @param value  background color of the barcode
    */
    public void setBackColor(Color value) {
        // A null argument throws NullPointerException here and leaves the old color in place.
        // Alpha is kept, so a half-transparent background stays half-transparent.
        backColor = new Color(value.getRed(), value.getGreen(), value.getBlue(), value.getAlpha());
    }

    /** 
    Gets background border settings.

     @return  background border settings.
    */
    MarginSettings getBackgroundPalette() {
        return backgroundPalette;
    }

    /**
    Sets background border settings.

     @param value  background border settings.
    */
    void setBackgroundPalette(MarginSettings value) {
        backgroundPalette = value;
    }

    /** 
     <p>Barcode Bars Settings class. This class contains barcode bar width settings.</p>

     @return  Bars collection object 
    */
    public BarSet getBarDimensions() {
        return barDimensions;
    }

    void setBarDimensions(BarSet value) {
        barDimensions = value;
    }

    /** 
     Gets a value indicating whether barcode text should be drawn above or below of the image.

     @return  <b>true</b> if barcode readable text should be drawn; otherwise <b>false</b>.
    */
    public boolean isTextEnabled() {
        return textEnabled;
    }

    /** 
     Sets a value indicating whether barcode text should be drawn above or below of the image.

     @param value  <b>true</b> if barcode readable text should be drawn; otherwise <b>false</b>.
    */
    public void setTextEnabled(boolean value) {
        textEnabled = value;
    }

    /** 
     Gets the checksum mode.

     @return  checksum mode
    */
    public EnableChecksum getChecksumMode() {
        return checksumMode;
    }

    /** 
     Sets the checksum mode.

     @param value  checksum mode
    */
    public void setChecksumMode(EnableChecksum value) {
        checksumMode = value;
    }

    /** 
     Gets a value indicating whether checksum character should be written to the image.

     @return  <b>true</b> if checksum should be visible in barcode; otherwise <b>false</b>.
    */
    public boolean isChecksumVisible() {
        return checksumVisible;
    }

    /** 
     Sets a value indicating whether checksum character should be written to the image.

     @param value true if checksum should be visible in barcode; otherwise false.
    */
    public void setChecksumVisible(boolean value) {
        checksumVisible = value;
    }

    /** 
     Gets a value indicating whether should text be wrapped in multiple lines or not.

     @return  <b>true</b> is readable text should be wrapped in multiple lines; otherwise <b>false</b>.
    */
    public boolean isWrapText() {
        return wrapText;
    }

    /** 
     Sets a value indicating whether should text be wrapped in multiple lines or not.

     @param value  <b>true</b> is readable text should be wrapped in multiple lines; otherwise <b>false</b>.
    */
    public void setWrapText(boolean value) {
        wrapText = value;
    }

    /** 
     Gets wide-to-narrow ratio.

     @return  wide-to-narrow ratio.
    */
    public float getWideNarrowRatio() {
        return wideNarrowRatio;
    }

    /** 
     Sets wide-to-narrow ratio. The value must be greater than zero.

     @param value  wide-to-narrow ratio.
    */
    public void setWideNarrowRatio(float value) {
        // NaN also fails this comparison and is rejected. The field stays 0 from construction
        // until a positive value is accepted, so a reader may see 0 even though 0 can never be
        // set.
        if (value > 0) {
            wideNarrowRatio = value;
        } else {
            throw new IllegalArgumentException("WideNarrowRatio could not be less or equal to zero.");
        }
    }

    /** 
     Text drawing settings.

     @return  text drawing settings.
    */
    public CaptionSettings getTextStyle() {
        return textStyle;
    }

    void setTextStyle(CaptionSettings value) {
        textStyle = value;
    }

    /**
     Specifies whether draw border on image or not.
     */
    public boolean isDrawBorder() {
        return drawBorder;
    }

    /** 
     Specifies whether draw border on image or not.

     @param value  <b>true</b> if draw border on image.
    */
    public void setDrawBorder(boolean value) {
        drawBorder = value;
    }

    /** 
     Gets text settings that are drawn to the right of barcode.

     @return  text settings that are drawn to the right of barcode.
    */
    public Measurement getCaptionRight() {
        return captionRight;
    }

    /** 
     Sets text settings that are drawn to the right of barcode.

     @param value  text settings that are drawn to the right of barcode.
    */
    public void setCaptionRight(Measurement value) {
        captionRight = value;
    }

    /** 
     Gets barlike graphics settings class.

     @return  barlike graphics settings class
    */
    public BarHolder getBarStyle() {
        return barStyle;
    }

    private void setBarStyle(BarHolder value) {
        barStyle = value;
    }

    /** 
     Gets the patch settings.

     @return  the patch settings
    */
    public PatchSettings getSymbolStyle() {
        return symbolStyle;
    }

    private void setSymbolStyle(PatchSettings value) {
        symbolStyle = value;
    }

    /** 
     Gets the customer information settings.

     @return  the customer information settings
    */
    public CustomerInformationSettings getFontSettings() {
        return fontSettings;
    }

    private void setFontSettings(CustomerInformationSettings value) {
        fontSettings = value;
    }

    /** 
     Gets the matrix settings.

     @return  the matrix settings.
    */
    public MatrixSettings getGraphicsStyle() {
        return graphicsStyle;
    }

    private void setGraphicsStyle(MatrixSettings value) {
        graphicsStyle = value;
    }

    /** 
     Gets GS1 composite bar adition settings.

     @return  GS1 composite bar adition settings.
    */
    public CompositeBar getExtraSettings() {
        return extraSettings;
    }

    /** 
     Sets GS1 composite bar adition settings.

     @param value  GS1 composite bar adition settings.
    */
    public void setExtraSettings(CompositeBar value) {
        extraSettings = value;
    }

    /** 
     Gets the cell layout settings.

     @return  the cell layout settings.
    */
    public CellLayout getRotationSettings() {
        return rotationSettings;
    }

    private void setRotationSettings(CellLayout value) {
        rotationSettings = value;
    }

    /** 
     Gets the DataMatrix barcode settings.

     @return  The DataMatrix barcode settings.
    */
    public DataMatrixSettings getSpacingSettings() {
        return spacingSettings;
    }

    private void setSpacingSettings(DataMatrixSettings value) {
        spacingSettings = value;
    }

    /** 
     Gets the settings for quite zones.

     @return  The settings for quite zones.
    */
    public QuietZoneSettings getAdditionalTextSettings() {
        return additionalTextSettings;
    }

    private void setAdditionalTextSettings(QuietZoneSettings value) {
        additionalTextSettings = value;
    }

    /** 
     Gets the DotCode barcode settings.

     @return  The DotCode barcode settings.
    */
    public DotCodeSettings getTextPadding() {
        return textPadding;
    }

    private void setTextPadding(DotCodeSettings value) {
        textPadding = value;
    }

    /** 
     Gets settings for ITF-14 barcode.

     @return  ITF-14 barcode settings.
    */
    public ITF14Settings getLineSettings() {
        return lineSettings;
    }

    private void setLineSettings(ITF14Settings value) {
        lineSettings = value;
    }

    /** 
     Gets the settings for PDF417, MicroPDF417, MacroPdf417 barcodes.

     @return  PDF417, MicroPDF417, MacroPdf417 barcode settings.
    */
    public Pdf417Settings getMarkerSettings() {
        return markerSettings;
    }

    private void setMarkerSettings(Pdf417Settings value) {
        markerSettings = value;
    }

    /** 
     Gets the QR encode options.

     @return  the QR encode options.
    */
    public QrEncodeOptions getMargins() {
        return margins;
    }

    private void setMargins(QrEncodeOptions value) {
        margins = value;
    }

    /** 
     Gets the supplement segment settings.

     @return  the supplement segment settings.
    */
    public SupplementSegment getBorderSettings() {
        return borderSettings;
    }

    private void setBorderSettings(SupplementSegment value) {
        borderSettings = value;
    }

    /** 
     Gets MaxiCode barcode settings.

     @return  MaxiCode barcode settings.
    */
    public MaxiCodeSettings getCaptionSettings() {
        return captionSettings;
    }

    private void setCaptionSettings(MaxiCodeSettings value) {
        captionSettings = value;
    }

    /** 
     Gets the Aztec options.

     @return  the Aztec options.
    */
    public AztecOptions getShapeSettings() {
        return shapeSettings;
    }

    private void setShapeSettings(AztecOptions value) {
        shapeSettings = value;
    }

    /**
     Gets the Code128 settings.

     @return  the Code128 settings.
    */
    public Code128Settings getResolutionInfo() {
        return resolutionInfo;
    }

    private void setResolutionInfo(Code128Settings value) {
        resolutionInfo = value;
    }

    /** 
     Gets the Codabar settings.

     @return  the Codabar settings.
    */
    public CodabarSettings getTextOptions() {
        return textOptions;
    }

    private void setTextOptions(CodabarSettings value) {
        textOptions = value;
    }

    /**
     Gets the supplement settings.
     */
    public SupplementSettings getExtensionSettings() {
        return extensionSettings;
    }

    private void setExtensionSettings(SupplementSettings value) {
        extensionSettings = value;
    }

    /** 
     Gets HanXin barcode settings.

     @return  HanXin barcode settings.
    */
    public HanXinSettings getGridSettings() {
        return gridSettings;
    }

    private void setGridSettings(HanXinSettings value) {
        gridSettings = value;
    }

    /**
     Gets the flag settings.
     */
    FlagSetting getLayoutSettings() {
        return layoutSettings;
    }

    private void setLayoutSettings(FlagSetting value) {
        layoutSettings = value;
    }

    /**
    Initializes a new instance of the BarcodeSettings.
    */
    BarcodeSettings() {
        // Every sub-settings object is created here, so their getters never return null and
        // callers such as getSymbolScale, setBarPadding and computeHash can dereference them
        // directly. encodeType, codeText and the three caption measurements are not created here
        // and stay null until set. computeHash needs all of them except captionRight.
        setBarDimensions(new BarSet());
        setTextStyle(new CaptionSettings());
        setExtensionSettings(new SupplementSettings());
        setTextOptions(new CodabarSettings());
        setShapeSettings(new AztecOptions());
        setCaptionSettings(new MaxiCodeSettings());
        setBorderSettings(new SupplementSegment());
        setMargins(new QrEncodeOptions());
        setMarkerSettings(new Pdf417Settings());
        setLineSettings(new ITF14Settings());
        setTextPadding(new DotCodeSettings());
        setAdditionalTextSettings(new QuietZoneSettings());
        setSpacingSettings(new DataMatrixSettings());
        setRotationSettings(new CellLayout());
        setGraphicsStyle(new MatrixSettings());
        setFontSettings(new CustomerInformationSettings());
        setBarStyle(new BarHolder());
        setLayoutSettings(new FlagSetting());
        setSymbolStyle(new PatchSettings());
        // These three have no private setter, so they are assigned directly. They must still be
        // created here so their getters never return null.
        extraSettings = new CompositeBar();
        resolutionInfo = new Code128Settings();
        gridSettings = new HanXinSettings();
    }

    /** 
     Gets a value indicating barline width.

     @return  a value indicating barline width
    */
    int getBarWidth() {
        return barWidth;
    }

    /** 
     Sets a value indicating barline width.

     @param value  a value indicating barline width
    */
    void setBarWidth(int value) {
        barWidth = value;
    }

    /** 
     Gets a value indicating array of widths for barcodes that support mixture of narrow and wide bars.

     @return  array of widths for barcodes
    */
    int[] getBarWidths() {
        return barWidths;
    }

    /** 
     Sets a value indicating array of widths for barcodes that support mixture of narrow and wide bars.

     @param value  array of widths for barcodes
    */
    void setBarWidths(int[] value) {
        barWidths = value;
    }

    /** 
     Gets foreground color of barcode.

     @return  foreground color of barcode
    */
    Color getForeColor() {
        // Color(int) ignores the alpha byte of getRGB(), so the result is always opaque. A stored
        // color with alpha 128 comes back with alpha 255.
        return new Color(foreColor.getRGB());
    }

    /** 
     Sets foreground color of barcode.

     @param value  foreground color of barcode
    */
    void setForeColor(Color value) {
        // The stored foreground is always opaque for the same reason: alpha is dropped when
        // building from getRGB(). A null argument throws NullPointerException.
        foreColor = new Color(value.getRGB());
    }

    /** 
     Gets foreground border settings.

     @return  foreground border settings
    */
    MarginSettings getForegroundPalette() {
        return foregroundPalette;
    }

    void setForegroundPalette(MarginSettings value) {
        foregroundPalette = value;
    }

    /** 
     Gets image scale.

     @return  image scale
    */
    float getScale() {
        return scale;
    }

    /** 
     Sets image scale.

     @param value  image scale
    */
    void setScale(float value) {
        scale = value;
    }

    /** 
     Gets the spacing in pixels: the supplement spacing for UPC-A GS1 coupon barcodes,
     the supplement segment spacing otherwise.

     @return  the value of symbol width.
    */
    int getSymbolWidth() {
        // Only the two coupon types read the extension spacing. Every other type, including ones
        // with no supplement, reads the segment space. Both values are rounded to whole pixels.
        if (getEncodeType() == BarcodeType.UPCA_GS1_DATABAR_COUPON || getEncodeType() == BarcodeType.UPCA_GS1_CODE128_COUPON) {
            return getExtensionSettings().getSpacing().getPixelsRounded();
        }

        return getBorderSettings().getSpace().getPixelsRounded();
    }

    /**
     Gets width of quite zone elements.
     */
    int getQuietZoneWidth() {
        // Only POSTNET, PLANET and AUSTRALIA_POST have a quiet zone width here; every other type
        // returns 0. The width comes from a bar measurement rounded to whole pixels.
        if (getEncodeType() == BarcodeType.POSTNET || getEncodeType() == BarcodeType.PLANET) {
            return getBarStyle().getBar().getPixelsRounded();
        }

        if (getEncodeType() == BarcodeType.AUSTRALIA_POST) {
            return getFontSettings().getDimension().getPixelsRounded();
        }

        return 0;
    }

    /** 
     Gets the aspect ratio of the settings that match the barcode type, or 1 if none match.

     @return  symbol scale
    */
    float getSymbolScale() {
        // Types are matched with ==, so only the BarcodeType constant instances themselves select
        // a branch. Branches are tried in order, and each type appears in only one of them. Any
        // unlisted type scales by 1.
        if (getEncodeType() == BarcodeType.AZTEC || getEncodeType() == BarcodeType.GS1_AZTEC) {
            return getShapeSettings().getAspectRatio();
        } else if (getEncodeType() == BarcodeType.MAXICODE) {
            return getCaptionSettings().getAspectRatio();
        } else if (getEncodeType() == BarcodeType.QR || getEncodeType() == BarcodeType.GS1_QR || getEncodeType() == BarcodeType.MICRO_QR || getEncodeType() == BarcodeType.RECT_MICRO_QR) {
            return getMargins().getAspectRatio();
        } else if (getEncodeType() == BarcodeType.PDF417 || getEncodeType() == BarcodeType.MICRO_PDF417 || getEncodeType() == BarcodeType.MACRO_PDF417 || getEncodeType() == BarcodeType.GS1_COMPOSITE_BAR || getEncodeType() == BarcodeType.GS1_MICRO_PDF417) {
            return getMarkerSettings().getAspectRatio();
        } else if (getEncodeType() == BarcodeType.DOTCODE) {
            return getTextPadding().getAspectRatio();
        } else if (getEncodeType() == BarcodeType.CODE16K) {
            return getAdditionalTextSettings().getAspectRatio();
        } else if (getEncodeType() == BarcodeType.DATA_MATRIX || getEncodeType() == BarcodeType.GS1_DATA_MATRIX) {
            return getSpacingSettings().getAspectRatio();
        } else if (getEncodeType() == BarcodeType.CODABLOCK_F || getEncodeType() == BarcodeType.GS1_CODABLOCK_F) {
            return getRotationSettings().getAspectRatio();
        } else if (getEncodeType() == BarcodeType.DATABAR_EXPANDED || getEncodeType() == BarcodeType.DATABAR_EXPANDED_STACKED || getEncodeType() == BarcodeType.DATABAR_LIMITED || getEncodeType() == BarcodeType.DATABAR_OMNIDIRECTIONAL || getEncodeType() == BarcodeType.DATABAR_STACKED || getEncodeType() == BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL || getEncodeType() == BarcodeType.DATABAR_TRUNCATED || getEncodeType() == BarcodeType.UPCA_GS1_DATABAR_COUPON) {
            return getGraphicsStyle().getAspectRatio();
        } else {
            return 1f;
        }
    }

    /**
     Gets the column count of the settings that match the barcode type, or 0 if none match.
     */
    int getLeftMargin() {
        // Returns the column count, despite the method name. Unlike getSymbolScale,
        // GS1_COMPOSITE_BAR and GS1_MICRO_PDF417 are not listed here and give 0.
        if (getEncodeType() == BarcodeType.PDF417 || getEncodeType() == BarcodeType.MACRO_PDF417 || getEncodeType() == BarcodeType.MICRO_PDF417) {
            return getMarkerSettings().getColumns();
        } else if (getEncodeType() == BarcodeType.DATA_MATRIX || getEncodeType() == BarcodeType.GS1_DATA_MATRIX) {
            return getSpacingSettings().getColumn();
        } else if (getEncodeType() == BarcodeType.CODABLOCK_F || getEncodeType() == BarcodeType.GS1_CODABLOCK_F) {
            return getRotationSettings().getColumn();
        } else if (getEncodeType() == BarcodeType.DATABAR_EXPANDED || getEncodeType() == BarcodeType.DATABAR_EXPANDED_STACKED || getEncodeType() == BarcodeType.DATABAR_LIMITED || getEncodeType() == BarcodeType.DATABAR_OMNIDIRECTIONAL || getEncodeType() == BarcodeType.DATABAR_STACKED || getEncodeType() == BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL || getEncodeType() == BarcodeType.DATABAR_TRUNCATED || getEncodeType() == BarcodeType.UPCA_GS1_DATABAR_COUPON) {
            return getGraphicsStyle().getColumn();
        }

        return 0;
    }

    /**
     Sets the column count on all column-based settings.
     */
    void setBarPadding(int value) {
        // The same value is written to all four column-based settings regardless of the current
        // type. A later change of encode type therefore still reads the column count set earlier.
        getMarkerSettings().setColumns(value);
        getSpacingSettings().setColumn(value);
        getRotationSettings().setColumn(value);
        getGraphicsStyle().setColumn(value);
    }

    /**
     Gets the row count of the settings that match the barcode type, or 0 if none match.
     */
    int getRightMargin() {
        // Returns the row count, mirroring getLeftMargin's type groups. Unlisted types give 0.
        if (getEncodeType() == BarcodeType.PDF417 || getEncodeType() == BarcodeType.MACRO_PDF417 || getEncodeType() == BarcodeType.MICRO_PDF417) {
            return getMarkerSettings().getRows();
        } else if (getEncodeType() == BarcodeType.DATA_MATRIX || getEncodeType() == BarcodeType.GS1_DATA_MATRIX) {
            return getSpacingSettings().getRow();
        } else if (getEncodeType() == BarcodeType.CODABLOCK_F || getEncodeType() == BarcodeType.GS1_CODABLOCK_F) {
            return getRotationSettings().getRow();
        } else if (getEncodeType() == BarcodeType.DATABAR_EXPANDED || getEncodeType() == BarcodeType.DATABAR_EXPANDED_STACKED || getEncodeType() == BarcodeType.DATABAR_LIMITED || getEncodeType() == BarcodeType.DATABAR_OMNIDIRECTIONAL || getEncodeType() == BarcodeType.DATABAR_STACKED || getEncodeType() == BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL || getEncodeType() == BarcodeType.DATABAR_TRUNCATED || getEncodeType() == BarcodeType.UPCA_GS1_DATABAR_COUPON) {
            return getGraphicsStyle().getRow();
        }

        return 0;
    }

    /**
     Sets the row count on all row-based settings.
     */
    void setSymbolPadding(int value) {
        // Writes all four row-based settings, for the same reason as setBarPadding: the value
        // survives a change of encode type.
        getMarkerSettings().setRows(value);
        getSpacingSettings().setRow(value);
        getRotationSettings().setRow(value);
        getGraphicsStyle().setRow(value);
    }

    /**
     Gets the combined quiet zone width for the barcode type, or 0 if it has none.
     */
    int getHorizontalPadding() {
        // The coefficient counts once per side, so a coefficient of 10 gives 20. Code16K instead
        // adds its own left and right zones, for example 8 + 12 = 20.
        if (getEncodeType() == BarcodeType.ITF6 || getEncodeType() == BarcodeType.ITF14) {
            return getLineSettings().getQuietZoneCoef() * 2;
        } else if (getEncodeType() == BarcodeType.CODE16K) {
            return getAdditionalTextSettings().getQuietZoneLeft() + getAdditionalTextSettings().getQuietZoneRight();
        } else if (getEncodeType() == BarcodeType.DATA_MATRIX) {
            return getSpacingSettings().getRow();
        }

        return 0;
    }

    /**
     * Each step computes h = h * -1521134295 + fieldHash in int arithmetic, which wraps silently
     * on overflow. Order matters: swapping two lines changes the result for the same state. Fields
     * not listed below, such as captionRight, barWidths, extraSettings and both palettes, do not
     * affect the hash.
     */
    int computeHash() {
        int hashCode = -1368535481;
        // encodeType, codeText, captionAbove and captionBelow must be set first, because a null
        // here throws NullPointerException.
        hashCode = hashCode * -1521134295 + getEncodeType().hashCode();
        hashCode = hashCode * -1521134295 + getCodeText().hashCode();
        hashCode = hashCode * -1521134295 + getCaptionAbove().hashCode();
        hashCode = hashCode * -1521134295 + getCaptionBelow().hashCode();
        hashCode = hashCode * -1521134295 + getBackColor().hashCode();
        hashCode = hashCode * -1521134295 + getBarDimensions().computeHash();
        hashCode = hashCode * -1521134295 + BooleanHelper.toInt(isTextEnabled());
        hashCode = hashCode * -1521134295 + getChecksumMode().hashCode();
        hashCode = hashCode * -1521134295 + BooleanHelper.toInt(isChecksumVisible());
        hashCode = hashCode * -1521134295 + BooleanHelper.toInt(isWrapText());
        hashCode = hashCode * -1521134295 + FloatComparer.getHashCode(getWideNarrowRatio());
        hashCode = hashCode * -1521134295 + getTextStyle().computeHash();
        hashCode = hashCode * -1521134295 + BooleanHelper.toInt(isDrawBorder());
        hashCode = hashCode * -1521134295 + getBarStyle().computeHash();
        hashCode = hashCode * -1521134295 + getFontSettings().stateHash();
        hashCode = hashCode * -1521134295 + getGraphicsStyle().computeHash();
        hashCode = hashCode * -1521134295 + getRotationSettings().computeHash();
        hashCode = hashCode * -1521134295 + getSpacingSettings().stateHash();
        hashCode = hashCode * -1521134295 + getAdditionalTextSettings().computeHash();
        hashCode = hashCode * -1521134295 + getTextPadding().stateHash();
        hashCode = hashCode * -1521134295 + getLineSettings().computeHash();
        hashCode = hashCode * -1521134295 + getMarkerSettings().computeHash();
        hashCode = hashCode * -1521134295 + getMargins().computeHash();
        hashCode = hashCode * -1521134295 + getBorderSettings().computeHash();
        hashCode = hashCode * -1521134295 + getCaptionSettings().computeHash();
        hashCode = hashCode * -1521134295 + getShapeSettings().computeHash();
        hashCode = hashCode * -1521134295 + getTextOptions().computeHash();
        hashCode = hashCode * -1521134295 + getGridSettings().computeHash();
        hashCode = hashCode * -1521134295 + getExtensionSettings().computeHash();
        hashCode = hashCode * -1521134295 + getForeColor().hashCode();
        hashCode = hashCode * -1521134295 + FloatComparer.getHashCode(getScale());
        return hashCode;
    }
}
