package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix;

/** 
 Provides the palette, item and metrics for an individual layer.
*/
public class Bundle extends Node2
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
		// TransformMatrix, item and metrics all start null and are held by reference.
		privatePalette = value;
	}

	/** 
	 Gets or sets the item.
	*/
private Samples item;
	/** 
	 Gets or sets the item.
	*/
	public final Samples getItem()
	{
		return item;
	}
	/** 
	 Gets or sets the item.
	*/
	public final void setItem(Samples value)
	{
		item = value;
	}

	/** 
	 Gets or sets the metrics.
	*/
private Metrics metrics;
	/** 
	 Gets or sets the metrics.
	*/
	public final Metrics getMetrics()
	{
		return metrics;
	}
	/** 
	 Gets or sets the metrics.
	*/
	public final void setMetrics(Metrics value)
	{
		// Null is accepted; nothing here requires the metrics to match the palette or item.
		metrics = value;
	}
}
