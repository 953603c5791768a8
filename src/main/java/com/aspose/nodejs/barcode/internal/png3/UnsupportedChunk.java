/*
 * Chunk type with no encoding: encodeData throws NotImplementedException, so writeChunk fails as
 * well.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

public class UnsupportedChunk extends PngChunk
{
	@Override
	protected byte[] encodeData()
	{
		throw new NotImplementedException();
	}
}
