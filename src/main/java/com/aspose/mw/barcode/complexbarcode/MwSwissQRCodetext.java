package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.af;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwSwissQRCodetext extends IMwComplexCodetext<af>
{

    /**
     * @return the bill
     */
    public MwSwissQRBill getBill() 
    {
        return bill;
    }

    private MwSwissQRBill bill;
    
    
    /**
     * Builds a new bill wrapper on every call, so a bill obtained before initFromString is a
     * different object from the one returned after it.
     */
    protected void init() throws MwBarcodeException
    {
        bill = new MwSwissQRBill(getNativeObject().a());
    }
    
    public MwSwissQRCodetext(af nativeObject) throws MwBarcodeException 
    {
        super(nativeObject);
    }
    
    public MwSwissQRCodetext() throws MwBarcodeException
    {
        super(new af());
    }
    
    public MwSwissQRCodetext(MwSwissQRBill mwSwissQRBill) throws MwBarcodeException
    {
        // Wraps the given bill's native object in a new native codetext. This class does not store
        // the MwSwissQRBill passed in.
        super(new af(mwSwissQRBill.getNativeObject()));
    }

    @Override
    public String getConstructedCodetext() throws MwBarcodeException 
    {
        try 
        {
            return getNativeObject().getConstructedCodetext();
        } 
        catch (Exception e) 
        {
            // Keeps only the message of the native failure; the cause is not chained.
            throw new MwBarcodeException(e.getMessage());
        }
    }

    @Override
    public void initFromString(String constructedCodetext) throws MwBarcodeException 
    {
        getNativeObject().initFromString(constructedCodetext);
        // Re-runs init() so getBill reflects the parsed data.
        init();
    }

    @Override
    public short getBarcodeType() 
    {
        // Fully qualified because the simple name af in this file refers to complexbarcode.af.
        return com.aspose.barcode.generation.af.I.a();
    }
}
