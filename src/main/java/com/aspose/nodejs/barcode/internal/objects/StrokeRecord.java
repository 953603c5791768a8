/*
 * Holds a slot index, stroke style, width and color in a fixed 20-byte layout: four ints, the
 * fourth a reserved word, then a 4-byte color. processRecord creates a Stroke from style and
 * width, pairs it with the color in a StylePen and stores it in the recorder slot at index.
 */
package com.aspose.nodejs.barcode.internal.objects;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.bitmap2.StylePen;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;

public final class StrokeRecord extends Block {
	int index;
	int strokeStyle;
	int strokeWidth;
	Color color;

	@Override
	public void setValues(final int[] newToOld) {
		this.index = lookup(newToOld, this.index);
	}

	@Override
	public void readData(final byte[] stream, int offset, final int options) throws RenderException, IOException {
		int p = offset;
		this.index = BinaryIO.readInt(stream, p);
		p += 4;
		this.strokeStyle = BinaryIO.readInt(stream, p);
		p += 4;
		this.strokeWidth = BinaryIO.readInt(stream, p);
		// Steps past the width and the 4-byte word after it, which is ignored on read and written
		// back as zero.
		p += 8;
		this.color = BinaryIO.readColor(stream, p);
		p += 4;
	}

	@Override
	public int getType() {
		return 38;
	}

	@Override
	public int getDataLength() {
		// Matches the four ints and the color written by writeData.
		return 20;
	}

	@Override
	public int writeData(byte[] outdata, int offset) {
		int p = offset;
		BinaryIO.writeInt(outdata, p, this.index);
		p += 4;
		BinaryIO.writeInt(outdata, p, this.strokeStyle);
		p += 4;
		BinaryIO.writeInt(outdata, p, this.strokeWidth);
		p += 4;
		BinaryIO.writeInt(outdata, p, 0);
		p += 4;
		BinaryIO.writeColor(outdata, p, this.color);
		p += 4;
		return p;
	}

	@Override
	public void processRecord(final EmfRecorder emf, final Metafile mf, final int recnum) throws RenderException {
		// Style and width alone decide the stroke; the pen applies the color.
		final Stroke stroke = StylePen.createStroke(this.strokeStyle, this.strokeWidth);
		final StylePen pen = new StylePen(stroke, this.color);
		emf.setObjectSlot(this.index, pen);
	}
}
