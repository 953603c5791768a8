/*
 * Wraps a native BorderSettings so that visibility, dash style and color are read and written on
 * the native object on every call. The line width is cached as an MwUnit built in init and
 * replaced by setWidth. Dash style crosses as its enum value and color as masked 24-bit RGB, and
 * failures are printed and rethrown as MwBarcodeException.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.BorderSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

public class MwBorderParameters extends MwJavaWrapper<BorderSettings> {

    public MwBorderParameters(BorderSettings nativeObject) throws MwBarcodeException {
        // The native object is held by MwJavaWrapper; setColor reaches it through the inherited
        // nativeObject field.
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // Built from the native line width; getWidth returns this cached object rather than
        // reading the native object again.
        this.width = MwUnit.ctor(getNativeObject().getLineWidth());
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

    private MwUnit width;

    public MwUnit getWidth() throws MwBarcodeException {
        try {
            return this.width;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setWidth(MwUnit value) throws MwBarcodeException {
        try {
            // The field is assigned first, so a null value ends with a null field and an unchanged
            // native line width once the NullPointerException is wrapped.
            this.width = value;
            getNativeObject().setLineWidth(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    @Override
    public String toString() {
        // Delegates entirely to the native object's own text, so the cached width wrapper is not
        // printed separately.
        return getNativeObject().toString();
    }

    public int getDashStyle() throws MwBarcodeException {
        try {
            // Returns the integer value of the native dash style, which is the number setDashStyle
            // compares against.
            return getNativeObject().getDashStyle().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setDashStyle(int value) throws MwBarcodeException {
        try {
            // keep the current style when no style matches the value
            BorderDashStyle style = getNativeObject().getDashStyle();

            // The first style whose value matches is used. When none matches, the native setter is
            // still called, with the style that was already set.
            for (BorderDashStyle dashStyle : BorderDashStyle.values())
                if (dashStyle.getValue() == value) {
                    style = dashStyle;
                    break;
                }

            getNativeObject().setDashStyle(style);
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public int getColor() throws MwBarcodeException {
        try {
            // Removes alpha from getRGB, so opaque blue 0xFF0000FF becomes 0x0000FF (255).
            return getNativeObject().getColor().getRGB() & 0xFFFFFF;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setColor(int value) throws MwBarcodeException {
        try {
            // Color(int) keeps only the low 24 bits and makes the border color fully opaque.
            nativeObject.setColor(new Color(value));
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }
}
