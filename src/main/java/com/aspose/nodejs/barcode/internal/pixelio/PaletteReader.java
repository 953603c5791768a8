/*
 * Turns palette index bytes into packed color ints by looking each index up in a PaletteSource.
 * The plain form looks up every index. The ColorOptions form picks how indices at or beyond the
 * palette count are handled, based on the padding value, and any other padding value falls back to
 * the plain form.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;

public class PaletteReader extends PixelReaderBase {
	/**
	 * Source of the colors; getAlpha(index) supplies the int stored for each index in both
	 * conversion paths.
	 */
	private final PaletteSource palette;

	public PaletteReader(ScanlineWriter next, PaletteSource palette, PngOptions settings) {
		super(next, settings);

		this.palette = palette;
	}

	@Override
	protected int[] toInts(byte[] source) {
		int[] target = new int[source.length];

		for (int i = 0; i < source.length; i++) {
			// The mask makes the index 0..255, so byte 0xFF looks up entry 255 rather than -1.
			int index = (source[i] & 0xFF);
			target[i] = this.palette.getAlpha(index);
		}

		return target;
	}

	@Override
	protected int[] toInts(byte[] source, ColorOptions options) {
		int[] target = new int[source.length];

		// Transform options
		int backgroundColor = options.getBackgroundColor() != 0 ? options.getBackgroundColor() : palette.getAlpha(0);
		// Used to decide which indices count as outside the palette. For example, with 16 entries,
		// index 16 and higher are out of range.
		int paletteCount = palette.getCount();

		switch (options.getPadding()) {
		case 1:
			// stops at the first index outside the palette
			for (int i = 0; i < source.length; i++) {
				// Breaking leaves this slot and every later slot at 0. For example, with 4
				// entries, indices 1, 2, 9, 3 give two colors followed by two zeros.
				if ((source[i] & 0xFF) >= paletteCount)
					break;
				target[i] = this.palette.getAlpha(source[i] & 0xFF);
			}

			break;
		case 2:
			// indices outside the palette take the background color
			for (int i = 0; i < source.length; i++) {
				// With 4 entries, indices 1, 9 give color 1 and then the background, which is the
				// options value when it is nonzero and otherwise palette entry 0.
				if ((source[i] & 0xFF) < paletteCount)
					target[i] = this.palette.getAlpha(source[i] & 0xFF);
				else
					target[i] = backgroundColor;
			}

			break;
		default:
			// Padding values other than 1 and 2 ignore the background and the palette count.
			return toInts(source);
		}

		return target;
	}
}
