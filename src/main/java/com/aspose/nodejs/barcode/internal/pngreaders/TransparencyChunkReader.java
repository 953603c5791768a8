/*
 * Reads a transparency chunk body as raw bytes into a TransparencyChunk and leaves their meaning
 * to the code that uses the chunk.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import java.io.ByteArrayOutputStream;
import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.TransparencyChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;

class TransparencyChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_TRANSPARENCY; // "tRNS"
	}

	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		TransparencyChunk chunk = new TransparencyChunk();
		// The array holds the bytes actually read, which is fewer than the declared length if the
		// stream ends first; a zero length gives an empty array.
		chunk.setData(readBody(reader, this.length));
		return chunk;
	}

	/**
	 * Reads in blocks of up to 8192 bytes, so a large declared length does not allocate one buffer
	 * of that size up front; the output stream also starts at the block size.
	 */
	private static byte[] readBody(BigEndianStream reader, int count)
	{
		byte[] block = new byte[Math.min(count, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(block.length);
		int remaining = count;
		while (remaining > 0)
		{
			int n = reader.readInto(block, 0, Math.min(remaining, block.length));
			if (n <= 0)
			{
				break;
			}
			out.write(block, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

}
