/*
 * Expands one byte per pixel into an opaque ARGB int by repeating the gray value in all three
 * color channels.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;

public class GrayReader extends PixelReaderBase {
	public GrayReader(ScanlineWriter next, PngOptions settings) {
		super(next, settings);

	}

	@Override
	protected int[] toInts(byte[] source) {
		int[] target = new int[source.length];

		for (int p = 0; p < source.length; p++) {
			// Alpha is always 255 here, so byte 0x10 becomes 0xFF101010.
			target[p] = (255) << 24 | (source[p] & 0xFF) << 16 | (source[p] & 0xFF) << 8 | (source[p] & 0xFF);
		}

		return target;
	}
}
