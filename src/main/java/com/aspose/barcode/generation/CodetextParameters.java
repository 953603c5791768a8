package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.dv.s;
import com.aspose.nodejs.barcode.internal.mv.e;

/**
 * Provides properties to specify the font and positioning of codetext relative to the barcode.
 */
public class CodetextParameters {
    /**
     * Gets or sets codetext for two-dimensional barcode.
     */
    public String getTwoDDisplayText() {
        return this.twoDDisplayText;
    }

    public void setTwoDDisplayText(String value) {
        this.twoDDisplayText = value;
    }

    private String twoDDisplayText;
    /**
     * Font mode allow to choose font size calculation algorithm.
     */
    public FontMode getFontMode() {
        return this.fontMode;
    }

    public void setFontMode(FontMode value) {
        this.fontMode = value;
    }

    private FontMode fontMode = FontMode.AUTO;
    /**
     * Gets or sets a codetext font.
     */
    public FontUnit getFont() {
        return this.font;
    }

    public void setFont(FontUnit value) {
        this.font = value;
    }

    private FontUnit font;
    /**
     * Sets the distance between codetext and barcode.
     */
    public Measurement getSpace() {
        return this.space;
    }

    public void setSpace(Measurement value) {
        this.space = value;
    }

    private Measurement space;
    /**
     * Gets or sets codetext alignment relative to the barcode. Default setting is alignment center.
     */
    public TextAlignment getAlignment() {
        return this.alignment;
    }

    public void setAlignment(TextAlignment value) {
        this.alignment = value;
    }

    private TextAlignment alignment = TextAlignment.CENTER;
    /**
     * Gets or sets codetext color.
     */
    public java.awt.Color getColor() {
        return new java.awt.Color(this.color.getRGB());
    }

    public void setColor(java.awt.Color value) {
        // Copying through getRGB() drops alpha, so the stored color is always opaque; null throws
        // NullPointerException.
        this.color = new java.awt.Color(value.getRGB());
    }

    private java.awt.Color color = new java.awt.Color(0);
    /**
     * Gets or sets codetext back color.
     */
    @Deprecated
    public java.awt.Color getBackColor() {
        return new java.awt.Color(this.backColor.getRGB());
    }

    @Deprecated
    public void setBackColor(java.awt.Color value) {
        // Same opaque copy as the text color.
        this.backColor = new java.awt.Color(value.getRGB());
    }

    private java.awt.Color backColor = new java.awt.Color(0);
    /**
     * Gets or sets codetext location relative to the barcode.
     */
    public CodeLocation getLocation() {
        return this.location;
    }

    public void setLocation(CodeLocation value) {
        this.location = value;
    }

    private CodeLocation location = CodeLocation.BELOW;
    /**
     * Gets or sets codetext wrapping. Default is false(text wrapping is enable).
     */
    public boolean getNoWrap() {
        return this.noWrap;
    }

    public void setNoWrap(boolean value) {
        this.noWrap = value;
    }

    private boolean noWrap;
    /**
     * Gets or sets codetext checksum.
     */
    @Deprecated
    public String getChecksum() {
        return this.checksum;
    }

    public void setChecksum(String value) {
        this.checksum = value;
    }

    private String checksum;

    @Deprecated
    public static final float CodetextMaxHeightPercent = 0.4f;

    /**
     * Repeats the field defaults for alignment, location and font mode. It also fills the fields
     * that have none: space, font and an empty 2D display text. Back color keeps its field default
     * of opaque black; checksum stays null.
     */
    public CodetextParameters() {
        setAlignment(TextAlignment.CENTER);
        // The default gap between codetext and barcode is 2 points.
        setSpace(new Measurement(2f, GraphicsUnit.POINT));
        setColor(java.awt.Color.BLACK);
        setLocation(CodeLocation.BELOW);
        setFontMode(FontMode.AUTO);
        setTwoDDisplayText("");
        setNoWrap(false);
        setFont(new FontUnit("Arial", 5f, GraphicsUnit.POINT, 96f, 0));
    }

    // hash of the codetext settings
    int computeHash() {
        // Covers font mode, font, space, alignment, color, back color, location and no-wrap in
        // that order. Display text and checksum are left out, so changing them leaves the hash
        // unchanged. Each step multiplies by -1521134295 with int wraparound.
        return (((((((-1431625715 * -1521134295 + getFontMode().hashCode()) * -1521134295 + getFont().getStateHash()) * -1521134295 +
                getSpace().hashCode()) * -1521134295 + getAlignment().hashCode()) * -1521134295 +
                getColor().hashCode()) * -1521134295 + getBackColor().hashCode()) * -1521134295 + getLocation().hashCode()) * -1521134295 + s.a(getNoWrap());
    }

    public String toString() {
        // Shows only font mode, font, color and alignment.
        return cr.a("{0}; {1}; {2}; {3}", new Object[]{e.a(getFontMode()), getFont().toString(), e.a(getColor()), e.a(getAlignment())});
    }

}
