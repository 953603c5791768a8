/*
 * Wraps one float value and decides equality by that value alone. Because the comparison uses ==,
 * NaN never equals itself while 0.0F and -0.0F compare equal, and super.equals is never consulted.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class FloatAttribute extends Positioned
{
	public float value = 0.0F;
	
	public FloatAttribute(float value)
	{
		this.value = value;
	}
	
	/**
	 * No super(f) call is made, so only value is taken from the source.
	 */
	public FloatAttribute(FloatAttribute f)
	{
		this.value = f.value;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		FloatAttribute f = TypeUtil.tryCast(obj, FloatAttribute.class);
		if (null != f)
			return this.value == f.value;
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return FloatComparer.hash(this.value);
	}
}
