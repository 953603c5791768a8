/*
 * Wraps the native customer-information settings so a caller can read and set the short bar height
 * as an MwUnit and the encoding table as a plain integer. The init override builds a cached MwUnit
 * from the native dimension. The height setter then keeps that cache and the native dimension in
 * step. Failures in the accessors are printed and rethrown as MwBarcodeException.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CustomerInformationSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwAustralianPostParameters  extends MwJavaWrapper<CustomerInformationSettings>
{
    /**
     * Cached wrapper of the native dimension; the getter returns this object instead of re-reading
     * the native settings.
     */
    private MwUnit shortBarHeight;

    public MwAustralianPostParameters(CustomerInformationSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        shortBarHeight = MwUnit.ctor(nativeObject.getDimension());
    }

    public MwUnit getAustralianPostShortBarHeight() throws MwBarcodeException {
        try {
            return shortBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setAustralianPostShortBarHeight(MwUnit barHeight) throws MwBarcodeException {
        try {
            // The native value is set first, so if that call throws, the cached unit is not
            // replaced; a null argument fails here and is rethrown wrapped.
            this.nativeObject.setDimension(barHeight.getNativeObject());
            this.shortBarHeight = barHeight;
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getAustralianPostEncodingTable() throws MwBarcodeException {
        try {
            return nativeObject.getInterpretingType().getValue();

        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setAustralianPostEncodingTable(int encodingTable) throws MwBarcodeException {
        try {
            // Matches the code against each interpreting type's value; a code that matches none
            // leaves the current type unchanged and throws nothing.
            for(CustomerInformationInterpretingType type : CustomerInformationInterpretingType.values()){
                if(type.getValue() == encodingTable) {
                    nativeObject.setInterpretingType(type);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return this.nativeObject.toString();
    }
}
