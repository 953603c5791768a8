/*
 * Maps packed color ints back to one palette index byte each. It asks a ColorIndexCache, built
 * once over the palette, for each pixel's index.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorIndexCache;

public class PaletteWriter extends PixelWriterBase {
	private final PaletteSource palette;
	/**
	 * Created in the constructor from the same palette, so all lookups for this writer share one
	 * cache instance.
	 */
	private final ColorIndexCache indexer;

	public PaletteWriter(PixelRowProcessor sink, PaletteSource palette) {
		super(sink);

		this.palette = palette;
		indexer = new ColorIndexCache(this.palette);
	}

	@Override
	protected byte[] toBytes(int pixels[]) {
		byte[] target = new byte[pixels.length];

		for (int i = 0; i < pixels.length; i++) {
			int idx = indexer.getIndex(pixels[i]);
			// The cast keeps only the low 8 bits, so an index of 256 would be written as 0.
			target[i] = (byte) idx;
		}

		return target;
	}
}
