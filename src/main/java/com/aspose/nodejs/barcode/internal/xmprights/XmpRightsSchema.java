package com.aspose.nodejs.barcode.internal.xmprights;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmp.LangAlternative;
import com.aspose.nodejs.barcode.internal.xmp.XmpArray;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpBooleanValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpTextValue;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;

/**
  Represents the XMP schema describing a digitally managed document rights.
*/
public final class XmpRightsSchema extends XmpSchema
{
    private static final StringIndex propertyIndex;

    /**
        Initializes a new instance of the XmpRightsSchema class.
    */
    public XmpRightsSchema()
    {
        super(XmpRightsPrefix.prefix, "http://ns.adobe.com/xap/1.0/rights/");
    }

    /**
        Adds a new property into the collection or replaces the existing property 
        with the same key.
    */
    @Override
    public  void setProperty(String key, String value)
    {
        if (StringUtil.isNullOrEmpty(key))
        {
            throw new ArgumentNullException("key", "Key should be provided for XMP Rights Management namespace");
        }

        switch (propertyIndex.indexOf(StringUtil.toLowerInvariant(key)))
        {
            case 0:
                setProperty(key, new XmpBooleanValue(value));
                break;
            case 1:
                super.setProperty(key, value);
                break;
            default:
                super.setProperty(key, value);
                break;
        }
    }

    /**
        Sets the certificate property value.
    */
    public final void setCertificate(String value)
    {
        setProperty(XmpRightsProperties.certificate, new XmpTextValue(value));
    }

    /**
        Sets the marked flag.
    */
    public final void setMarked(boolean value)
    {
        setProperty(XmpRightsProperties.marked, new XmpBooleanValue(value));
    }

    /**
        Sets the owners of the resource.
    */
    public final void setOwner(String[] value)
    {
        XmpArray array = new XmpArray(0, value);
        setProperty(XmpRightsProperties.owner, array);
    }

    /**
        Sets the usage terms of the resource.
    */
    public final void setUsageTerms(LangAlternative value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("usageTerms");
        }

        setProperty(XmpRightsProperties.usageTerms, value);
    }

    /**
        Sets the web statement property value.
    */
    public final void setWebStatement(String value)
    {
        setProperty(XmpRightsProperties.webStatement, new XmpTextValue(value));
    }
    
    static
    {
        propertyIndex = new StringIndex("xmprights:marked", "xmprights:usageterms");
    }
}
