package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.DataMatrixSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for storing settings for Data Matrix barcode type.
 */
public class MwDataMatrixParameters extends MwJavaWrapper<DataMatrixSettings> {
    /**
     * Wraps a native settings object. Every getter and setter goes straight to that object, and
     * nothing is cached in this class.
     */
    public MwDataMatrixParameters(DataMatrixSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {
    }

    /**
     * Gets DataMatrix barcode version.
     */
    public int getDataMatrixVersion() {
        return this.getNativeObject().getVersion().getValue();
    }

    /**
     * Sets DataMatrix barcode version.
     */
    public void setDataMatrixVersion(int value) {
        // The value is an index into DataMatrixVersion.values(), that is, the declaration
        // position, not a getValue() code. For example, 0 picks the first declared constant. An
        // index outside the array throws ArrayIndexOutOfBoundsException, which is not wrapped.
        this.getNativeObject().setVersion(DataMatrixVersion.values()[value]);
    }

    /**
     * Gets DataMatrix barcode ECC.
     */
    public int getDataMatrixEcc() throws MwBarcodeException {
        return this.getNativeObject().getEccType().getValue();
    }

    /**
     * Sets DataMatrix barcode ECC.
     */
    public void setDataMatrixEcc(int value) throws MwBarcodeException {
        try {
            // ECC is matched by getValue(), not by position. A value that matches no constant
            // leaves the current ECC unchanged and raises no error.
            for(DataMatrixEccType type : DataMatrixEccType.values())
            {
                if (type.getValue() == value)
                {
                    this.getNativeObject().setEccType(type);
                    break;
                }
            }
        } catch (Exception e) {
            // The trace goes to standard error. Only the message is carried into
            // MwBarcodeException, and the original exception is not attached as its cause.
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Gets DataMatrix barcode encode mode.
     */
    public int getDataMatrixEncodeMode() throws MwBarcodeException {
        try {
            return this.getNativeObject().getEncodeMode().getValue();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Sets DataMatrix barcode encode mode.
     */
    public void setDataMatrixEncodeMode(int value) throws MwBarcodeException {
        try {
            // Encode mode is looked up by getValue(), as with ECC. An unknown value is ignored
            // silently and the previous mode stays in place.
            for(DataMatrixEncodeMode mode : DataMatrixEncodeMode.values())
            {
                if (mode.getValue() == value)
                {
                    this.getNativeObject().setEncodeMode(mode);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Gets Structured Append Mode barcode id.
     */
    public int getStructuredAppendBarcodeId() {
        return this.getNativeObject().getBarcodeId();
    }

    /**
     * Sets Structured Append Mode barcode id.
     */
    public void setStructuredAppendBarcodeId(int value) {
        // Id, count and file id are stored as given. Nothing here checks that the id fits within
        // the count.
        this.getNativeObject().setBarcodeId(value);
    }

    /**
     * Gets number of barcodes for Structured Append Mode.
     */
    public int getStructuredAppendBarcodesCount() {
        return this.getNativeObject().getBarcodesCount();
    }

    /**
     * Sets number of barcodes for Structured Append Mode.
     */
    public void setStructuredAppendBarcodesCount(int value) {
        this.getNativeObject().setBarcodesCount(value);
    }

    /**
     * Gets file id for Structured Append mode.
     */
    public int getStructuredAppendFileId() {
        return this.getNativeObject().getFileId();
    }

    /**
     * Sets file id for Structured Append mode.
     */
    public void setStructuredAppendFileId(int value) {
        this.getNativeObject().setFileId(value);
    }

    /**
     * True if data is a reader program.
     */
    public boolean isReaderProgramming() {
        return this.getNativeObject().isReaderProgramming();
    }

    /**
     * Sets a flag if data is a reader program.
     */
    public void setReaderProgramming(boolean value) {
        this.getNativeObject().setReaderProgramming(value);
    }

    /**
     * Gets the indicator to suppress trailers for 05 and 06 macro characters. This does not
     * apply if the code is encoded in the extended symbology mode.
     */
    public int getMacroCharacters() {
        return this.getNativeObject().getMacroCharacters().getValue();
    }

    /**
     * Sets the indicator to suppress trailers for 05 and 06 macro characters. This does not
     * apply if the code is encoded in the extended symbology mode.
     */
    public void setMacroCharacters(int value) {
        // The int is converted by MacroCharacter.fromValue before it reaches the native object.
        this.getNativeObject().setMacroCharacters(MacroCharacter.fromValue(value));
    }

    /**
     * Gets the defined number of columns. Please note, that this number does not include
     * finder pattern!
     */
    public int getColumns() throws MwBarcodeException {
        try {
            return this.getNativeObject().getColumn();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Sets the defined number of columns. Please note, that this number does not include
     * finder pattern!
     */
    public void setColumns(int value) throws MwBarcodeException {
        try {
            // Whatever the native setter throws comes back to the caller as MwBarcodeException.
            this.getNativeObject().setColumn(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Gets the defined number of rows. Please note, that this number does not include finder
     * pattern!
     */
    public int getRows() throws MwBarcodeException {
        try {
            return this.getNativeObject().getRow();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Sets the defined number of rows. Please note, that this number does not include finder
     * pattern!
     */
    public void setRows(int value) throws MwBarcodeException {
        try {
            this.getNativeObject().setRow(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Gets the aspect ratio for non-square Data Matrix codes. The ratio is calculated as
     * "Width/Height" and 2 means a rectangle by horizontal and 0.5 by vertical.
     */
    public float getAspectRatio() throws MwBarcodeException {
        try {
            return this.getNativeObject().getAspectRatio();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Sets the aspect ratio for non-square Data Matrix codes. The ratio is calculated as
     * "Width/Height" and 2 means a rectangle by horizontal and 0.5 by vertical.
     */
    public void setAspectRatio(float value) throws MwBarcodeException {
        try {
            this.getNativeObject().setAspectRatio(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Gets ECI encoding for DataMatrix barcode type.
     */
    public int getECIEncoding() {
        return this.getNativeObject().getEciEncoding();
    }

    /**
     * Sets ECI encoding for DataMatrix barcode type.
     */
    public void setECIEncoding(int value) {
        // The ECI value is passed as a raw int, with no range check in this class.
        this.getNativeObject().setEciEncoding(value);
    }

    @Override
    public String toString() {
        return this.getNativeObject().toString();
    }
}
