/*
 * Holds matrix barcode layout values: column and row counts, a positive aspect ratio, and
 * two-dimensional and GS1 flags. The setters store values unchecked, except that the aspect ratio
 * must be above zero. toString and computeHash cover all five fields.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;

public class MatrixSettings
{
	public boolean isTwoDimensional()
	{
		return this.twoDimensional;
	}
	
	public void setTwoDimensional(boolean value)
	{
		this.twoDimensional = value;
	}
	
	private boolean twoDimensional;
	
	public boolean isGs1()
	{
		return this.gs1;
	}
	
	public void setGs1(boolean value)
	{
		this.gs1 = value;
	}
	
	private boolean gs1;
	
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
		// Zero and negative ratios throw IllegalArgumentException, and the previous value is kept.
		if (value <= 0f)
		 throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		
		this.aspectRatio = value;
	}
	
	/**
	 * Stays at 0f until set, because the package-private constructor assigns nothing; the counts
	 * and flags likewise start at 0 and false.
	 */
	private float aspectRatio;
	
	@Override
	public String toString()
	{
		// Reads the flags straight from their fields, giving text such as "Col: 2; Row: 3; 1.5;
		// 2D:True; GS1:False" from the formatter.
		return com.aspose.nodejs.barcode.internal.math.StringUtil.format("Col: {0}; Row: {1}; {2}; 2D:{3}; GS1:{4}", new Object[]{ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toIntText(getColumn()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toIntText(getRow()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getAspectRatio()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(twoDimensional), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(gs1) });
	}
	
	MatrixSettings()
	{
	}
	
	/**
	 * Starts from the same seed as CellLayout.computeHash and mixes column, row and aspect ratio
	 * the same way, then adds the two-dimensional and GS1 flags as 0 or 1.
	 */
	int computeHash()
	{
		int result = 579377932;
		result = (result * -1521134295) + IntFormatter.hash(getColumn());
		result = (result * -1521134295) + IntFormatter.hash(getRow());
		result = (result * -1521134295) + FloatComparer.hash(getAspectRatio());
		result = (result * -1521134295) + BooleanHelper.toInt(twoDimensional);
		result = (result * -1521134295) + BooleanHelper.toInt(gs1);
		return result;
	}
}
