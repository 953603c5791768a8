/*
 * Reads a Descriptor as an Int32 id followed by a table from PathReader; FlagReader2 calls it when
 * flag bit 0 is set.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Descriptor;

class PropertyReader
{

	public static Descriptor read(BinaryReader reader)
	{
		Descriptor pattern = new Descriptor();
		pattern.setId(reader.readInt32());
		pattern.setTable(PathReader.read(reader));
		return pattern;
	}
}
