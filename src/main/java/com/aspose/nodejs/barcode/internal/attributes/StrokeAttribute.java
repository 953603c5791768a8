/*
 * Describes a line stroke as a colour, an integer width and a dash style, with an order inherited
 * from Attribute. The other constructors route through the order-taking one, which rounds the
 * float width to an int. matches compares colour, width and dash style, and equals also demands
 * equal order.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.DashStyle;

public class StrokeAttribute extends Attribute
{
	public Color2 color = Color2.getDefaultPenColor().cloneValue();
	public int width = 1;
	public DashStyle lineStyle = DashStyle.SOLID;
	
	public StrokeAttribute(Color2 color)
	{
		this(0, color.cloneValue(), 1.0F, DashStyle.SOLID);
	}
	
	public StrokeAttribute(com.aspose.nodejs.barcode.internal.render.Stroke2 stroke)
	{
		// The Stroke2 width is rounded here and then passed to a float parameter, so it goes
		// through roundToEven twice before the final int cast.
		this(0, stroke.getColor().cloneValue(), (int)MathHelper.roundToEven(stroke.getWidth()), stroke.getDashStyle());
	}
	
	public StrokeAttribute(Color2 color, float width, DashStyle lineStyle)
	{
		this(0, color.cloneValue(), width, lineStyle);
	}
	
	public StrokeAttribute(int order, Color2 color, float width, DashStyle lineStyle)
	{
		super(order);
		color.copyTo(this.color);
		// The cast leaves no fraction in the width; the 1.0F default from the colour-only
		// constructor ends up as width 1.
		this.width = (int)MathHelper.roundToEven(width);
		this.lineStyle = lineStyle;
	}
	
	public StrokeAttribute(StrokeAttribute stroke)
	{
		super(stroke);
		stroke.color.copyTo(this.color);
		this.width = stroke.width;
		this.lineStyle = stroke.lineStyle;
	}
	
	public StrokeAttribute(int order, StrokeAttribute stroke)
	{
		this(stroke);
		this.order = order;
	}
	
	@Override
	public boolean matches(Attribute attr)
	{
		StrokeAttribute stroke = TypeUtil.tryCast(attr, StrokeAttribute.class);
		if (null == stroke)
			return false;
		// lineStyle.equals is called on this object's dash style, so a null lineStyle passed to a
		// constructor makes matches, equals and hashCode throw NullPointerException.
		return this.color.equals(TypeUtil.box(stroke.color)) && IntFormatter.areEqual(this.width, stroke.width) && this.lineStyle.equals(TypeUtil.box(stroke.lineStyle));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		StrokeAttribute stroke = TypeUtil.tryCast(obj, StrokeAttribute.class);
		if (null != stroke)
			return this.color.equals(TypeUtil.box(stroke.color)) && IntFormatter.areEqual(this.width, stroke.width) && this.lineStyle.equals(TypeUtil.box(stroke.lineStyle)) && super.equals(obj);
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return super.hashCode() ^ this.color.hashCode() ^ this.width ^ this.lineStyle.hashCode();
	}
}
