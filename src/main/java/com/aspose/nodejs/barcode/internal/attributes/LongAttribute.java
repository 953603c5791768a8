/*
 * Wraps one long value, with equality decided by that value alone and the hash taken from
 * UInt32Utils.toInt of it.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.math.UInt32Utils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LongAttribute extends Positioned
{
	/**
	 * Both constructors replace this 0x01 initial value.
	 */
	public long value = 0x01;
	
	public LongAttribute(long value)
	{
		this.value = value;
	}
	
	public LongAttribute(LongAttribute l)
	{
		this.value = l.value;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		LongAttribute l = TypeUtil.tryCast(obj, LongAttribute.class);
		if (null != l)
			return this.value == l.value;
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return UInt32Utils.toInt(this.value);
	}
}
