/*
 * Holds a named member with up to three accessor methods and exposes them through the EventInfo
 * accessor hooks. The add hook returns getter, the remove hook returns setter and the raise hook
 * returns otherAccessor. The declaring type is read from getter. Attribute queries validate the
 * requested type before delegating to AttributeSupport.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.annotation.Annotation;

public class PropertyMember extends EventInfo
{

	private int index;
	/**
	 * Returned unchanged by getAttributes.
	 */
	private int flags;
	private ReflectedMethod getter;
	private ReflectedMethod setter;
	private ReflectedMethod otherAccessor;
	private String name;

	@Override
	public int getAttributes()
	{
		return flags;
	}

	@Override
	public MethodInfo getAddMethodInternal(boolean force)
	{
		return getter;
	}

	@Override
	public MethodInfo getRemoveMethodInternal(boolean force)
	{
		return setter;
	}

	@Override
	public MethodInfo getRaiseMethodInternal(boolean force)
	{
		return otherAccessor;
	}

	@Override
	public AttributeProvider getAttributeProvider()
	{
		return null;
	}

	@Override
	public TypeBase getDeclaringType()
	{
		// Needs a non-null getter, since the declaring type is read from it.
		return getter.getDeclaringType();
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public TypeBase getReflectedType()
	{
		return null;
	}

	@Override
	public boolean isDefined(TypeBase attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		// The requested type must cast to Attribute; a null result from castAs is rejected.
		Attribute attr = TypeUtil.castAs(attributeType.getUnderlyingType(), Attribute.class);
		if (attr == null)
		{
			throw new ArgumentException("Argument must be a Type", "attributeType");
		}
		return AttributeSupport.isDefined(this, attr);
	}

	@Override
	public Object[] getCustomAttributes(boolean inherit)
	{
		return AttributeSupport.getCustomAttributes(this, TypeUtil.toType(Object.class));
	}

	@Override
	public Object[] getCustomAttributes(TypeBase attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		Attribute attrib = TypeUtil.castAs(attributeType.getUnderlyingType(), Attribute.class);
		if (attrib == null)
		{
			throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
		}
		return AttributeSupport.getCustomAttributes(this, attrib);
	}

	@Override
	public Annotation[] getAnnotations()
	{
		// A new empty array on each call; no annotations are read from the accessors.
		return new Annotation[0];
	}

	public int getIndex()
	{
		return index;
	}
}
