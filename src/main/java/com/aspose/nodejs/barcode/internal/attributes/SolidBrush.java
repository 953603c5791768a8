/*
 * Holds a fill colour and an enabled flag. Equality and hashing use only these two fields and
 * never call the superclass versions.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class SolidBrush extends Positioned
{
	public Color2 color = Color2.getDefaultBrushColor().cloneValue();
	/**
	 * Defaults to true, but both constructors set it explicitly.
	 */
	public boolean enabled = true;
	
	public SolidBrush(Color2 colorValue, boolean _enabled)
	{
		colorValue.copyTo(this.color);
		this.enabled = _enabled;
	}
	
	public SolidBrush(SolidBrush brush)
	{
		brush.color.copyTo(this.color);
		this.enabled = brush.enabled;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		SolidBrush brush = TypeUtil.tryCast(obj, SolidBrush.class);
		if (null != brush)
			return this.color.equals(TypeUtil.box(brush.color)) && this.enabled == brush.enabled;
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return this.color.hashCode() ^ BooleanHelper.toInt(this.enabled);
	}
}
