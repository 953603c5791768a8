package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/** 
 The settings block.
*/
public class Settings extends Block
{
	/** 
	 Gets or sets the mode.
	*/
private int privateMode;
	/** 
	 Gets or sets the mode.
	*/
	public final int getMode()
	{
		return privateMode;
	}
	/** 
	 Gets or sets the mode.
	*/
	public final void setMode(int value)
	{
		// Mode, style and spacing are plain ints; no range is checked on any of them.
		privateMode = value;
	}

	/** 
	 Gets or sets the style.
	*/
private int privateStyle;
	/** 
	 Gets or sets the style.
	*/
	public final int getStyle()
	{
		return privateStyle;
	}
	/** 
	 Gets or sets the style.
	*/
	public final void setStyle(int value)
	{
		privateStyle = value;
	}

	/** 
	 Gets or sets the spacing.
	*/
private int privateSpacing;
	/** 
	 Gets or sets the spacing.
	*/
	public final int getSpacing()
	{
		return privateSpacing;
	}
	/** 
	 Gets or sets the spacing.
	*/
	public final void setSpacing(int value)
	{
		privateSpacing = value;
	}

	/** 
	 Gets or sets the count.
	*/
private int privateCount;
	/** 
	 Gets or sets the count.
	*/
	public final int getCount()
	{
		return privateCount;
	}
	/** 
	 Gets or sets the count.
	*/
	public final void setCount(int value)
	{
		// Count is stored as given and is not tied to any other field here.
		privateCount = value;
	}

	/** 
	 Gets or sets reserved (must be 0).
	*/
private int privateReserved;
	/** 
	 Gets or sets reserved (must be 0).
	*/
	public final int getReserved()
	{
		return privateReserved;
	}
	/** 
	 Gets or sets reserved (must be 0).
	*/
	public final void setReserved(int value)
	{
		// Rejects every value but 0 with ArgumentOutOfRangeException. The field starts at 0, so it
		// can only ever hold 0.
		if (value != 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		privateReserved = value;
	}
}
