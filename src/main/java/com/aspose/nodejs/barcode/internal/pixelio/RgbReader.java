/*
 * Packs three bytes per pixel, red, green and blue, into opaque ARGB ints.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;

public class RgbReader extends PixelReaderBase {
	public RgbReader(ScanlineWriter next, PngOptions settings) {
		super(next, settings);

	}

	@Override
	protected int[] toInts(byte[] rows) {
		int[] target = new int[rows.length / 3];

		int o = 0;
		for (int p = 0; p < rows.length; p += 3) {
			// Alpha is always 255. For example, bytes 10, 20, 30 give 0xFF0A141E; a trailing
			// partial pixel is dropped.
			target[o] = (255 << 24) | ((rows[p] & 0xFF) << 16) | ((rows[p + 1] & 0xFF) << 8) | (rows[p + 2] & 0xFF);

			o++;
		}

		return target;
	}
}
