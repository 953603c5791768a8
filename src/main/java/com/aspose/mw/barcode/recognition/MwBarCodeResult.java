/*
 * Presents one native recognition result to the Node.js side. Text, type, confidence and quality
 * are read from the native result on each call, the region is wrapped once, and each symbology's
 * extra data is wrapped on demand from the result's metadata.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.SymbologySet;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps one recognition result: plain values, the region as MwQuadrangle, and each symbology's
 * extended parameters through its Mw*ExtendedParameters wrapper.
 */
public class MwBarCodeResult extends MwJavaWrapper<BarCodeResult> {
    /**
     * Built in init from the result's quadrangle. getRegion returns this same object on every
     * call.
     */
    private MwQuadrangle region;

    public MwBarCodeResult(BarCodeResult nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // Runs during construction, before any getter can be called, so the region wrapper exists
        // for the whole life of the result wrapper.
        region = new MwQuadrangle(getNativeObject().getLocation().getQuadrangle());
    }

    public String getCodeText() {
        return getNativeObject().getCodeText();
    }

    public int getCodeType() {
        // The code type is returned as its int index rather than as an object.
        return getNativeObject().getCodeType().getIndex();
    }

    public String getCodeTypeName() {
        return getNativeObject().getCodeTypeName();
    }

    public double getConfidence() {
        return getNativeObject().getConfidence();
    }

    public int getReadingQuality() {
        return getNativeObject().getQuality();
    }

    public MwQuadrangle getRegion() {
        return region;
    }

    /**
     * Every symbology getter below reads from this metadata set.
     */
    private SymbologySet extended() {
        return getNativeObject().getMetadata();
    }

    /**
     * Each call builds a new wrapper around the same native parameters, so repeated calls return
     * distinct objects. Keep one wrapper if identity matters; the same holds for every getter
     * below.
     */
    public MwOneDExtendedParameters getOneDParameters() throws MwBarcodeException {
        return new MwOneDExtendedParameters(extended().getOneDimensional());
    }

    public MwCode128ExtendedParameters getCode128Parameters() throws MwBarcodeException {
        return new MwCode128ExtendedParameters(extended().getCode128());
    }

    public MwQRExtendedParameters getQRParameters() throws MwBarcodeException {
        return new MwQRExtendedParameters(extended().getQr());
    }

    public MwPdf417ExtendedParameters getPdf417Parameters() throws MwBarcodeException {
        return new MwPdf417ExtendedParameters(extended().getPdf417());
    }

    public MwDataBarExtendedParameters getDataBarParameters() throws MwBarcodeException {
        return new MwDataBarExtendedParameters(extended().getDataBar());
    }

    public MwMaxiCodeExtendedParameters getMaxiCodeParameters() throws MwBarcodeException {
        return new MwMaxiCodeExtendedParameters(extended().getMaxiCode());
    }

    public MwDotCodeExtendedParameters getDotCodeParameters() throws MwBarcodeException {
        return new MwDotCodeExtendedParameters(extended().getDotCode());
    }

    public MwDataMatrixExtendedParameters getDataMatrixParameters() throws MwBarcodeException {
        return new MwDataMatrixExtendedParameters(extended().getDataMatrix());
    }

    public MwGS1CompositeBarExtendedParameters getGS1CompositeBarParameters() throws MwBarcodeException {
        return new MwGS1CompositeBarExtendedParameters(extended().getGs1Composite());
    }
}
