/*
 * Writes each packed ARGB int as three bytes in red, green, blue order, dropping alpha.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;

public class RgbWriter extends PixelWriterBase {
	public RgbWriter(PixelRowProcessor sink) {
		super(sink);

	}

	@Override
	protected byte[] toBytes(int[] pixels) {
		byte[] target = new byte[pixels.length * 3];

		int o = 0;
		for (int p = 0; p < pixels.length; p++) {
			int current = pixels[p];

			// The shifts and masks take bits 16..23, 8..15 and 0..7 of the int; bits 24..31, which
			// hold alpha, are never read.
			target[o] = (byte) ((current >> 16) & 0xFF);
			target[o + 1] = (byte) ((current >> 8) & 0xFF);
			target[o + 2] = (byte) (current & 0xFF);

			o += 3;
		}

		return target;
	}
}
