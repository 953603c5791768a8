/*
 * Base for records laid out as 16 bytes of bounds, a 4-byte point count and 8 bytes per point.
 * Subclasses choose the type code and the drawing call.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PointedShape extends Block {
	Rectangle bounds;
	Point[] points;

	@Override
	public void readData(byte[] stream, int offset, final int options) throws RenderException, IOException {
		int p = offset;
		this.bounds = BinaryIO.readRectangle(stream, p);
		p += 16;
		final int numpoints = BinaryIO.readInt(stream, p);
		p += 4;
		// Rejects negative counts and more points than fit. With a data length of 52, at most (52
		// - 20) / 8 = 4 points are allowed.
		if (numpoints < 0 || numpoints > (options - 20) / 8) {
			throw new IOException("Error reading points");
		}
		this.points = new Point[numpoints];
		for (int i = 0; i < numpoints; i += 1) {
			this.points[i] = BinaryIO.readPoint(stream, p);
			p += 8;
		}
	}

	@Override
	public int getDataLength() {
		// A null array counts as zero points, matching what writeData writes.
		return ((this.points != null) ? this.points.length : 0) * 8 + 20;
	}

	@Override
	public int writeData(byte[] outdata, int offset) {
		int p = offset;
		final int numpoints = (this.points != null) ? this.points.length : 0;
		BinaryIO.writeRectangle(outdata, p, this.bounds);
		p += 16;
		BinaryIO.writeInt(outdata, p, numpoints);
		p += 4;
		for (int i = 0; i < numpoints; i += 1) {
			BinaryIO.writePoint(outdata, p, this.points[i]);
			p += 8;
		}
		return p;
	}
}
