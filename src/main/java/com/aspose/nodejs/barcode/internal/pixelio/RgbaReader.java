/*
 * Packs four bytes per pixel, stored as red, green, blue, alpha, into ARGB ints, moving the fourth
 * byte into the top 8 bits.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;

public class RgbaReader extends PixelReaderBase {
	public RgbaReader(ScanlineWriter next, PngOptions settings) {
		super(next, settings);

	}

	@Override
	protected int[] toInts(byte[] rows) {
		int[] target = new int[rows.length / 4];

		int o = 0;
		for (int p = 0; p < rows.length; p += 4) {
			// Example: bytes 1, 2, 3, 4 give 0x04010203, with alpha taken from offset p + 3.
			target[o] = ((rows[p + 3] & 0xFF) << 24) | ((rows[p] & 0xFF) << 16) | ((rows[p + 1] & 0xFF) << 8)
					| (rows[p + 2] & 0xFF);

			o++;
		}

		return target;
	}
}
