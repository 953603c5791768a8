/*
 * Holds a slot index and a FillSpec, read and written as a 4-byte index followed by the fill
 * spec's full encoding. processRecord turns the spec into a fill via createFill and stores it in
 * the recorder slot at index. setValues remaps that index when slots are renumbered.
 */
package com.aspose.nodejs.barcode.internal.objects;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.FillSpec;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;

public final class DataRecord extends Block {
	int index;
	FillSpec data;

	public DataRecord() {
	}

	public DataRecord(final FillSpec data, final int arg) {
		this.index = arg;
		this.data = data;
	}

	@Override
	public void readData(final byte[] stream, int offset, final int options) throws RenderException, IOException {
		int p = offset;
		this.index = BinaryIO.readInt(stream, p);
		p += 4;
		this.data = new FillSpec();
		p += this.data.readFull(stream, p);
	}

	@Override
	public void setValues(final int[] newToOld) {
		this.index = lookup(newToOld, this.index);
	}

	@Override
	public int getType() {
		return 39;
	}

	@Override
	public int getDataLength() {
		// Assumes data is set: 4 bytes for the index plus the spec's encoded size.
		return 4 + this.data.getFullSize();
	}

	@Override
	public int writeData(byte[] stream, int offset) {
		int p = offset;
		BinaryIO.writeInt(stream, p, this.index);
		p += 4;
		// writeFull returns the new position rather than a byte count, unlike readFull in
		// readData, whose result is added to p.
		p = this.data.writeFull(stream, p);
		return p;
	}

	@Override
	public void processRecord(final EmfRecorder emf, final Metafile mf, final int recnum) throws RenderException {
		emf.setObjectSlot(this.index, this.data.createFill());
	}
}
