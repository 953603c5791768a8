/*
 * Exposes a Swiss QR bill address to the Node.js side under address names, while the data sits in
 * the wrapped AddressFields under generic line names. Every getter and setter goes straight to the
 * native object, so the wrapper keeps no state of its own and shows any change made on the native
 * side. The address type is read from the native object rather than stored here.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.AddressFields;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps an address of a Swiss QR bill. The type is derived from the lines set: street, house
 * number, postal code and town make it structured, the two address lines combined.
 */
public class MwAddress extends MwJavaWrapper<AddressFields>
{
    /**
     * Wraps the given object itself, so a caller that keeps the AddressFields shares it with this
     * wrapper.
     */
    public MwAddress(AddressFields address) throws MwBarcodeException
    {
        super(address);
    }

    /**
     * Starts from a new AddressFields, so each field has whatever default that class gives.
     */
    public MwAddress() throws MwBarcodeException
    {
        this(new AddressFields());
    }

    /**
     * Nothing to build here, because the address has no nested wrappers.
     */
    @Override
    protected void init()
    {
    }

    /**
     * Read anew from the native object on each call and returned as the type's int code.
     */
    public int getType()
    {
        return getNativeObject().getAddressType().getValue();
    }

    /**
     * The name is held in the native primary line.
     */
    public String getName()
    {
        return getNativeObject().getPrimaryLine();
    }

    public void setName(String value)
    {
        getNativeObject().setPrimaryLine(value);
    }

    public String getAddressLine1()
    {
        return getNativeObject().getLine1();
    }

    public void setAddressLine1(String value)
    {
        getNativeObject().setLine1(value);
    }

    public String getAddressLine2()
    {
        return getNativeObject().getLine2();
    }

    public void setAddressLine2(String value)
    {
        getNativeObject().setLine2(value);
    }

    public String getStreet()
    {
        return getNativeObject().getLine3();
    }

    public void setStreet(String value)
    {
        getNativeObject().setLine3(value);
    }

    public String getHouseNo()
    {
        return getNativeObject().getLine4();
    }

    public void setHouseNo(String value)
    {
        getNativeObject().setLine4(value);
    }

    public String getPostalCode()
    {
        return getNativeObject().getLine5();
    }

    public void setPostalCode(String value)
    {
        getNativeObject().setLine5(value);
    }

    public String getTown()
    {
        return getNativeObject().getLine6();
    }

    public void setTown(String value)
    {
        getNativeObject().setLine6(value);
    }

    /**
     * The country code is kept in the native note field, not in a numbered line.
     */
    public String getCountryCode()
    {
        return getNativeObject().getNote();
    }

    public void setCountryCode(String value)
    {
        getNativeObject().setNote(value);
    }

    /**
     * Delegates to the native reset, so the effect on each field is whatever reset does.
     */
    public void clear()
    {
        getNativeObject().reset();
    }
}
