package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;

class TimeChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return 0x74494D45; // "tIME"
	}

	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		// No chunk object is produced. read() still skips the body by length.
		return null;
	}
}
