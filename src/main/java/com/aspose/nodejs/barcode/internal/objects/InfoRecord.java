/*
 * Holds a slot index and a ColorPalette, read and written as a 4-byte index followed by the
 * palette bytes, with the index remappable through setValues. This class only parses and
 * serializes; it defines no playback step.
 */
package com.aspose.nodejs.barcode.internal.objects;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.ColorPalette;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;

public final class InfoRecord extends Block {
	int index;
	ColorPalette info;

	@Override
	public void readData(final byte[] stream, int offset, final int options) throws RenderException, IOException {
		int p = offset;
		this.index = BinaryIO.readInt(stream, p);
		p += 4;
		this.info = new ColorPalette();
		p += this.info.readPalette(stream, p);
	}

	@Override
	public void setValues(final int[] newToOld) {
		this.index = lookup(newToOld, this.index);
	}

	@Override
	public int getType() {
		return 49;
	}

	@Override
	public int getDataLength() {
		// A record whose palette was never read reports just the 4-byte index.
		return 4 + ((this.info != null) ? this.info.getSize() : 0);
	}

	@Override
	public int writeData(byte[] stream, int offset) {
		int p = offset;
		BinaryIO.writeInt(stream, p, this.index);
		p += 4;
		p = this.info.writePalette(stream, p);
		return p;
	}
}
