/*
 * Holds a column count, a row count and a positive aspect ratio. The setters store values as
 * given, except that a non-positive aspect ratio is rejected. computeHash and toString use the
 * same three fields.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;

public class CellLayout
{
	public int getColumn()
	{
		return this.column;
	}
	
	public void setColumn(int value)
	{
		this.column = value;
	}
	
	private int column;
	
	public int getRow()
	{
		return this.row;
	}
	
	public void setRow(int value)
	{
		this.row = value;
	}
	
	private int row;
	
	public float getAspectRatio()
	{
		return this.aspectRatio;
	}
	
	public void setAspectRatio(float value)
	{
		// Rejects zero and negatives, so 0.5f is accepted but 0f throws IllegalArgumentException.
		if (value <= 0f)
		 throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		
		this.aspectRatio = value;
	}
	
	/**
	 * Starts at 0f until setAspectRatio is called, because no constructor assigns it.
	 */
	private float aspectRatio;
	
	@Override
	public String toString()
	{
		return com.aspose.nodejs.barcode.internal.math.StringUtil.format("Col: {0}; Row: {1}; {2}", new Object[]{ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toIntText(getColumn()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toIntText(getRow()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getAspectRatio()) });
	}
	
	/**
	 * Package-private, so only code in this package can create instances.
	 */
	CellLayout()
	{
	}
	
	/**
	 * Mixes column, row and aspect ratio in that order with a fixed seed and multiplier; swapping
	 * the column and row values generally changes the result.
	 */
	int computeHash()
	{
		int result = 579377932;
		result = (result * -1521134295) + IntFormatter.hash(getColumn());
		result = (result * -1521134295) + IntFormatter.hash(getRow());
		result = (result * -1521134295) + FloatComparer.hash(getAspectRatio());
		return result;
	}
}
