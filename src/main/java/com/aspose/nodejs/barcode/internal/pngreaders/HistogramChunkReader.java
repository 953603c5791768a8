/*
 * Parses a histogram chunk body into an array of 16-bit big-endian counts, one for each pair of
 * bytes.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import java.io.ByteArrayOutputStream;
import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.HistogramChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;

class HistogramChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_HISTOGRAM; // "hIST"
	}

	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		HistogramChunk chunk = new HistogramChunk();
		byte[] buf = readBody(reader, length);
		chunk.setHistogram(new int[buf.length / 2]);
		// An odd trailing byte is ignored; for example, the bytes 0x01 0x02 0x03 give one entry,
		// 0x0102 = 258.
		for (int i = 0; i < buf.length / 2; i++)
		{
			chunk.getHistogram()[i] = ((buf[2 * i] & 0xFF) << 8) | (buf[2 * i + 1] & 0xFF);
		}
		return chunk;
	}

	/**
	 * Reads up to count bytes in blocks of at most 8192 and stops early when readInto returns zero
	 * or less, so the result may be shorter than count; a count of 0 gives an empty array.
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
