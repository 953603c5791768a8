/*
 * Decodes a GraphicsState from a fixed layout: three Singles, four Int32 fields, two Singles, then
 * fill and stroke colors as PointF values; RecordReader uses it for rank 1.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.GraphicsState;

class HeaderReader3
{

	public static GraphicsState read(BinaryReader reader)
	{
		GraphicsState state = new GraphicsState();
		state.setScaleX(reader.readSingle());
		state.setScaleY(reader.readSingle());
		state.setRotation(reader.readSingle());
		// Any positive Int32 means flipped; zero and negative values read as false.
		state.setFlipped(reader.readInt32() > 0 ? true : false);
		state.setLineCap(reader.readInt32());
		state.setLineJoin(reader.readInt32());
		state.setDashCount(reader.readInt32());
		state.setMiterLimit(reader.readSingle());
		state.setOpacity(reader.readSingle());
		state.copyFillColorTo(PointFReader.readPointF(reader));
		state.copyStrokeColorTo(PointFReader.readPointF(reader));
		return state;
	}
}
