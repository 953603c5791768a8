/*
 * Abstract base for drawing attributes that carry an order number. Here equality and hashing
 * depend on order alone, so equals is true for any two attributes with the same order, and each
 * subclass implements matches to compare its own content.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class Attribute
{
	public int order;
	
	public Attribute()
	{
		this.order = (0);
	}
	
	public Attribute(int order)
	{
		this.order = order;
	}
	
	public Attribute(Attribute attr)
	{
		this.order = attr.order;
	}
	
	public abstract boolean matches(Attribute attr);
	
	@Override
	public boolean equals(Object obj)
	{
		Attribute attr = TypeUtil.tryCast(obj, Attribute.class);
		if (null != attr)
			return IntFormatter.areEqual(this.order, attr.order);
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return this.order;
	}
}
