/*
 * Base for records that hold a slot index, a flags word and a bitmap stored as separate header and
 * pixel blocks. readData reads six ints and loads the bitmap from offsets relative to the record
 * start. writeData places the bitmap right after the 24 fixed bytes, at offset 32 from the record
 * start. processRecord wraps the decoded image in a TexturePen and stores it in the recorder slot;
 * subclasses supply only the type code.
 */
package com.aspose.nodejs.barcode.internal.objects;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.TexturePen;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;
import java.util.Arrays;

public abstract class ShapeRecord extends Block {
	int index;
	int flags;
	BmpImage shape;

	@Override
	public void readData(final byte[] stream, int offset, final int options) throws RenderException, IOException {
		// offsets in the record are relative to its 8-byte header
		final int base = offset - 8;
		int p = offset;
		this.index = BinaryIO.readInt(stream, p);
		p += 4;
		this.flags = BinaryIO.readInt(stream, p);
		p += 4;
		final int rawstart = BinaryIO.readInt(stream, p);
		p += 4;
		final int rawbytes = BinaryIO.readInt(stream, p);
		p += 4;
		final int pixstart = BinaryIO.readInt(stream, p);
		p += 4;
		final int pixbytes = BinaryIO.readInt(stream, p);
		p += 4;
		(this.shape = new BmpImage()).readDib(stream, base + rawstart, rawbytes, base + pixstart, pixbytes);
	}

	@Override
	public int getDataLength() {
		// 24 fixed bytes (six ints) plus the bitmap's total length; requires shape to be set.
		return 24 + this.shape.getLength();
	}

	@Override
	public void setValues(final int[] newToOld) {
		this.index = lookup(newToOld, this.index);
	}

	@Override
	public int writeData(byte[] stream, int offset) {
		final int base = offset - 8;
		int p = offset;
		BinaryIO.writeInt(stream, p, this.index);
		p += 4;
		BinaryIO.writeInt(stream, p, this.flags);
		p += 4;
		if (this.shape == null) {
			// Without a bitmap, all four offset and size fields are zero, so only 24 bytes are
			// written.
			Arrays.fill(stream, p, p + 16, (byte) 0);
			p += 16;
		} else {
			// Absolute position just past the record header and the 24 fixed bytes; the fields
			// store it minus base, which is 32. Example: header size 40 and payload 100 store 32,
			// 40, 72, 100.
			final int rawstart = base + 32;
			final int rawbytes = this.shape.getHeaderSize();
			final int pixstart = rawstart + rawbytes;
			final int pixbytes = this.shape.getPayloadSize();
			BinaryIO.writeInt(stream, p, rawstart - base);
			p += 4;
			BinaryIO.writeInt(stream, p, rawbytes);
			p += 4;
			BinaryIO.writeInt(stream, p, pixstart - base);
			p += 4;
			BinaryIO.writeInt(stream, p, pixbytes);
			p += 4;
			// Relies on p already equalling base + 32 here, so the bitmap lands where the stored
			// offsets point.
			p = this.shape.copyTo(stream, p);
		}
		return p;
	}

	@Override
	public void processRecord(final EmfRecorder emf, final Metafile mf, final int recnum) throws RenderException {
		// Needs a bitmap; the flags word plays no part in building the pen.
		final TexturePen texture = new TexturePen(this.shape.getImage());
		emf.setObjectSlot(this.index, texture);
	}

	public BmpImage getShape() {
		return this.shape;
	}
}
