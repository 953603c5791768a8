/*
 * Adapts a MailmarkDataMatrix to the IMwComplexCodetext wrapper API. Each get/set pair forwards to
 * one property of the object from getNativeObject(), often under a different name; for example
 * getUPUCountryID reads the native class code, so match members by the forwarded call, not by
 * name. The two integer-coded properties translate between ints and native enums. Codetext
 * building and parsing are handed whole to the native object. The wrapper keeps no state of its
 * own, so init() has nothing to rebuild.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Mailmark2DType;
import com.aspose.barcode.complexbarcode.MailmarkDataMatrix;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwMailmark2DCodetext
    extends IMwComplexCodetext<MailmarkDataMatrix>
{
    public String getUPUCountryID()
    {
        return getNativeObject().getClassCode();
    }

    public void setUPUCountryID(String value)
    {
        getNativeObject().setClassCode(value);
    }
    
    public String getInformationTypeID()
    {
        return getNativeObject().getVersion();
    }

    public void setInformationTypeID(String value)
    {
        getNativeObject().setVersion(value);
    }

    public String getVersionID()
    {
        return getNativeObject().getProductType();
    }

    public void setVersionID(String value)
    {
        getNativeObject().setProductType(value);
    }
    
    public String getClass_()
    {
        return getNativeObject().getProcessingType();
    }

    public void setclass(String value)
    {
        getNativeObject().setProcessingType(value);
    }
    
    public int getSupplyChainID()
    {
        return getNativeObject().getSerialNumber();
    }

    public void setSupplyChainID(int value)
    {
        getNativeObject().setSerialNumber(value);
    }
    
    public int getItemID()
    {
        return getNativeObject().getRecipientCode();
    }

    public void setItemID(int value)
    {
        getNativeObject().setRecipientCode(value);
    }
    
    public String getDestinationPostCodeAndDPS()
    {
        return getNativeObject().getCustomerId();
    }

    public void setDestinationPostCodeAndDPS(String value)
    {
        getNativeObject().setCustomerId(value);
    }
    
    public String getRTSFlag()
    {
        return getNativeObject().getCheckDigit();
    }

    public void setRTSFlag(String value)
    {
        getNativeObject().setCheckDigit(value);
    }
    
    public String getReturnToSenderPostCode()
    {
        return getNativeObject().getSupplierCode();
    }

    public void setReturnToSenderPostCode(String value)
    {
        getNativeObject().setSupplierCode(value);
    }
    
    public String getCustomerContent()
    {
        return getNativeObject().getExtraData();
    }

    public void setCustomerContent(String value)
    {
        getNativeObject().setExtraData(value);
    }
    
    /**
     * Returns the enum's getValue() code, which is what setCustomerContentEncodeMode below
     * searches for, so a read value can be written back unchanged.
     */
    public int getCustomerContentEncodeMode()
    {
        return getNativeObject().getEncodeMode().getValue();
    }

    /**
     * Scans DataMatrixEncodeMode.values() for a constant whose getValue() equals value, and the
     * first match wins. When nothing matches, the native encode mode keeps its previous setting
     * and no error is raised.
     */
    public void setCustomerContentEncodeMode(int value)
    {
        for (var encodeMode : DataMatrixEncodeMode.values()) 
        {
            if (value == encodeMode.getValue()) 
            {
                getNativeObject().setEncodeMode(encodeMode);
                break;
            }
        }
    }

    /**
     * Returns the enum's getValue(), while setDataMatrixType takes a position in values() instead.
     */
    public int getDataMatrixType()
    {
        return getNativeObject().getRequestedType().getValue();
    }

    /**
     * Here value is used as an index into Mailmark2DType.values(), so 0 selects the first declared
     * constant. A negative or too-large value throws ArrayIndexOutOfBoundsException.
     */
    public void setDataMatrixType(int value)
    {
        getNativeObject().setRequestedType(Mailmark2DType.values()[value]);
    }

    
    /**
     * Creates a fresh native MailmarkDataMatrix and passes it to the wrapping constructor below.
     */
    public MwMailmark2DCodetext()
            throws MwBarcodeException {
        this(new MailmarkDataMatrix());
    }

    public MwMailmark2DCodetext(MailmarkDataMatrix mailmark2dCodetext)
            throws MwBarcodeException {
        super(mailmark2dCodetext);
    }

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
     * Always reports the DATA_MATRIX index, whatever the native object holds.
     */
    @Override
    public short getBarcodeType() {
        return BarcodeType.DATA_MATRIX.getIndex();
    }
}
