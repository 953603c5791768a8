package com.aspose.nodejs.barcode.internal.xmpmm;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;
import com.aspose.nodejs.barcode.internal.xmpresourceref.XmpResourceRefSchema;
import com.aspose.nodejs.barcode.internal.xmptypes.Guid;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;

import java.util.UUID;

/**
  Basic XMP Media Management properties.
*/
public final class XmpMmSchema extends XmpSchema
{
    private static final StringIndex propertyIndex;

    /**
        Default constructor
    */
    public XmpMmSchema()
    {
        super(XmpMmPrefix.empty, "");
    }

    /**
        Adds a new property into the collection or replaces the existing property 
        with the same key.
            @param key The key of the property.
            @param value The value of the property.
            @exception NotSupportedException Thrown when the key is the DerivedFrom property.
    */
    @Override
    public  void setProperty(String key, String value) {
        switch (propertyIndex.indexOf(key))
        {
            case 0:
                throw new NotSupportedException("Use index operator to assign the value.");
            case 1:
                setDocumentId(value);
                break;
            case 2:
                setInstanceId(value);
                break;
            case 3:
                setOriginalDocumentId(value);
                break;
            default:
                super.setProperty(key, value);
                break;
        }
    }

    /**
        Sets the 'derivedFrom' property value.
    */
    public final void setDerivedFrom(XmpResourceRefSchema value)
    {
        setProperty(XmpMmProperties.derivedFrom, value);
    }

    /**
        Sets the documentId property value.
    */
    public final void setDocumentId(NativeHandle value)
    {
        setProperty(XmpMmProperties.documentId, new Guid(value));
    }

    public final void setDocumentId(String value)
    {
        setSequenceProperty(XmpMmProperties.documentId, value);
    }

    /**
        Sets the instanceId property value.
    */
    public final void setInstanceId(UUID value)
    {
        setInstanceId(NativeHandle.fromUuid(value.toString()));
    }
    
    void setInstanceId(NativeHandle value)
    {
        setProperty(XmpMmProperties.instanceId, new Guid(value));
    }

    public final void setInstanceId(String value)
    {
        setSequenceProperty(XmpMmProperties.instanceId, value);
    }

    /**
        Sets the originalDocumentId property value.
    */
    public final void setOriginalDocumentId(UUID value)
    {
        setOriginalDocumentId(NativeHandle.fromUuid(value.toString()));
    }
    
    void setOriginalDocumentId(NativeHandle value)
    {
        setProperty(XmpMmProperties.originalDocumentId, new Guid(value));
    }

    public final void setOriginalDocumentId(String value)
    {
        setSequenceProperty(XmpMmProperties.originalDocumentId, value);
    }
    
    static
    {
        propertyIndex = new StringIndex("xmpMM:DerivedFrom", "", "", "xmpMM:OriginalDocumentID");
    }
}
