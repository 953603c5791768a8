package com.aspose.nodejs.barcode.internal.xmpvalue2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

/**
  Represents floating point value acceptable for XMP namespaces
*/
public final class XmpFloatValue extends XmpValueBase
{
    private float value;

    /**
        Creates and initializes XmpFloatValue instance and sets its value.
    */
    public XmpFloatValue(float value)
    {
        setValue(value);
    }

    /**
        Initializes a new instance of the XmpFloatValue class from a string representation.
            @param value String value representing a Float value.
            @exception ArgumentNullException Thrown when value is null or empty.
    */
    public XmpFloatValue(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            throw new ArgumentNullException("value");
        }

        setValue(FloatComparer.parse(value));
    }

    /**
        Gets value of this instance.
    */
    public final float getValue()
    {
        return this.value;
    }

    /**
        Sets value of this instance.
    */
    public final void setValue(float value)
    {
        this.value = value;
    }

    @Override
    public  String toXmpString()
    {
        return FloatComparer.toText(getValue());
    }
}
