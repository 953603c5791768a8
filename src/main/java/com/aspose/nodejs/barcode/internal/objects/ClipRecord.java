/*
 * Holds a pen definition (slot index, line style, width, fill spec, dash values and an optional
 * bitmap) and converts it between bytes and a StylePen. readData and writeData share one layout:
 * seven ints, the fill spec, a counted int array, then the bitmap header and pixels. The bitmap
 * sits at offsets measured from the record start, eight bytes before the data. processRecord
 * builds the StylePen and stores it in the recorder's object slot at index.
 */
package com.aspose.nodejs.barcode.internal.objects;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.StylePen;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.FillSpec;
import com.aspose.nodejs.barcode.internal.graphics2.PenState;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;

public final class ClipRecord extends Block {
	/**
	 * Object slot the pen is stored in; setValues remaps it when slots are renumbered.
	 */
	int index;
	int style;
	int width;
	FillSpec data;
	int[] values;
	BmpImage clip;

	public ClipRecord() {
	}

	/**
	 * Copies style, width, paint and dash array from the pen; no bitmap is attached on this path.
	 */
	public ClipRecord(final PenState pen, final int index) {
		this.index = index;
		this.data = pen.getPaint();
		this.clip = null;
		this.style = pen.getLineStyle();
		this.width = pen.getLineWidth();
		this.values = pen.getDashArray();
	}

	@Override
	public void setValues(final int[] newToOld) {
		this.index = lookup(newToOld, this.index);
	}

	@Override
	public void readData(final byte[] stream, int offset, final int options) throws RenderException, IOException {
		// Stored offsets count from the record start, which sits eight bytes before the data.
		final int base = offset - 8;
		int p = offset;
		this.index = BinaryIO.readInt(stream, p);
		p += 4;
		final int rawstart = BinaryIO.readInt(stream, p);
		p += 4;
		final int rawbytes = BinaryIO.readInt(stream, p);
		p += 4;
		final int pixstart = BinaryIO.readInt(stream, p);
		p += 4;
		final int pixbytes = BinaryIO.readInt(stream, p);
		p += 4;
		this.style = BinaryIO.readInt(stream, p);
		p += 4;
		this.width = BinaryIO.readInt(stream, p);
		p += 4;
		this.data = new FillSpec();
		p += this.data.readFull(stream, p);
		final int numvalues = BinaryIO.readInt(stream, p);
		p += 4;
		this.values = new int[numvalues];
		for (int n = 0; n < numvalues; n += 1) {
			this.values[n] = BinaryIO.readInt(stream, p);
			p += 4;
		}
		// A zero start offset means no bitmap, which is also what writeData writes when clip is
		// null, so clip stays null.
		if (rawstart > 0) {
			(this.clip = new BmpImage()).readDib(stream, base + rawstart, rawbytes, base + pixstart, pixbytes);
		}
	}

	@Override
	public int getType() {
		return 95;
	}

	@Override
	public int getDataLength() {
		final int numvalues = (this.values != null) ? this.values.length : 0;
		// The fixed part is 32 bytes: seven ints plus the dash count. Example: a 12-byte fill
		// spec, two values and no clip give 32 + 12 + 8 = 52.
		return 32 + ((this.data != null) ? this.data.getFullSize() : 0) + numvalues * 4 + ((this.clip != null) ? this.clip.getLength() : 0);
	}

	@Override
	public int writeData(byte[] outdata, int offset) {
		final int base = offset - 8;
		int p = offset;
		BinaryIO.writeInt(outdata, p, this.index);
		p += 4;
		int rawstart = 0;
		int rawbytes = 0;
		int pixstart = 0;
		int pixbytes = 0;
		if (this.clip != null) {
			// Offset from the record start: the fixed 32 bytes and the variable parts, plus 8 for
			// the header before offset. Example: fill size 12 and two values give 32 + 12 + 8 + 8
			// = 60, and the pixels start at 60 plus the header size.
			rawstart = 32 + ((this.data != null) ? this.data.getFullSize() : 0) + ((this.values != null) ? this.values.length : 0) * 4 + 8;
			rawbytes = this.clip.getHeaderSize();
			pixstart = rawstart + rawbytes;
			pixbytes = this.clip.getPayloadSize();
		}
		BinaryIO.writeInt(outdata, p, rawstart);
		p += 4;
		BinaryIO.writeInt(outdata, p, rawbytes);
		p += 4;
		BinaryIO.writeInt(outdata, p, pixstart);
		p += 4;
		BinaryIO.writeInt(outdata, p, pixbytes);
		p += 4;
		BinaryIO.writeInt(outdata, p, this.style);
		p += 4;
		BinaryIO.writeInt(outdata, p, this.width);
		p += 4;
		// The fill spec is written unconditionally, so data must be set before writing.
		p = this.data.writeFull(outdata, p);
		if (this.values != null) {
			BinaryIO.writeInt(outdata, p, this.values.length);
			p += 4;
			for (int n = 0; n < this.values.length; n += 1) {
				BinaryIO.writeInt(outdata, p, this.values[n]);
				p += 4;
			}
			if (rawstart > 0) {
				// The bitmap goes to its absolute position base + rawstart, and p becomes the
				// position copyTo returns.
				p = this.clip.copyTo(outdata, base + rawstart);
			}
		} else {
			BinaryIO.writeInt(outdata, p, 0);
			p += 4;
		}
		return p;
	}

	@Override
	protected void processRecord(final EmfRecorder emf, final Metafile mf, final int recnum) throws RenderException {
		// The bitmap and dash values go into the pen as they stand; clip may be null here.
		final StylePen pen = new StylePen(this.style, this.width, this.data, this.values, this.clip);
		emf.setObjectSlot(this.index, pen);
	}

	public BmpImage getClip() {
		return this.clip;
	}
}
