/*
 * Replaces each palette index with the matching index of another palette while keeping the source
 * pixel layout; the parent builds and applies the index map.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.RowFilter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Rewrites palette indexes for another palette of the same depth; the output keeps the source
 * format.
 */
public class IndexedRemapper extends MultiGroupPaletteRemapper
{
	public IndexedRemapper(int width, int height, int srcLineSize, PaletteSource srcPalette, PixelFormat srcFormat, ImageCodec codec, int destLineSize, PaletteSource destPalette, int pixelsConversionHint, RowFilter rowFilter, int fallbackIndex)
	{
		// srcFormat is passed as both the source and the destination format, so the output keeps
		// the source's layout.
		super(width, height, srcLineSize, srcPalette, srcFormat, codec.copy(), destLineSize, destPalette, srcFormat, pixelsConversionHint, rowFilter, fallbackIndex);
	}
}
