package com.aspose.nodejs.barcode.internal.xmpvalue2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

/**
  Represents a Boolean value acceptable for XMP namespaces
*/
public final class XmpBooleanValue extends XmpValueBase
{
    private boolean value;

    /**
        Initializes a new instance of the XmpBooleanValue class with the specified Boolean value.
            @param value Boolean value to indicate whether the current value is True or False.
    */
    public XmpBooleanValue(boolean value)
    {
        setValue(value);
    }

    /**
        Default constructor
    */
    public XmpBooleanValue()
    {
        this(false);
    }

    /**
        Initializes a new instance of the XmpBooleanValue class from a string representation.
            @param value String value representing a boolean value.
            @exception ArgumentNullException Thrown when value is null or empty.
    */
    public XmpBooleanValue(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            throw new ArgumentNullException("value");
        }

        setValue(BooleanHelper.parse(value));
    }

    /**
        Gets the value of this instance.
    */
    public final boolean getValue()
    {
        return value;
    }

    /**
        Sets the value of this instance.
    */
    public final void setValue(boolean value)
    {
        this.value = value;
    }

    @Override
    public  String toXmpString()
    {
        return BooleanHelper.toBooleanString(getValue());
    }
}
