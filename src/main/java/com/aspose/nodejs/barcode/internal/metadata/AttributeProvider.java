/*
 * Base attribute provider whose name, declaring-entity and type-argument accessors throw
 * NotImplementedException unless a subclass overrides them, while its attribute lookups hand the
 * query to AttributeSupport.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class AttributeProvider implements ICustomAttributeProvider
{
    protected AttributeProvider()
    {
    }

    public RuntimeMetadata getDeclaringEntity()
    {
        throw new NotImplementedException();
    }

    public String getName()
    {
        throw new NotImplementedException();
    }

    public String getFullName()
    {
        throw new NotImplementedException();
    }

    public TypeBase[] getTypeArguments()
    {
        throw new NotImplementedException();
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit)
    {
        // The inherit flag has no effect here, and the type of Object is passed as the filter.
        return AttributeSupport.getCustomAttributes(this, TypeUtil.typeOf(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(TypeBase attributeType, boolean inherit)
    {
        if (attributeType == null)
        {
            throw new ArgumentNullException("attributeType");
        }

        // The requested type's underlying type must cast to Attribute; a null cast result means it
        // is not one the runtime provides, and ArgumentException follows.
        Attribute attribute = TypeUtil.tryCast(attributeType.getUnderlyingType(), Attribute.class);
        if (attribute == null)
        {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return AttributeSupport.getCustomAttributes(this, attribute);
    }

    @Override
    public boolean isDefined(TypeBase attributeType, boolean inherit)
    {
        // Always throws, so a caller wanting a presence check has to call getCustomAttributes and
        // test for a zero-length array.
        throw new NotSupportedException();
    }
}
