/*
 * Decodes one record body into a RenderState in a fixed order of Int32 and Single fields, then two
 * PointF brush values, then optional parts chosen by flag bits.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.RenderState;

class BlockReader
{
	public static RenderState read(BinaryReader reader)
	{
		RenderState state = new RenderState();
		state.setLeft(reader.readInt32());
		state.setTop(reader.readInt32());
		state.setAngle(reader.readSingle());
		state.setRight(reader.readInt32());
		state.setBottom(reader.readInt32());
		state.setGap(reader.readInt32());
		state.setOpacity(reader.readSingle());
		state.setRatio(reader.readSingle());
		state.copyFillBrushTo(PointFReader.readPointF(reader));
		state.copyStrokeBrushTo(PointFReader.readPointF(reader));
		// The left value doubles as the selection flags, so it must be read first: bit 0 adds a
		// Descriptor and bit 1 a pen entry, e.g. left 3 reads both.
		state.setFrame(new FlagReader2(state.getLeft()).read(reader));
		return state;
	}
}
