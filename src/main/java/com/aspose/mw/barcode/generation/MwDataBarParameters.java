package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MatrixSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a MatrixSettings. The boolean accessors call through directly, while the numeric ones
 * wrap exceptions in MwBarcodeException.
 */
public class MwDataBarParameters extends MwJavaWrapper<MatrixSettings> {

    public MwDataBarParameters(MatrixSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {
    }

    /**
     * Gets whether the barcode is a 2D composite component.
     */
    public boolean is2DCompositeComponent() {
        // No try/catch here, so exceptions from the wrapped object propagate unchanged.
        return getNativeObject().isTwoDimensional();
    }

    /**
     * Sets whether the barcode is a 2D composite component.
     */
    public void set2DCompositeComponent(boolean value) {
        getNativeObject().setTwoDimensional(value);
    }

    /**
     * Gets the option allowing only GS1 encoding.
     */
    public boolean isAllowOnlyGS1Encoding() {
        return getNativeObject().isGs1();
    }

    /**
     * Sets the option allowing only GS1 encoding.
     */
    public void setAllowOnlyGS1Encoding(boolean value) {
        getNativeObject().setGs1(value);
    }

    /**
     * Gets the number of columns in the barcode.
     */
    public int getColumns() throws MwBarcodeException {
        try {
            return getNativeObject().getColumn();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the number of columns in the barcode.
     */
    public void setColumns(int value) throws MwBarcodeException {
        try {
            getNativeObject().setColumn(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the number of rows in the barcode.
     */
    public int getRows() throws MwBarcodeException {
        try {
            return getNativeObject().getRow();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the number of rows in the barcode.
     */
    public void setRows(int value) throws MwBarcodeException {
        try {
            getNativeObject().setRow(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the aspect ratio of the barcode.
     */
    public float getAspectRatio() throws MwBarcodeException {
        try {
            return getNativeObject().getAspectRatio();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the aspect ratio of the barcode.
     */
    public void setAspectRatio(float value) throws MwBarcodeException {
        try {
            getNativeObject().setAspectRatio(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    @Override
    public String toString() {
        return getNativeObject().toString();
    }
}
