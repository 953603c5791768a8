package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodabarSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a CodabarSettings. init() is empty because this class caches no wrapper.
 */
public class MwCodabarParameters extends MwJavaWrapper<CodabarSettings> {

    public MwCodabarParameters(CodabarSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {
    }

    /**
     * Gets the checksum mode for the Codabar symbology.
     */
    public int getCodabarChecksumMode() throws MwBarcodeException {
        try {
            return getNativeObject().getChecksumMode().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the checksum mode for the Codabar symbology.
     */
    public void setCodabarChecksumMode(int value) throws MwBarcodeException {
        try {
            // A mode value that no CodabarChecksumMode carries leaves the current mode unchanged
            // and raises no error.
            for (CodabarChecksumMode checksumMode : CodabarChecksumMode.values()) {
                if (checksumMode.getValue() == value) {
                    getNativeObject().setChecksumMode(checksumMode);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the Codabar start symbol.
     */
    public short getCodabarStartSymbol() throws MwBarcodeException {
        try {
            return getNativeObject().getStartWidth();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the Codabar start symbol.
     */
    public void setCodabarStartSymbol(int value) throws MwBarcodeException {
        try {
            // The cast keeps only the low 16 bits. For example, 65601 (0x10041) becomes 65.
            getNativeObject().setStartWidth((short) value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Gets the Codabar stop symbol.
     */
    public short getCodabarStopSymbol() throws MwBarcodeException {
        try {
            return getNativeObject().getStopWidth();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Sets the Codabar stop symbol.
     */
    public void setCodabarStopSymbol(int value) throws MwBarcodeException {
        try {
            // This cast truncates the same way as the start symbol.
            getNativeObject().setStopWidth((short) value);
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
