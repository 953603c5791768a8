/*
 * Wraps a native BarcodeGenerator2 as the top-level set of generation settings. init builds the
 * caption, barcode, border and image sub-wrappers and two MwUnit size fields from parts of the
 * native object, and the getters hand back those cached objects. Antialiasing, back color,
 * resolution, auto-size mode and rotation are read and written directly on the native object on
 * each call. Colors travel as masked 24-bit RGB integers and the auto-size mode as an integer.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeGenerator2;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

public class MwBaseGenerationParameters extends MwJavaWrapper<BarcodeGenerator2> {

    public MwBaseGenerationParameters(BarcodeGenerator2 nativeObject) throws MwBarcodeException {
        // The native object is held by MwJavaWrapper and reached through getNativeObject or the
        // inherited nativeObject field.
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // Both captions use MwCaptionParameters but wrap different native parts: the primary
        // component for above and the secondary for below. The image height and width units come
        // from the native caption-top and caption-bottom values.
        this.captionAbove = new MwCaptionParameters(getNativeObject().getPrimaryComponent());
        this.captionBelow = new MwCaptionParameters(getNativeObject().getSecondaryComponent());
        this.barcode = new MwBarcodeParameters(getNativeObject().getBarcodeData());
        this.border = new MwBorderParameters(getNativeObject().getGraphicsSettings());
        this.imageHeight = MwUnit.ctor(getNativeObject().getCaptionTop());
        this.imageWidth = MwUnit.ctor(getNativeObject().getCaptionBottom());
        this.image = new MwImageParameters(getNativeObject().getLayout());
    }

    /**
     * Enables or disables antialiasing.
     */
    public boolean getUseAntiAlias() {
        // Antialiasing maps to the native enabled flag. There is no try block, so native
        // exceptions propagate unwrapped.
        return getNativeObject().isEnabled();
    }

    public void setUseAntiAlias(boolean value) {
        getNativeObject().setEnabled(value);
    }

    /**
     * The color of barcode background as an RGB value.
     */
    public int getBackColor() throws MwBarcodeException {
        try {
            // Masks the alpha byte off getRGB, so 0x80FFFFFF becomes 0xFFFFFF.
            return getNativeObject().getBackColor().getRGB() & 0xFFFFFF;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setBackColor(int color) throws MwBarcodeException {
        try {
            // Color(int) forces full opacity, so only the low 24 bits of color matter.
            nativeObject.setBackColor(new Color(color));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Image resolution.
     */
    public float getResolution() throws MwBarcodeException {
        try {
            // Passed through unchanged, with no unit or range conversion in this class.
            return nativeObject.getResolution();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setResolution(float resolution) throws MwBarcodeException {
        try {
            nativeObject.setResolution(resolution);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }


    private MwImageParameters image;

    /**
     * Image parameters.
     */
    public MwImageParameters getImage() {
        return this.image;
    }


    /**
     * Gets the auto size mode.
     */

    public int getAutoSizeMode() {
        // The getter returns the enum's getValue, but setAutoSizeMode selects a mode by its
        // position in values(). A round trip gives back the same mode only where a mode's value
        // equals its position.
        return getNativeObject().getAutoSizeMode().getValue();
    }

    // the value is used as an index into AutoSizeMode.values()
    public void setAutoSizeMode(int value) {

        // An index below zero, or at or above values().length, throws
        // ArrayIndexOutOfBoundsException, which is not wrapped in MwBarcodeException.
        getNativeObject().setAutoSizeMode(
                AutoSizeMode.values()[value]
        );
    }

    private MwUnit imageHeight;

    public MwUnit getImageHeight() {
        return this.imageHeight;
    }

    public void setImageHeight(MwUnit value) {
        this.imageHeight = value;
        // The field is set before the native call, so a null value leaves the field null and then
        // throws an uncaught NullPointerException with the native caption-top unit unchanged.
        getNativeObject().setCaptionTop(value.getNativeObject());
    }

    private MwUnit imageWidth;

    public MwUnit getImageWidth() {
        return this.imageWidth;
    }

    public void setImageWidth(MwUnit value) {
        this.imageWidth = value;
        // Same ordering as setImageHeight: a null value nulls the field and leaves the native
        // caption-bottom unit unchanged.
        getNativeObject().setCaptionBottom(value.getNativeObject());
    }

    public float getRotationAngle() throws MwBarcodeException {
        try {
            // Read from the native rotation on every call; the angle is not normalized in this
            // class.
            return nativeObject.getRotation();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setRotationAngle(float rotationAngle) throws MwBarcodeException {
        try {
            nativeObject.setRotation(rotationAngle);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwCaptionParameters captionAbove;

    /**
     * CaptionAbove parameters.
     */
    public MwCaptionParameters getCaptionAbove() throws MwBarcodeException {
        try {
            return this.captionAbove;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwCaptionParameters captionBelow;

    /**
     * CaptionBelow parameters.
     */
    public MwCaptionParameters getCaptionBelow() throws MwBarcodeException {
        try {
            return this.captionBelow;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwBarcodeParameters barcode;

    /**
     * Barcode parameters.
     */
    public MwBarcodeParameters getBarcode() throws MwBarcodeException {
        try {
            return this.barcode;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }


    private MwBorderParameters border;

    /**
     * Border parameters.
     */
    public MwBorderParameters getBorder() throws MwBarcodeException {
        try {
            return this.border;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    @Override
    public String toString() {
        // Fields are concatenated directly, so null ones print as null, and barcode expands
        // through MwBarcodeParameters.toString.
        return "MwBaseGenerationParameters{" +
                "imageHeight=" + imageHeight +
                ", imageWidth=" + imageWidth +
                ", image=" + image +
                ", auto_CaptionAbove=" + captionAbove +
                ", auto_CaptionBelow=" + captionBelow +
                ", auto_Barcode=" + barcode +
                ", auto_Border=" + border +
                '}';
    }
}
