/*
 * Base of the writers that turn packed ARGB ints into raw row bytes. write converts with the
 * subclass's toBytes and passes the bytes, with copies of the rectangle and points, to a
 * PixelRowProcessor such as PngFilter.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

public abstract class PixelWriterBase implements ScanlineWriter {
	private final PixelRowProcessor sink;

	public PixelWriterBase(PixelRowProcessor sink) {
		this.sink = sink;
	}

	@Override
	public void write(ImageCodec bounds, int pixels[], IntPoint p, IntPoint size) {
		// Conversion runs before the sink call, so the sink only sees bytes already in the
		// subclass's layout.
		this.sink.process(bounds.deepClone(), toBytes(pixels), p.copy(), size.copy());
	}

	protected abstract byte[] toBytes(int pixels[]);
}
