/*
 * Parses an uncompressed text chunk into a keyword and a text, split at the first zero byte of the
 * body.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.TextChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class TextChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_TEXT; // "tEXt"
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		TextChunk chunk = new TextChunk();
		// The body is read in full, up to the declared length, before the split, so the search
		// below works on bytes in memory.
		byte[] buf = readBody(reader, this.length);
		int i = 0;
		// keyword ends at the first zero byte
		for (i = 0; i < buf.length; i++)
		{
			// The first zero byte ends the scan; when the body holds no zero byte, i ends at
			// buf.length.
			if (TypeUtil.castToInt(Byte.valueOf(buf[i]), 6) == 0)
			{
				break;
			}
		}
		// Both parts are decoded as Latin-1. For example, the body "Title", zero, "Hi" gives keyword
		// "Title" and text "Hi".
		chunk.setKeyword(new String(buf, 0, i, StandardCharsets.ISO_8859_1));
		// The text starts one byte past the separator, and buf.length - i - 1 counts the bytes
		// after it.
		chunk.setText(new String(buf, i + 1, buf.length - i - 1, StandardCharsets.ISO_8859_1));
		return chunk;
	}

	/**
	 * Reads in blocks of up to 8192 bytes and returns fewer than count bytes if readInto returns
	 * zero or less first.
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
