package com.aspose.nodejs.barcode.internal.model;

/** 
 Represents the metrics of a character box.
*/
public final class Metrics extends Node2
{
	/** 
	 Gets or sets the ascent.
	*/
private float privateAscent;
	/** 
	 Gets or sets the ascent.
	*/
	public final float getAscent()
	{
		return privateAscent;
	}
	/** 
	 Gets or sets the ascent.
	*/
	public final void setAscent(float value)
	{
		// Stored as given; no sign convention is enforced for ascent or descent.
		privateAscent = value;
	}

	/** 
	 Gets or sets the descent.
	*/
private float privateDescent;
	/** 
	 Gets or sets the descent.
	*/
	public final float getDescent()
	{
		return privateDescent;
	}
	/** 
	 Gets or sets the descent.
	*/
	public final void setDescent(float value)
	{
		privateDescent = value;
	}

	/** 
	 Gets or sets the amount of leading inside the bounds set by {@link #getAscent()} and {@link #getDescent()}.
	*/
private int privateLeading;
	/** 
	 Gets or sets the amount of leading inside the bounds set by {@link #getAscent()} and {@link #getDescent()}.
	*/
	public final int getLeading()
	{
		return privateLeading;
	}
	/** 
	 Gets or sets the amount of leading inside the bounds set by {@link #getAscent()} and {@link #getDescent()}.
	*/
	public final void setLeading(int value)
	{
		// Leading is a whole number, unlike the float ascent and descent, so a fractional leading
		// cannot be stored.
		privateLeading = value;
	}
}
