/*
 * Holds a slot index, a FontInfo header and trailing raw bytes. readData takes the index, lets
 * FontInfo parse its part, then keeps every remaining byte up to position options as payload;
 * writeData emits them in the same order. processRecord builds a FontSpec from the header alone
 * and stores it in the recorder slot, so the payload is only carried through.
 */
package com.aspose.nodejs.barcode.internal.objects;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.FontSpec;
import com.aspose.nodejs.barcode.internal.graphics2.FontInfo;
import com.aspose.nodejs.barcode.internal.graphics2.FontRecord;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;

public final class PayloadRecord extends Block {
	int index;
	FontInfo header;
	byte[] payload;

	public PayloadRecord() {
	}

	/**
	 * Built from a font record with an empty payload, so its data length is just the index plus
	 * the header size.
	 */
	public PayloadRecord(final FontRecord fontRecord, final int id) {
		this.index = id;
		this.header = new FontInfo(fontRecord);
		this.payload = new byte[0];
	}

	@Override
	public void readData(final byte[] stream, int offset, final int options) throws RenderException, IOException {
		int p = offset;
		this.index = BinaryIO.readInt(stream, p);
		p += 4;
		this.header = new FontInfo();
		p += this.header.read(stream, p);
		// Here options marks the end position of the data, so the payload length is options minus
		// the position after the header. For example, an end of 120 and a header ending at 104
		// give 16 bytes.
		this.payload = new byte[options - p];
		System.arraycopy(stream, p, this.payload, 0, options - p);
	}

	@Override
	public void setValues(final int[] newToOld) {
		this.index = lookup(newToOld, this.index);
	}

	@Override
	public int getType() {
		return 82;
	}

	@Override
	public int getDataLength() {
		// Both header and payload must be set, as they are after either constructor path followed
		// by readData.
		return this.header.getSize() + 4 + this.payload.length;
	}

	@Override
	public void processRecord(final EmfRecorder emf, final Metafile mf, final int recnum) throws RenderException {
		final FontSpec font = new FontSpec(emf, this.header);
		emf.setObjectSlot(this.index, font);
	}

	@Override
	public int writeData(byte[] stream, int offset) {
		int p = offset;
		BinaryIO.writeInt(stream, p, this.index);
		p += 4;
		p = this.header.write(stream, p);
		System.arraycopy(this.payload, 0, stream, p, this.payload.length);
		p += this.payload.length;
		return p;
	}
}
