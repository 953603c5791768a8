package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/** 
 A mapping.
*/
public class Mapping extends Block
{
	/** 
	 Gets or sets the marker (must be 0).
	*/
private int privateMarker;
	/** 
	 Gets or sets the marker (must be 0).
	*/
	public final int getMarker()
	{
		return privateMarker;
	}
	/** 
	 Gets or sets the marker (must be 0).
	*/
	public final void setMarker(int value)
	{
		// Rejects everything but 0, so the marker can only hold 0, its starting value.
		if (value != 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		privateMarker = value;
	}

	/** 
	 Gets or sets the style.
	*/
private Style style;
	/** 
	 Gets or sets the style.
	*/
	public final Style getStyle()
	{
		return style;
	}
	/** 
	 Gets or sets the style.
	*/
	public final void setStyle(Style value)
	{
		style = value;
	}

	/** 
	 Gets or sets the fill.
	*/
private Fill target;
	/** 
	 Gets or sets the fill.
	*/
	public final Fill getTarget()
	{
		return target;
	}
	/** 
	 Gets or sets the fill.
	*/
	public final void setTarget(Fill value)
	{
		// Style and target start null; both are held by reference and accept null.
		target = value;
	}
}
