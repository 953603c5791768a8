/*
 * Expands interleaved gray-and-alpha byte pairs into packed ARGB ints. The gray byte is copied
 * into red, green and blue, and the second byte of each pair becomes alpha.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;

public class GrayAlphaReader extends PixelReaderBase {
	public GrayAlphaReader(ScanlineWriter next, PngOptions settings) {
		super(next, settings);

	}

	@Override
	protected int[] toInts(byte[] source) {
		int[] target = new int[source.length / 2];

		int o = 0;
		for (int p = 0; p < source.length; p += 2) {
			// The first byte of each pair is gray and the second is alpha, so the pair 0x80, 0x40
			// becomes 0x40808080. An odd trailing byte is never read, because the target has
			// length/2 slots.
			target[o] = (source[p + 1] & 0xFF) << 24 | (source[p] & 0xFF) << 16 | (source[p] & 0xFF) << 8 | (source[p] & 0xFF);

			o++;
		}

		return target;
	}
}
