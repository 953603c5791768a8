/*
 * Contract for block decoders: canRead checks whether the stream holds a block, read parses it
 * into a BlockWriter.
 */
package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public interface BlockReader
{
	BlockWriter read(OffsetStream stream, PaletteSource palette);
	
	boolean canRead(OffsetStream stream);
}
