/*
 * Stores a quiet-zone aspect ratio and left and right zone sizes, and each setter checks its value
 * against a lower bound. The fields start at 0 because the constructor sets nothing, so the
 * getters return values below those bounds until the setters run.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;

public class QuietZoneSettings
{
	public float getAspectRatio()
	{
		return this.aspectRatio;
	}
	
	public void setAspectRatio(float value)
	{
		if (value <= 0f)
		 throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		
		this.aspectRatio = value;
	}
	
	private float aspectRatio;
	
	public int getQuietZoneLeft()
	{
		return this.quietZoneLeft;
	}
	
	public void setQuietZoneLeft(int value)
	{
		// The left size must be at least 10: 10 is stored, while 9 throws IllegalArgumentException
		// and leaves the old value in place.
		if (value >= 10)
		{
			this.quietZoneLeft = value;
		}
		else
		{
			throw new IllegalArgumentException("QuietZoneLeftCoef could not be less than 10.");
		}
	}
	
	private int quietZoneLeft;
	
	public int getQuietZoneRight()
	{
		return this.quietZoneRight;
	}
	
	public void setQuietZoneRight(int value)
	{
		// The right size only has to be at least 1, so 1 is accepted and 0 throws.
		if (value >= 1)
		{
			this.quietZoneRight = value;
		}
		else
		{
			throw new IllegalArgumentException("QuietZoneRightCoef could not be less than 1.");
		}
	}
	
	private int quietZoneRight;
	
	QuietZoneSettings()
	{
	}
	
	@Override
	public String toString()
	{
		return com.aspose.nodejs.barcode.internal.math.StringUtil.format("{0}; {1}; {2}", new Object[]{ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getAspectRatio()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toIntText(getQuietZoneLeft()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toIntText(getQuietZoneRight()) });
	}
	
	/**
	 * Mixes aspect ratio, left size and right size in that order with a fixed seed and multiplier.
	 */
	int computeHash()
	{
		int result = 1940379177;
		result = (result * -1521134295) + FloatComparer.hash(getAspectRatio());
		result = (result * -1521134295) + IntFormatter.hash(getQuietZoneLeft());
		result = (result * -1521134295) + IntFormatter.hash(getQuietZoneRight());
		return result;
	}
}
