package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CellLayout;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a CellLayout. Every accessor passes straight through and turns any exception into
 * MwBarcodeException after printing the stack trace.
 */
public class MwCodablockParameters extends MwJavaWrapper<CellLayout> {

    public MwCodablockParameters(CellLayout nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {
    }

    /**
     * Gets the number of columns in the Codablock symbol.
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
     * Sets the number of columns in the Codablock symbol.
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
     * Gets the number of rows in the Codablock symbol.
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
     * Sets the number of rows in the Codablock symbol.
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
