/*
 * Builds extended DataMatrix codetext by appending segments to a wrapped DataMatrixEncoder and
 * returning its build() result from getExtendedCodetext. Each add method matches an int against
 * DataMatrixEncodeMode values to pick a mode, then appends either ECI-tagged or plain text, so
 * segments reach the encoder in the order the add methods are called.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixEncoder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwExtCodetextBuilder;

/**
 * Wraps a DataMatrixEncoder for building extended DataMatrix codetext. init() has nothing to cache.
 */
public class MwDataMatrixExtCodetextBuilder extends MwExtCodetextBuilder<DataMatrixEncoder> {
    public MwDataMatrixExtCodetextBuilder(DataMatrixEncoder nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    public MwDataMatrixExtCodetextBuilder() throws MwBarcodeException {
        // Each builder created without an argument gets its own new DataMatrixEncoder.
        this(new DataMatrixEncoder());
    }

    public void addECICodetextWithEncodeMode(int ECIEncoding, int encodeMode, String codetext) {
        // AUTO is the default, so an encode mode that matches no enum value, such as -1, appends
        // the text in AUTO mode instead of failing.
        DataMatrixEncodeMode dataMatrixEncodeMode = DataMatrixEncodeMode.AUTO;
        try {
            for (DataMatrixEncodeMode mode : DataMatrixEncodeMode.values()) {
                if (mode.getValue() == encodeMode) {
                    dataMatrixEncodeMode = mode;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only the mode lookup is inside the try; exceptions from the append itself reach the
        // caller unwrapped.
        getNativeObject().appendEciText(ECIEncoding, dataMatrixEncodeMode, codetext);
    }

    public void addCodetextWithEncodeMode(int encodeMode, String codetext) {
        // Same lookup as the ECI variant: the first matching value wins and any other value falls
        // back to AUTO.
        DataMatrixEncodeMode dataMatrixEncodeMode = DataMatrixEncodeMode.AUTO;
        try {
            for (DataMatrixEncodeMode mode : DataMatrixEncodeMode.values()) {
                if (mode.getValue() == encodeMode) {
                    dataMatrixEncodeMode = mode;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        getNativeObject().appendExtendedText(dataMatrixEncodeMode, codetext);
    }

    @Override
    public String getExtendedCodetext() {
        // Delegates to the encoder's build(), which covers the segments appended through this
        // builder's add methods.
        return getNativeObject().build();
    }
}
