package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.s;

/**
 * Delinates caption parameters that include text, font, alignment, text color, text wrapping and padding.
 */
public class CaptionParameters {
    /**
     * Gets a text for the caption.
     */
    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    private String text;

    /**
     * Gets a font for the caption.
     */
    public FontUnit getFont() {
        return this.font;
    }

    /**
     * Package-private: callers outside the package can read the font but not replace it.
     */
    void setFont(FontUnit value) {
        this.font = value;
    }

    private FontUnit font;

    /**
     * Gets caption visibility.
     */
    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    private boolean visible;

    /**
     * Gets caption text color. Default is black.
     */
    public java.awt.Color getTextColor() {
        return new java.awt.Color(this.textColor.getRGB());
    }

    public void setTextColor(java.awt.Color value) {
        // Copying through getRGB() drops alpha, so the stored color is always opaque; null throws
        // NullPointerException.
        this.textColor = new java.awt.Color(value.getRGB());
    }

    private java.awt.Color textColor = java.awt.Color.BLACK;

    /**
     * Gets caption padding.
     */
    public BarSet getPadding() {
        return this.padding;
    }

    public void setPadding(BarSet value) {
        this.padding = value;
    }

    private BarSet padding;

    /**
     * Gets caption text alignment. Default is alignment center.
     */
    public TextAlignment getAlignment() {
        return this.alignment;
    }

    public void setAlignment(TextAlignment value) {
        this.alignment = value;
    }

    private TextAlignment alignment = TextAlignment.CENTER;


    public CaptionParameters() {
        // Only padding gets a default here; text and font stay null until set.
        setPadding(new BarSet());
    }

    /**
     * Gets caption text wrapping. Default is false (text wrapping is enable).
     */
    public boolean getNoWrap() {
        return this.noWrap;
    }

    public void setNoWrap(boolean value) {
        this.noWrap = value;
    }

    private boolean noWrap;


    // hash of the caption state
    int computeHash() {
        // Needs text and font set, or the hashCode calls throw. Each step multiplies by
        // -1521134295 with int wraparound and adds the next term; reordering terms changes the
        // value.
        return ((((((-1378773152 * -1521134295 + getText().hashCode()) * -1521134295 + getFont().getStateHash()) * -1521134295 +
                s.a(getVisible())) * -1521134295 + getTextColor().hashCode()) * -1521134295 + getPadding().a()) * -1521134295 +
                getAlignment().hashCode()) * -1521134295 + s.a(noWrap);
    }
}
