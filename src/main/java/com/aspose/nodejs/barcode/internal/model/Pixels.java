package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

/** 
 A matrix primitive
*/
public class Pixels extends Primitive
{
	/** 
	 Gets or sets the width (in cells).
	*/
private int privateWidth;
	/** 
	 Gets or sets the width (in cells).
	*/
	public final int getWidth()
	{
		return privateWidth;
	}
	/** 
	 Gets or sets the width (in cells).
	*/
	public final void setWidth(int value)
	{
		// Width, height and depth are stored unchecked; nothing ties them to the count or the
		// indices.
		privateWidth = value;
	}

	/** 
	 Gets or sets the height (in cells).
	*/
private int privateHeight;
	/** 
	 Gets or sets the height (in cells).
	*/
	public final int getHeight()
	{
		return privateHeight;
	}
	/** 
	 Gets or sets the height (in cells).
	*/
	public final void setHeight(int value)
	{
		privateHeight = value;
	}

	/** 
	 Gets or sets the depth (in cells).
	*/
private int privateDepth;
	/** 
	 Gets or sets the depth (in cells).
	*/
	public final int getDepth()
	{
		return privateDepth;
	}
	/** 
	 Gets or sets the depth (in cells).
	*/
	public final void setDepth(int value)
	{
		privateDepth = value;
	}

	/** 
	 Gets or sets the buffer.
	*/
private PointF buffer = new PointF();
	/** 
	 Gets or sets the buffer.
	*/
	public final PointF getBuffer()
	{
		// Returns the held buffer. The field is never reassigned, so this is never null.
		return buffer;
	}
	/** 
	 Gets or sets the buffer.
	*/
public final void copyBufferTo(PointF value)
	{
		// Acts as the setter: copyTo is called on the argument with the held buffer as target,
		// keeping the same field instance.
		value.copyTo(buffer);
	}


	/** 
	 Gets or sets the count of items which define the matrix.
	*/
private int count;
	/** 
	 Gets or sets the count of items which define the matrix.
	*/
	public final void setCount(int value)
	{
		// Set independently of indices, so it can differ from the array length until setIndices
		// runs again.
		count = value;
	}
	public final int getCount()
	{
		return count;
	}

	/** 
	 Gets or sets the matrix data.
	*/
private int indices[];
	/** 
	 Gets or sets the matrix data.
	*/
	public final int[] getIndices()
	{
		return indices;
	}
	/** 
	 Gets or sets the matrix data.
	*/
	public final void setIndices(int[] value)
	{
indices = value;
		// Count follows the array length, replacing any earlier setCount; a null array throws
		// NullPointerException.
		count = value.length;
	}

	/** 
	 Gets or sets the lookup block.
	*/
private Placeholder lookup;
	/** 
	 Gets or sets the lookup block.
	*/
	public final Placeholder getLookup()
	{
		return lookup;
	}
	/** 
	 Gets or sets the lookup block.
	*/
	public final void setLookup(Placeholder value)
	{
		// Lookup and bundle start null and are held by reference.
		lookup = value;
	}

	/** 
	 Gets or sets the bundle.
	*/
private Bundle bundle;
	/** 
	 Gets or sets the bundle.
	*/
	public final Bundle getBundle()
	{
		return bundle;
	}
	/** 
	 Gets or sets the bundle.
	*/
	public final void setBundle(Bundle value)
	{
		bundle = value;
	}
}
