/*
 * Base for writers that copy planar source rows into an image's byte raster. write hands off to
 * writeRows, where each subclass fixes the channel order and conversion. rows holds one array per
 * channel, and each row is stride entries long.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;

public abstract class PlanarImageWriter
{
	public final int width;
	public final int height;
	protected final BufferedImage image;

	protected PlanarImageWriter(int width, int height, BufferedImage image)
	{
		this.width = width;
		this.height = height;
		this.image = image;
	}

	public void write(byte[][] rows, int stride)
	{
		this.writeRows(rows, stride);
	}

	protected abstract void writeRows(byte[][] rows, int stride);
}
