/*
 * Exposes the fields of an AztecOptions object as ints, strings and a flag, reading and writing
 * the native object directly with no cached copies, so toString always shows current state.
 * Several accessor names pair with differently named native properties. ECI encoding reads and
 * writes layers, and the structured-append id and count map to data codewords and data bits. The
 * file id maps to text, the error level to error correction, and the layers count to margin.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.AztecOptions;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class MwAztecParameters extends MwJavaWrapper<AztecOptions> {
    public MwAztecParameters(AztecOptions nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {
    }

    public int getAztecEncodeMode() {
        return nativeObject.getEncodeMode().getValue();
    }

    public void setAztecEncodeMode(int encodeMode) {
        // The int is used as an enum position: it must lie in 0..values().length-1, or an
        // ArrayIndexOutOfBoundsException escapes. The getter returns getValue(), so a round trip
        // holds only where a mode's value equals its ordinal.
        this.nativeObject.setEncodeMode(AztecEncodeMode.values()[encodeMode]);
    }

    public int getECIEncoding() {
        return this.nativeObject.getLayers();
    }

    public void setECIEncoding(int eciEncoding) {
        this.nativeObject.setLayers(eciEncoding);
    }

    public int getStructuredAppendBarcodeId() {
        return nativeObject.getDataCodewords();
    }

    public void setStructuredAppendBarcodeId(int id) {
        nativeObject.setDataCodewords(id);
    }

    public int getStructuredAppendBarcodesCount() {
        return nativeObject.getDataBits();
    }

    public void setStructuredAppendBarcodesCount(int count) {
        nativeObject.setDataBits(count);
    }

    public String getStructuredAppendFileId() {
        return nativeObject.getText();
    }

    public void setStructuredAppendFileId(String id) {
        nativeObject.setText(id);
    }

    public int getAztecErrorLevel() {
        return nativeObject.getErrorCorrection();
    }

    public void setAztecErrorLevel(int level) {
        nativeObject.setErrorCorrection(level);
    }

    public int getAztecSymbolMode() {
        return nativeObject.getSymbolMode().getValue();
    }

    public void setAztecSymbolMode(int symbolMode) {
        // Same positional lookup as the encode mode setter, with the same range rule and the same
        // round-trip condition.
        nativeObject.setSymbolMode(AztecSymbolMode.values()[symbolMode]);
    }

    public int getLayersCount() {
        return nativeObject.getMargin();
    }

    public void setLayersCount(int count) {
        nativeObject.setMargin(count);
    }

    public boolean isReaderInitialization() {
        return nativeObject.isReaderInit();
    }

    public void setReaderInitialization(boolean value) {
        nativeObject.setReaderInit(value);
    }

    public float getAspectRatio() {
        return nativeObject.getAspectRatio();
    }

    public void setAspectRatio(float aspectRatio) {
        this.nativeObject.setAspectRatio(aspectRatio);
    }

    @Override
    public String toString() {
        // Fields appear in this order, separated by "; ": symbol mode, layers count, error level,
        // encode mode, ECI encoding, appended id, count, file id, reader flag, aspect ratio.
        return StringUtil.format("{0}; {1}; {2}; {3}; {4}; {5}; {6}; {7}; {8}; {9}", new Object[]{
                getAztecSymbolMode(),
                getLayersCount(),
                getAztecErrorLevel(),
                getAztecEncodeMode(),
                getECIEncoding(),
                getStructuredAppendBarcodeId(),
                getStructuredAppendBarcodesCount(),
                getStructuredAppendFileId(),
                isReaderInitialization(),
                getAspectRatio()
        });
    }
}
