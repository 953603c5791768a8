/*
 * Wraps SymbolSettings and keeps two child wrappers: one over its options object, exposed as SVG
 * parameters, and one over its layout object, exposed as PDF parameters. init builds both from the
 * native objects. Each setter stores the new wrapper and hands its native object to the settings,
 * so the wrapper and the native object stay in step.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.SymbolSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for storing Image specific barcode settings.
 * Only Pdf and Svg settings are supported.
 */
public class MwImageParameters extends MwJavaWrapper<SymbolSettings> {

    private MwSvgParameters svg;
    public MwSvgParameters getSvg() { return svg; }

    public void setSvg(MwSvgParameters value) {
        svg = value;
        this.getNativeObject().setOptions(value.getNativeObject());
    }

    private MwPdfParameters pdf;
    public MwPdfParameters getPdf() { return pdf; }

    public void setPdf(MwPdfParameters value) {
        pdf = value;
        this.getNativeObject().setLayout(value.getNativeObject());
    }

    public MwImageParameters(SymbolSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        svg = new MwSvgParameters(this.getNativeObject().getOptions());
        pdf = new MwPdfParameters(this.getNativeObject().getLayout());
    }

    @Override
    public String toString() {
        // An unset wrapper prints as "null", and any exception from a child's toString is reported
        // in the returned text instead of being thrown.
        try {
            return "MwImageParameters {" +
                    "svg=" + (svg != null ? svg.toString() : "null") +
                    ", pdf=" + (pdf != null ? pdf.toString() : "null") + '}';
        } catch (Exception e) {
            return "MwImageParameters {error retrieving values: " + e.getMessage() + "}";
        }
    }
}
