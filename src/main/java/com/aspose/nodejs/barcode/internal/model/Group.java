package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

/** 
 Represents a group of items.
*/
public class Group extends Unit
{
	/** 
	 Gets the number of children.
	*/
private int privateCount;
	/** 
	 Gets the number of children.
	*/
	public final int getCount()
	{
		return privateCount;
	}
	/** 
	 Sets the number of children.
	*/
	public final void setCount(int value)
	{
		// Count is stored apart from items and is not kept equal to the array's length.
		privateCount = value;
	}

	/** 
	 Gets the items included into the group.
	*/
private ImageCodec[] items;
	/** 
	 Gets the items included into the group.
	*/
	public final ImageCodec[] getItems()
	{
		return items;
	}
	/** 
	 Sets the items included into the group.
	*/
	public final void setItems(ImageCodec[] value)
	{
		// The array is held by reference and may be null.
		items = value;
	}
}
