/*
 * Passes each row area and its pixel buffer straight to the raster's setPixelRegion, ignoring both
 * position arguments.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;

public class RowWriterAdapter implements ScanlineWriter
{
	private final RasterImage raster;

	public RowWriterAdapter(RasterImage raster)
	{
		this.raster = raster;
	}

	@Override
	public void write(ImageCodec rowArea, int[] buffer, IntPoint pos, IntPoint destRasterPos)
	{
		this.raster.setPixelRegion(rowArea.copy(), buffer);
	}

}
