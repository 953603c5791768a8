/*
 * Records a stroke colour and an antialiasing flag together with an order. Every constructor
 * delivers the colour through copyTo on the pen's own Color2 field. matches compares colour and
 * antialiasing only, and equals also requires the same order.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.Shape2;

public class Pen extends Attribute
{
	public Color2 color = Color2.getDefaultPenColor().cloneValue();
	public boolean antialiased = false;
	
	/**
	 * Takes the shape's colour, with antialiasing off and order 0.
	 */
	public Pen(Shape2 shape)
	{
		this(0, shape.getColor().cloneValue(), false);
	}
	
	public Pen(Color2 colorValue)
	{
		this(0, colorValue.cloneValue(), false);
	}
	
	public Pen(Color2 colorValue, boolean _antialiased)
	{
		this(0, colorValue.cloneValue(), _antialiased);
	}
	
	public Pen(int order, Color2 colorValue, boolean _antialiased)
	{
		super(order);
		// The target is this pen's own Color2 field, which the field initializer fills from the
		// default pen colour, so the argument object is never stored in the pen.
		colorValue.copyTo(this.color);
		this.antialiased = _antialiased;
	}
	
	public Pen(Pen pen)
	{
		super(pen);
		pen.color.copyTo(this.color);
		this.antialiased = pen.antialiased;
	}
	
	public Pen(int order, Pen pen)
	{
		this(pen);
		this.order = order;
	}
	
	@Override
	public boolean matches(Attribute attr)
	{
		Pen pen = TypeUtil.tryCast(attr, Pen.class);
		if (null == pen)
			return false;
		// Order is left out here, so pens at different positions still match when colour and
		// antialiasing agree.
		return this.color.equals(TypeUtil.box(pen.color)) && BooleanHelper.equal(this.antialiased, pen.antialiased);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		Pen pen = TypeUtil.tryCast(obj, Pen.class);
		if (null != pen)
			return this.color.equals(TypeUtil.box(pen.color)) && BooleanHelper.equal(this.antialiased, pen.antialiased) && super.equals(obj);
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return super.hashCode() ^ this.color.hashCode() ^ BooleanHelper.toInt(this.antialiased);
	}
}
