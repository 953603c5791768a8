/*
 * Captures a BarcodeFont as plain fields so fonts can be compared and rebuilt. The constructor
 * reads the family name and style and converts the size into unit code 3 at the given resolution.
 * createFont turns these fields back into a BarcodeFont. matches compares every field except
 * order, and equals also requires equal order through Attribute.equals.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.LineStyle;

public class Font2 extends Attribute
{
	public String name = "";
	public int size = 0;
	public int unit = 3;
	public int style = 0;
	public int resolution = 96;
	public LineStyle options = new LineStyle(true);
	public TextEngine source = null;
	
	public Font2(BarcodeFont font, LineStyle options, int resolution, TextEngine source)
	{
		this(0, font, options, resolution, source);
	}
	
	public Font2(int order, BarcodeFont font, LineStyle options, int resolution, TextEngine source)
	{
		super(order);
		this.resolution = resolution;
		this.options = new LineStyle(options);
		this.source = source;
		
		this.name = font.getFamily().getFamilyName();
		// style receives the font's style value, and createFont passes it back as the third
		// BarcodeFont argument.
		this.style = font.getStyle();
		
		this.unit = 3;
		// The size goes through UnitConverter and is then rounded. For example, 12 in unit 6 at
		// resolution 96 gives 12×96/25.4 ≈ 45.35 as a base value, then 45.35×72/96 ≈ 34.02 in unit
		// 3, stored as 34.
		double convertedSize = UnitConverter.convertUnits(font.getSize(), this.resolution, font.getUnit(), 3);
		this.size = (int)MathHelper.roundToEven(convertedSize);
	}
	
	public Font2(Font2 font)
	{
		super(font);
		this.name = font.name;
		this.size = font.size;
		this.unit = font.unit;
		this.style = font.style;
		this.resolution = font.resolution;
		// This assignment shares the source's LineStyle object rather than building a new
		// LineStyle as the BarcodeFont constructor does, so a change to one font's options shows
		// in the other.
		this.options = font.options;
		this.source = font.source;
	}
	
	public Font2(int order, Font2 font)
	{
		this(font);
		this.order = order;
	}
	
	public BarcodeFont createFont()
	{
		return new BarcodeFont(this.name, this.size, this.style, this.unit);
	}
	
	@Override
	public boolean matches(Attribute attr)
	{
		Font2 font = TypeUtil.tryCast(attr, Font2.class);
		if (null == font)
			return false;
		return StringUtil.equalsOrdinal(this.name, font.name) && IntFormatter.areEqual(this.size, font.size) && this.unit == font.unit && this.style == font.style && IntFormatter.areEqual(this.resolution, font.resolution) && this.options.equals(font.options);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		Font2 font = TypeUtil.tryCast(obj, Font2.class);
		if (null != font)
		{
			return StringUtil.equalsOrdinal(this.name, font.name) && IntFormatter.areEqual(this.size, font.size) && this.unit == font.unit && this.style == font.style && IntFormatter.areEqual(this.resolution, font.resolution) && this.options.equals(font.options) && super.equals(obj);
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		// The XOR covers order and every field that equals compares, so equal objects get equal
		// hashes. Attributes that only match can still hash differently, because order is
		// included.
		return super.hashCode() ^ this.name.hashCode() ^ this.size ^ IntFormatter.hash(this.unit) ^ IntFormatter.hash(this.style) ^ this.resolution ^ this.options.hashCode();
	}
}
