/*
 * Reads a Region as an Int32 count followed by a Link2 from RecordReader, whose rank picks the
 * body layout.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Region;

class GroupReader
{

	public static Region read(BinaryReader reader)
	{
		Region block = new Region();
		block.setCount(reader.readInt32());
		block.setBounds(RecordReader.read(reader));
		return block;
	}
}
