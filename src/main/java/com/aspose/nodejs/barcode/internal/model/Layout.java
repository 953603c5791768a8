package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;

/** 
 Provides the layout for matrix building.
*/
public final class Layout extends Primitive
{
	/** 
	 Gets or sets the coordinate X.
	*/
private int privateX;
	/** 
	 Gets or sets the coordinate X.
	*/
	public final int getX()
	{
		return privateX;
	}
	/** 
	 Gets or sets the coordinate X.
	*/
	public final void setX(int value)
	{
		privateX = value;
	}

	/** 
	 Gets or sets the coordinate Y.
	*/
private int privateY;
	/** 
	 Gets or sets the coordinate Y.
	*/
	public final int getY()
	{
		return privateY;
	}
	/** 
	 Gets or sets the coordinate Y.
	*/
	public final void setY(int value)
	{
		privateY = value;
	}

	/** 
	 Gets or sets the container to be rendered (optional).
	*/
private Container2 privateContainer;
	/** 
	 Gets or sets the container to be rendered (optional).
	*/
	public final Container2 getContainer()
	{
		return privateContainer;
	}
	/** 
	 Gets or sets the container to be rendered (optional).
	*/
	public final void setContainer(Container2 value)
	{
		// Optional: null is accepted and is the starting value.
		privateContainer = value;
	}

	/** 
	 Gets or sets the canvas.
	*/
private FloatRectangle canvas = new FloatRectangle();
	/** 
	 Gets or sets the canvas.
	*/
	public final FloatRectangle getCanvas()
	{
		// Returns the held canvas. The field is set at construction and never reassigned, so this
		// is never null.
		return canvas;
	}
	/** 
	 Gets or sets the canvas.
	*/
	public final void copyCanvasTo(FloatRectangle value)
	{
		// Acts as the setter: copyTo is called on the argument with the held canvas as target, and
		// the field reference is never replaced.
		value.copyTo(canvas);
	}

	/** 
	 Gets or sets the number of columns.
	*/
private int privateColumns;
	/** 
	 Gets or sets the number of columns.
	*/
	public final int getColumns()
	{
		return privateColumns;
	}
	/** 
	 Gets or sets the number of columns.
	*/
	public final void setColumns(int value)
	{
		// Columns and rows are stored unchecked; zero or negative counts are accepted here.
		privateColumns = value;
	}

	/** 
	 Gets or sets the number of rows.
	*/
private int privateRows;
	/** 
	 Gets or sets the number of rows.
	*/
	public final int getRows()
	{
		return privateRows;
	}
	/** 
	 Gets or sets the number of rows.
	*/
	public final void setRows(int value)
	{
		privateRows = value;
	}

	/** 
	 Gets or sets the padding.
	*/
private int privatePadding;
	/** 
	 Gets or sets the padding.
	*/
	public final int getPadding()
	{
		return privatePadding;
	}
	/** 
	 Gets or sets the padding.
	*/
	public final void setPadding(int value)
	{
		// Padding and spacing are independent of each other and of the grid size.
		privatePadding = value;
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
}
