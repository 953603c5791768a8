/*
 * Base of the readers that turn raw row bytes into packed ARGB ints and pass them on. Subclasses
 * supply toInts, and both process paths call it before writing the result, with copies of the
 * rectangle and the two points, to the next ScanlineWriter.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

public abstract class PixelReaderBase implements PixelRowProcessor {
	/**
	 * Receives every converted row; set once in the constructor.
	 */
	private ScanlineWriter next = null;
	private PngOptions settings = null;

	public PixelReaderBase(ScanlineWriter next, PngOptions settings) {
		this.next = next;
		this.settings = settings;

	}

	@Override
	public void process(ImageCodec rect, byte[] rows, IntPoint dpi, IntPoint pixelsPerRow) {
		int[] pixels = toInts(rows);

		// The rectangle and both points are passed as deep copies or copies, so the next writer
		// cannot change the caller's objects.
		this.next.write(rect.deepClone(), pixels, dpi.copy(), pixelsPerRow.copy());
	}

	@Override
	public void processWithContext(ImageCodec rect, byte[] rows, IntPoint dpi, IntPoint pixelsPerRow,
			ColorOptions options) {
		int[] pixels = null;

		// A null options value takes the plain toInts path. A subclass that does not override the
		// options form reads the rows as toInts does.
		if (options == null)
			pixels = toInts(rows);
		else
			pixels = toInts(rows, options);

		this.next.write(rect.deepClone(), pixels, dpi.copy(), pixelsPerRow.copy());
	}

	/**
	 * Converts raw bytes to one packed ARGB int per pixel; the number of bytes per pixel depends
	 * on the subclass.
	 */
	protected abstract int[] toInts(byte[] row);

	/**
	 * The default ignores the options; PaletteReader overrides it to handle out-of-range indices.
	 */
	protected int[] toInts(byte[] rows, ColorOptions options) {
		return toInts(rows);
	}

	/**
	 * Scales each big-endian 16-bit sample to 8 bits with rounding, producing one output byte per
	 * input pair.
	 */
	private byte[] downsample16(byte[] rows) {
		ByteStream builder = new ByteStream();

		/* scale each 16-bit big-endian sample to 8 bits */
		for (int i = 0; i < rows.length; i += 2) {
			int value = (((rows[i] & 0xFF) << 8) | (rows[i + 1] & 0xFF));
			int normalized = (value & 0xFFFF);

			// Example: 0x8000 = 32768 gives 32768 * 255 / 65535 = 127.50, and adding 0.5 then
			// flooring gives 128; 0xFFFF gives 255.
			int v1 = (int) MathHelper.floor(((normalized * 0xFF) / (double) 0xFFFF) + 0.5);

			builder.writeByte((byte) v1);
		}

		return builder.toArray();
	}
}
