/*
 * Wraps a native QrComplexCodetext and keeps an MwSwissQRBill around the native bill in the bill
 * field. init() rebuilds that wrapper, and initFromString calls init() after parsing so the cached
 * field follows the parsed state. Codetext construction errors are converted to
 * MwBarcodeException.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.QrComplexCodetext;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwSwissQRCodetext extends IMwComplexCodetext<QrComplexCodetext>
{

    /**
     * @return the bill
     */
    public MwSwissQRBill getBill() 
    {
        return bill;
    }

    private MwSwissQRBill bill;
    
    
    protected void init() throws MwBarcodeException
    {
        // Wraps whatever bill the native codetext holds now. Each call replaces the field with a
        // new wrapper.
        bill = new MwSwissQRBill(getNativeObject().getBill());
    }
    
    public MwSwissQRCodetext(QrComplexCodetext nativeObject) throws MwBarcodeException 
    {
        super(nativeObject);
    }
    
    public MwSwissQRCodetext() throws MwBarcodeException
    {
        super(new QrComplexCodetext());
    }
    
    public MwSwissQRCodetext(MwSwissQRBill mwSwissQRBill) throws MwBarcodeException
    {
        // Builds a new native QrComplexCodetext around the given bill's native object.
        super(new QrComplexCodetext(mwSwissQRBill.getNativeObject()));
    }

    @Override
    public String getConstructedCodetext() throws MwBarcodeException 
    {
        // Any exception from the native builder is rethrown as MwBarcodeException, carrying only
        // its message.
        try 
        {
            return getNativeObject().getConstructedCodetext();
        } 
        catch (Exception e) 
        {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    @Override
    public void initFromString(String constructedCodetext) throws MwBarcodeException 
    {
        getNativeObject().initFromString(constructedCodetext);
        // Rewraps the native bill after parsing, so getBill() reflects the newly parsed data.
        init();
    }

    @Override
    public short getBarcodeType() 
    {
        // Always the QR index.
        return BarcodeType.QR.getIndex();
    }
}
