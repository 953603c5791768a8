/*
 * Reads a Metrics value as one Int32 leading followed by two Singles, ascent then descent, in that
 * stream order.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Metrics;

class StyleReader
{

	public static Metrics read(BinaryReader reader)
	{
		Metrics metrics = new Metrics();
		metrics.setLeading(reader.readInt32());
		metrics.setAscent(reader.readSingle());
		metrics.setDescent(reader.readSingle());
		return metrics;
	}
}
