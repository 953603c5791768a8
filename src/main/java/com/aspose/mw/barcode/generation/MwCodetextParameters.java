package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

/**
 * Wraps a CaptionSettings. The space and font wrappers are built once in init(). Their getters return the cached
 * instances, and their setters replace both the cache and the wrapped value.
 */
public class MwCodetextParameters extends MwJavaWrapper<CaptionSettings> {

    private MwUnit space;
    private MwFontUnit font;

    public MwCodetextParameters(CaptionSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // The space wrapper comes from the MwUnit.ctor factory, while the font wrapper is
        // constructed directly.
        this.space = MwUnit.ctor(getNativeObject().getMargin());
        this.font = new MwFontUnit(getNativeObject().getFont());
    }

    /**
     * Gets the displayed text of the 2D barcode.
     */
    public String getTwoDDisplayText() throws MwBarcodeException {
        try {
            return getNativeObject().getText();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the displayed text of the 2D barcode.
     */
    public void setTwoDDisplayText(String value) throws MwBarcodeException {
        try {
            getNativeObject().setText(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the font mode of the code text.
     */
    public int getFontMode() throws MwBarcodeException {
        try {
            return getNativeObject().getFontMode().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the font mode of the code text.
     */
    public void setFontMode(int value) throws MwBarcodeException {
        try {
            // An unmatched font mode value is ignored and the existing mode stays in place.
            for (FontMode fontMode : FontMode.values()) {
                if (fontMode.getValue() == value) {
                    getNativeObject().setFontMode(fontMode);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the font parameters.
     */
    public MwFontUnit getFont() throws MwBarcodeException {
        try {
            return font;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the font parameters.
     */
    public void setFont(MwFontUnit value) throws MwBarcodeException {
        try {
            this.font = value;
            // The cache is assigned first, so getFont() returns the wrapper passed in even when
            // reading it later.
            getNativeObject().setFont(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the space of the code text.
     */
    public MwUnit getSpace() throws MwBarcodeException {
        try {
            return space;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the space of the code text.
     */
    public void setSpace(MwUnit value) throws MwBarcodeException {
        try {
            this.space = value;
            // space was just assigned from value, so this passes the same unit to the wrapped
            // object.
            getNativeObject().setMargin(space.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the alignment of the code text.
     */
    public int getAlignment() throws MwBarcodeException {
        try {
            return getNativeObject().getAlignment().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the alignment of the code text.
     */
    public void setAlignment(int value) throws MwBarcodeException {
        try {
            // As with font mode, an alignment value with no matching TextAlignment changes
            // nothing.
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
     * Gets the color of the code text as RGB.
     */
    public int getColor() throws MwBarcodeException {
        try {
            // The mask returns RGB without alpha. For example, 0xFF00FF00 becomes 0x00FF00.
            return getNativeObject().getColor().getRGB() & 0xFFFFFF;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the color of the code text from RGB.
     */
    public void setColor(int value) throws MwBarcodeException {
        try {
            // new Color(int) makes the color opaque and ignores any alpha bits in value.
            getNativeObject().setColor(new Color(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the location of the code text.
     */
    public int getLocation() throws MwBarcodeException {
        try {
            return getNativeObject().getLocation().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the location of the code text.
     */
    public void setLocation(int value) throws MwBarcodeException {
        try {
            // An unmatched location value leaves the location unchanged and raises no error.
            for (CodeLocation location : CodeLocation.values()) {
                if (location.getValue() == value) {
                    getNativeObject().setLocation(location);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets whether wrapping of the code text is disabled.
     */
    public boolean getNoWrap() {
        // No try/catch here, unlike most accessors, so exceptions reach the caller unwrapped.
        return getNativeObject().isEnabled();
    }

    /**
     * Sets whether wrapping of the code text is disabled.
     */
    public void setNoWrap(boolean value) {
        getNativeObject().setEnabled(value);
    }

    @Override
    public String toString() {
        return getNativeObject().toString();
    }
}
