package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;

public class Wrapper extends Node2
{
private Canvas canvas = new Canvas();
	public final Canvas getCanvas()
	{
		// Reads and writes both go through copy(); a null argument to the setter throws.
		return this.canvas.copy();
	}
	public final void setCanvas(Canvas value)
	{
		this.canvas = value.copy();
	}
}
