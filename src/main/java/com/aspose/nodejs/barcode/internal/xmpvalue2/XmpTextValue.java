package com.aspose.nodejs.barcode.internal.xmpvalue2;

import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

/**
  Represents plain text value acceptable for XMP namespaces
*/
public class XmpTextValue extends XmpValueBase
{
    private String value;

    /**
        Creates and initializes XmpTextValue instance and sets its value.
    */
    public XmpTextValue(String value)
    {
        setValue(value);
    }

    /**
        Gets value of this instance.
    */
    public final String getValue()
    {
        return this.value;
    }

    /**
        Sets value of this instance.
    */
    public final void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public  String toXmpString()
    {
        return getValue();
    }
}
