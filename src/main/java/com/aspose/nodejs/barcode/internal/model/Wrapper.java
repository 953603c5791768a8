/*
 * Passes the canvas through copy() both on get and on set, rather than handing out or keeping the
 * caller's reference.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;

public class Wrapper extends Node2
{
private FloatRectangle canvas = new FloatRectangle();
	public final FloatRectangle getCanvas()
	{
		return this.canvas.copy();
	}
	public final void setCanvas(FloatRectangle value)
	{
		this.canvas = value.copy();
	}
}
