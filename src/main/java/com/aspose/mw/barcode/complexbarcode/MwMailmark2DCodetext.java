package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Mailmark2DType;
import com.aspose.barcode.complexbarcode.s;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.af;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Wrapper for a native Mailmark 2D codetext. Every property reads and writes straight through to
 * the wrapped object, so this class keeps no state of its own.
 */
public class MwMailmark2DCodetext
    extends IMwComplexCodetext<s>
{
    public String getUPUCountryID()
    {
        return getNativeObject().a();
    }

    public void setUPUCountryID(String value)
    {
        getNativeObject().a(value);
    }
    
    public String getInformationTypeID()
    {
        return getNativeObject().b();
    }

    public void setInformationTypeID(String value)
    {
        getNativeObject().b(value);
    }

    public String getVersionID()
    {
        return getNativeObject().c();
    }

    public void setVersionID(String value)
    {
        getNativeObject().c(value);
    }
    
    public String getClass_()
    {
        return getNativeObject().d();
    }

    public void setclass(String value)
    {
        getNativeObject().d(value);
    }
    
    public int getSupplyChainID()
    {
        return getNativeObject().e();
    }

    public void setSupplyChainID(int value)
    {
        getNativeObject().a(value);
    }
    
    public int getItemID()
    {
        return getNativeObject().f();
    }

    public void setItemID(int value)
    {
        getNativeObject().b(value);
    }
    
    public String getDestinationPostCodeAndDPS()
    {
        return getNativeObject().g();
    }

    public void setDestinationPostCodeAndDPS(String value)
    {
        getNativeObject().e(value);
    }
    
    public String getRTSFlag()
    {
        return getNativeObject().h();
    }

    public void setRTSFlag(String value)
    {
        getNativeObject().f(value);
    }
    
    public String getReturnToSenderPostCode()
    {
        return getNativeObject().i();
    }

    public void setReturnToSenderPostCode(String value)
    {
        getNativeObject().g(value);
    }
    
    public String getCustomerContent()
    {
        return getNativeObject().j();
    }

    public void setCustomerContent(String value)
    {
        getNativeObject().h(value);
    }
    
    public int getCustomerContentEncodeMode()
    {
        return getNativeObject().k().getValue();
    }

    /**
     * Picks the DataMatrixEncodeMode whose getValue() equals the integer; it does not use the
     * ordinal. If no constant matches, the setter is never called and the current mode stays
     * unchanged.
     */
    public void setCustomerContentEncodeMode(int value)
    {
        for (var encodeModeVar : DataMatrixEncodeMode.values()) 
        {
            if (value == encodeModeVar.getValue()) 
            {
                getNativeObject().a(encodeModeVar);
                break;
            }
        }
    }

    public int getDataMatrixType()
    {
        return getNativeObject().l().getValue();
    }

    /**
     * The integer is used as a position in Mailmark2DType.values(). A value outside 0..length-1
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setDataMatrixType(int value)
    {
        getNativeObject().a(Mailmark2DType.values()[value]);
    }

    
    /**
     * Wraps a fresh native codetext.
     */
    public MwMailmark2DCodetext()
            throws MwBarcodeException {
        this(new s());
    }

    public MwMailmark2DCodetext(s mailmark2dCodetext)
            throws MwBarcodeException {
        super(mailmark2dCodetext);
    }

    /**
     * There is nothing to cache, because every accessor delegates.
     */
    protected void init() throws MwBarcodeException {}

    @Override
    public String getConstructedCodetext() throws Exception {
        return getNativeObject().getConstructedCodetext();
    }

    @Override
    public void initFromString(String constructedCodetext) {
        getNativeObject().initFromString(constructedCodetext);
    }

    /**
     * The barcode type is fixed for this class and is not read from the wrapped object.
     */
    @Override
    public short getBarcodeType() {
        return af.H.a();
    }
}
