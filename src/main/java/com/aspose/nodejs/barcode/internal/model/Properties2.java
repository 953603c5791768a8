package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix;

/**
 * Every value is stored as given, with no range or consistency checks between fields.
 */
public class Properties2 extends Node2
{
private TransformMatrix privatePalette;
	public final TransformMatrix getPalette()
	{
		return privatePalette;
	}
	public final void setPalette(TransformMatrix value)
	{
		privatePalette = value;
	}
private int privateAlign;
	public final int getAlign()
	{
		return privateAlign;
	}
	public final void setAlign(int value)
	{
		privateAlign = value;
	}
private int privateIndent;
	public final int getIndent()
	{
		return privateIndent;
	}
	public final void setIndent(int value)
	{
		privateIndent = value;
	}
private int privateColumns;
	public final int getColumns()
	{
		return privateColumns;
	}
	public final void setColumns(int value)
	{
		// Columns and row count are independent; neither is derived from the other or from the
		// region.
		privateColumns = value;
	}
private float privateSpacing;
	public final float getSpacing()
	{
		return privateSpacing;
	}
	public final void setSpacing(float value)
	{
		// Spacing and weight are floats, while padding, indent and offset are whole numbers.
		privateSpacing = value;
	}
private int privateRowCount;
	public final int getRowCount()
	{
		return privateRowCount;
	}
	public final void setRowCount(int value)
	{
		privateRowCount = value;
	}
private int privatePadding;
	public final int getPadding()
	{
		return privatePadding;
	}
	public final void setPadding(int value)
	{
		privatePadding = value;
	}
private float privateWeight;
	public final float getWeight()
	{
		return privateWeight;
	}
	public final void setWeight(float value)
	{
		privateWeight = value;
	}
private Coefficients privateCoefficients;
	public final Coefficients getCoefficients()
	{
		return privateCoefficients;
	}
	public final void setCoefficients(Coefficients value)
	{
		privateCoefficients = value;
	}
private int privateOffset;
	public final int getOffset()
	{
		return privateOffset;
	}
	public final void setOffset(int value)
	{
		privateOffset = value;
	}
private Coefficients2 privateSource;
	public final Coefficients2 getSource()
	{
		return privateSource;
	}
	public final void setSource(Coefficients2 value)
	{
		// Coefficients and source are different types, set separately; both start null.
		privateSource = value;
	}
private Region privateRegion;
	public final Region getRegion()
	{
		return privateRegion;
	}
	public final void setRegion(Region value)
	{
		privateRegion = value;
	}
private Holder privateAnchor;
	public final Holder getAnchor()
	{
		return privateAnchor;
	}
	public final void setAnchor(Holder value)
	{
		// TransformMatrix, region and anchor are held by reference and may be null.
		privateAnchor = value;
	}
}
