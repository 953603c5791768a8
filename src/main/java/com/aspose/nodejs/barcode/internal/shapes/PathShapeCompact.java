/*
 * Path record whose points are stored as 8-byte pairs, followed by one op byte per point, after 16
 * bytes of bounds and a 4-byte count. Reading and writing share this order, and drawing comes from
 * PathShape.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Point;
import java.io.IOException;

public final class PathShapeCompact extends PathShape {
	@Override
	public void readData(final byte[] stream, int offset, final int options) throws RenderException, IOException {
		int p = offset;
		this.bounds = BinaryIO.readRectangle(stream, p);
		p += 16;
		final int numparts = BinaryIO.readInt(stream, p);
		p += 4;
		// Each part takes 9 bytes after the 20-byte fixed part, so a data length of 38 allows at
		// most 2 parts; negative counts are rejected too.
		if (numparts < 0 || numparts > (options - 20) / 9) {
			throw new IOException("Error reading points");
		}
		this.ops = new byte[numparts];
		this.points = new Point[numparts];
		for (int n = 0; n < numparts; n += 1) {
			this.points[n] = BinaryIO.readPoint(stream, p);
			p += 8;
		}
		for (int n = 0; n < numparts; n += 1) {
			this.ops[n] = stream[p];
			++p;
		}
	}

	@Override
	public int getType() {
		return 56;
	}

	@Override
	public int getDataLength() {
		// Example: 3 parts give 20 + 27 = 47 bytes.
		return 20 + ((this.points != null) ? this.points.length : 0) * 9;
	}

	@Override
	public int writeData(byte[] outdata, int offset) {
		int p = offset;
		BinaryIO.writeRectangle(outdata, p, this.bounds);
		p += 16;
		final int numparts = (this.points != null) ? this.points.length : 0;
		BinaryIO.writeInt(outdata, p, numparts);
		p += 4;
		for (int j = 0; j < numparts; j += 1) {
			BinaryIO.writePoint(outdata, p, this.points[j]);
			p += 8;
		}
		for (int j = 0; j < numparts; j += 1) {
			// Assumes ops has at least as many entries as points.
			outdata[p] = this.ops[j];
			++p;
		}
		return p;
	}
}
