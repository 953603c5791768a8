package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix;

/** 
 A container.
*/
public final class Container2 extends Node2
{
	/** 
	 Gets or sets the palette.
	*/
private TransformMatrix privatePalette;
	/** 
	 Gets or sets the palette.
	*/
	public final TransformMatrix getPalette()
	{
		return privatePalette;
	}
	/** 
	 Gets or sets the palette.
	*/
	public final void setPalette(TransformMatrix value)
	{
		privatePalette = value;
	}

	/** 
	 Gets or sets the items (0: header, 1: trailer)
	*/
private Samples[] items;
	/** 
	 Gets or sets the items (0: header, 1: trailer)
	*/
	public final Samples[] getItems()
	{
		return items;
	}
	/** 
	 Gets or sets the items (0: header, 1: trailer)
	*/
	public final void setItems(Samples[] value)
	{
		items = value;
	}

	/** 
	 Gets the header.
	*/
	public final IndexedSamples getHeaderItem()
	{
		// Returns null when items is unset. Otherwise items needs at least one element, and slot 0
		// must be IndexedSamples or the cast throws.
		if (getItems() != null)
		{
			return (IndexedSamples)getItems()[0];
		}

		return null;
	}

	/** 
	 Gets the trailer.
	*/
	public final WeightedSamples getTrailerItem()
	{
		if (getItems() != null)
		{
			// Needs at least two items; a shorter array throws ArrayIndexOutOfBoundsException.
			return (WeightedSamples)getItems()[1];
		}

		return null;
	}

	/** 
	 Gets the first item as weighted samples.
	*/
	public final WeightedSamples getLeadItem()
	{
		if (getItems() != null)
		{
			// Reads slot 0, like the header getter, but as WeightedSamples; the cast throws if
			// slot 0 is not one.
			return (WeightedSamples)getItems()[0];
		}

		return null;
	}


}
