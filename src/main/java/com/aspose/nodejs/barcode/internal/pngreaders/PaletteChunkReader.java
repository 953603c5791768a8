/*
 * Parses a palette chunk body into an IndexedPalette of int colours, three bytes for each entry.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import java.io.ByteArrayOutputStream;
import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException;
import com.aspose.nodejs.barcode.internal.png3.PaletteChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class PaletteChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_PALETTE;
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		// The body must be made of whole triples; for example, a length of 9 gives three colours,
		// while a length of 10 throws before anything is read.
		if (length % 3 != 0)
		{
			throw new FormatException("Corrupted palette segment.");
		}
		byte[] buf = readBody(reader, length);
		// readBody stops early at the end of the stream, so a result shorter than length means the
		// body was cut off.
		if (buf.length < length)
		{
			throw new UnsupportedException("Corrupted stream");
		}
		int[] colors = new int[length / 3];
		int argb;
		int k = 0;
		for (int i = 0; i < length; i += 3)
		{
			// Red, green and blue go into bits 16, 8 and 0 and are combined with a fixed constant;
			// for example, the bytes 10, 20, 30 set the low 24 bits to 0x0A141E.
			argb = -16777216 | (TypeUtil.castToInt(buf[i], 6) << 16) |
				(TypeUtil.castToInt(buf[i + 1], 6) << 8) | TypeUtil.castToInt(buf[i + 2], 6);
			colors[k++] = argb;
		}
		return new PaletteChunk(new IndexedPalette(colors));
	}

	/**
	 * Reads in blocks of at most 8192 bytes per call and ends when count bytes are read or when
	 * readInto returns zero or less.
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
