/*
 * Writes each ARGB int as four bytes in red, green, blue, alpha order, which is the reverse of
 * RgbaReader's mapping.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;

public class RgbaWriter extends PixelWriterBase {
	public RgbaWriter(PixelRowProcessor sink) {
		super(sink);
	}

	@Override
	protected byte[] toBytes(int[] pixels) {
		byte[] target = new byte[pixels.length * 4];

		int o = 0;
		for (int p = 0; p < pixels.length; p++) {
			int current = pixels[p];

			// Alpha goes to the last byte of the group even though it is written first; the order
			// of the assignments does not matter, because each one targets a distinct slot.
			target[o + 3] = (byte) ((current >> 24) & 0xFF);
			target[o] = (byte) ((current >> 16) & 0xFF);
			target[o + 1] = (byte) ((current >> 8) & 0xFF);
			target[o + 2] = (byte) (current & 0xFF);

			o += 4;
		}

		return target;
	}
}
