/*
 * Immutable record of a symbol's origin, size, text, type, position and label, all set by the
 * single constructor and exposed only through getters. The LongKey field initializers are always
 * overwritten by constructor arguments, null included. toString returns the label, so a null label
 * makes toString return null.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.math.LongKey;

public class Symbol
{
	private LongKey origin = new LongKey(0L);
	private LongKey size = new LongKey(0L);
	private String text;
	private Sentinel type;
	private int position;
	private String label;

	public Symbol(LongKey origin, LongKey size, String s, Sentinel type, int position, String label)
	{
		this.origin = origin;
		this.size = size;
		this.text = s;
		this.type = type;
		this.position = position;
		this.label = label;
	}

	public LongKey getOrigin()
	{
		return origin;
	}

	public LongKey getSize()
	{
		return size;
	}

	public String getText()
	{
		return text;
	}

	public Sentinel getType()
	{
		return type;
	}

	public int getPosition()
	{
		return position;
	}

	public String getLabel()
	{
		return label;
	}
	
	public String toString()
	{
		return getLabel();
	}
	

}
