/*
 * Exposes the caption settings of a wrapped CodeTextSettings as plain strings, ints and booleans:
 * the color as a 24-bit RGB int, the alignment as its enum's numeric value, and the font and
 * padding as wrapper objects that init() builds and caches. Every accessor except the no-wrap pair
 * prints the stack trace of any exception and rethrows it as MwBarcodeException carrying only the
 * message. toString reads each value through these getters and returns an error string if any of
 * them throws.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.CodeTextSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

/**
 * Wraps a CodeTextSettings and exposes its caption settings through int and boolean values. The font and padding
 * wrappers are built once in init() and then reused.
 */
public class MwCaptionParameters extends MwJavaWrapper<CodeTextSettings> {

    /**
     * Font wrapper built in init() from the settings' font; no setter replaces it, so getFont
     * hands out this one instance.
     */
    private MwFontUnit font;
    /**
     * Padding wrapper built in init(); setPadding replaces both this field and the settings'
     * options object.
     */
    private MwPadding padding;

    public MwCaptionParameters(CodeTextSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        this.font = new MwFontUnit(getNativeObject().getFont());
        // Padding wraps the settings' options object, the same object that setPadding later swaps
        // out.
        this.padding = new MwPadding(getNativeObject().getOptions());
    }

    public String getText() throws MwBarcodeException {
        try {
            return getNativeObject().getText();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setText(String value) throws MwBarcodeException {
        try {
            getNativeObject().setText(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public MwFontUnit getFont() throws MwBarcodeException {
        try {
            return font;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public boolean getVisible() throws MwBarcodeException {
        try {
            return getNativeObject().isVisible();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setVisible(boolean value) throws MwBarcodeException {
        try {
            getNativeObject().setVisible(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public int getTextColor() throws MwBarcodeException {
        try {
            // Masking drops the alpha byte, so opaque red (0xFFFF0000) comes back as 0xFF0000.
            return getNativeObject().getColor().getRGB() & 0xFFFFFF;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setTextColor(int value) throws MwBarcodeException {
        try {
            // new Color(int) ignores the top byte and makes an opaque color, so 0x80FF0000 is
            // stored as opaque red and reads back as 0xFF0000.
            getNativeObject().setColor(new Color(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public MwPadding getPadding() throws MwBarcodeException {
        try {
            return padding;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setPadding(MwPadding value) throws MwBarcodeException {
        try {
            // The cache and the wrapped settings both take the new value, so later getPadding
            // calls return this same instance.
            this.padding = value;
            getNativeObject().setOptions(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public int getAlignment() throws MwBarcodeException {
        try {
            return getNativeObject().getAlignment().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setAlignment(int value) throws MwBarcodeException {
        try {
            // The loop stops at the first enum whose value matches; if none matches, the alignment
            // stays as it was and nothing is thrown.
            for (TextAlignment alignment : TextAlignment.values()) {
                if (alignment.getValue() == value) {
                    getNativeObject().setAlignment(alignment);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * No try/catch here, so exceptions from the settings object reach the caller unwrapped.
     */
    public boolean getNoWrap() {
        return getNativeObject().isEnabled();
    }

    public void setNoWrap(boolean value) {
        getNativeObject().setEnabled(value);
    }

    @Override
    public String toString() {
        try {
            // The alignment name is found by using the numeric value as an index into
            // TextAlignment.values(), so a value outside that array throws and the error string is
            // returned instead; the color is zero-padded to six hex digits, e.g. 0x0000FF prints
            // as #0000FF.
            return "MwCaptionParameters {" +
                    "text='" + getText() + '\'' +
                    ", visible=" + getVisible() +
                    ", textColor=#" + String.format("%06X", getTextColor()) +
                    ", alignment=" + TextAlignment.values()[getAlignment()].name() +
                    ", noWrap=" + getNoWrap() +
                    ", font=" + (getFont() != null ? getFont().toString() : "null") +
                    ", padding=" + (getPadding() != null ? getPadding().toString() : "null") +
                    '}';
        } catch (Exception ex) {
            return "MwCaptionParameters {error retrieving values: " + ex.getMessage() + "}";
        }
    }
}
