package com.aspose.nodejs.barcode.internal.xmpvalue2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

/**
  Represents long value acceptable for XMP namespaces
*/
public final class XmpLongValue extends XmpValueBase
{
    private long value;

    /**
        Creates and initializes XmpLongValue instance and sets its value.
    */
    public XmpLongValue(long value)
    {
        setValue(value);
    }
    
    /**
        Creates and initializes XmpLongValue instance and sets its value. Variant for int.
    */
    public XmpLongValue(int i)
    {
        this((long)i);
    }

    /**
        Initializes a new instance of the XmpLongValue class from a string representation.
            @param value String value representing a Long value.
            @exception ArgumentNullException Thrown when value is null or empty.
    */
    public XmpLongValue(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            throw new ArgumentNullException("value");
        }

        setValue(Int64Utils.parse(value));
    }

    /**
        Gets value of this instance.
    */
    public final long getValue()
    {
        return this.value;
    }

    public final void setValue(long value)
    {
        this.value = value;
    }

    @Override
    public  String toXmpString()
    {
        return Int64Utils.format(getValue());
    }
}
