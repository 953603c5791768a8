/*
 * Reads a Link2: info from IntegerReader, an Int32 rank, then a body whose layout the rank
 * chooses.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Leaf;
import com.aspose.nodejs.barcode.internal.model.Link2;

public class RecordReader
{

	public static Link2 read(BinaryReader reader)
	{
		Link2 link = new Link2();
		link.setInfo(IntegerReader.read(reader));
		link.setRank(reader.readInt32());

		Leaf data = null;
		// Rank 0 reads a RenderState and rank 1 a GraphicsState; any other rank reads nothing more
		// and leaves the leaf null.
		switch (link.getRank())
		{
			case 0:
				data = BlockReader.read(reader);
				break;
			case 1:
				data = HeaderReader3.read(reader);
				break;
		}
		link.setLeaf(data);
		return link;
	}
}
