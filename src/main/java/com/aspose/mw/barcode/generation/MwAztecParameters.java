package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.c;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.nodejs.barcode.internal.math.de;
import com.aspose.nodejs.barcode.internal.reflection.e;

public class MwAztecParameters extends MwJavaWrapper<c> {
    public MwAztecParameters(c nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Nothing is cached. Every getter reads the native object directly, so changes made to it
     * elsewhere are always visible here.
     */
    @Override
    protected void init() {
    }

    public int getAztecEncodeMode() {
        return nativeObject.a().getValue();
    }

    public void setAztecEncodeMode(int encodeMode) {
        // encodeMode is used as an ordinal index into values(), while the getter returns
        // getValue(). The two agree only where a constant's value equals its ordinal. An
        // out-of-range index throws ArrayIndexOutOfBoundsException unwrapped.
        this.nativeObject.a(AztecEncodeMode.values()[encodeMode]);
    }

    public int getECIEncoding() {
        return this.nativeObject.b();
    }

    public void setECIEncoding(int eciEncoding) {
        this.nativeObject.a(eciEncoding);
    }

    public int getStructuredAppendBarcodeId() {
        return nativeObject.c();
    }

    public void setStructuredAppendBarcodeId(int id) {
        nativeObject.b(id);
    }

    public int getStructuredAppendBarcodesCount() {
        return nativeObject.d();
    }

    public void setStructuredAppendBarcodesCount(int count) {
        nativeObject.c(count);
    }

    public String getStructuredAppendFileId() {
        return nativeObject.e();
    }

    public void setStructuredAppendFileId(String id) {
        nativeObject.a(id);
    }

    public int getAztecErrorLevel() {
        return nativeObject.f();
    }

    public void setAztecErrorLevel(int level) {
        nativeObject.d(level);
    }

    public int getAztecSymbolMode() {
        return nativeObject.g().getValue();
    }

    public void setAztecSymbolMode(int symbolMode) {
        // As with the encode mode, symbolMode is an ordinal index, not a getValue() match, and an
        // out-of-range index throws unwrapped.
        nativeObject.a(AztecSymbolMode.values()[symbolMode]);
    }

    public int getLayersCount() {
        return nativeObject.h();
    }

    public void setLayersCount(int count) {
        nativeObject.e(count);
    }

    public boolean isReaderInitialization() {
        return nativeObject.i();
    }

    public void setReaderInitialization(boolean value) {
        nativeObject.a(value);
    }

    public float getAspectRatio() {
        return nativeObject.j();
    }

    public void setAspectRatio(float aspectRatio) {
        this.nativeObject.a(aspectRatio);
    }

    @Override
    public String toString() {
        // Ten placeholders, filled in this order: symbol mode, layers, error level, encode mode,
        // ECI, structured-append id, count, file id, reader initialization, aspect ratio.
        return de.a("{0}; {1}; {2}; {3}; {4}; {5}; {6}; {7}; {8}; {9}", new Object[]{
                e.b(getAztecSymbolMode()),
                e.b(getLayersCount()),
                e.b(getAztecErrorLevel()),
                e.b(getAztecEncodeMode()),
                e.b(getECIEncoding()),
                e.b(getStructuredAppendBarcodeId()),
                e.b(getStructuredAppendBarcodesCount()),
                getStructuredAppendFileId(),
                e.a(isReaderInitialization()),
                e.a(getAspectRatio())
        });
    }
}
