/*
 * Encodes a keyword and text pair as a tEXt-type body: the type code, the keyword as Latin-1
 * bytes, a zero separator byte, then the text as Latin-1 bytes.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import java.nio.charset.StandardCharsets;

public class TextChunk extends PngChunk
{
	public TextChunk()
	{
	}

	private String text;
	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	private String keyword;
	public String getKeyword()
	{
		return keyword;
	}

	public void setKeyword(String value)
	{
		keyword = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// Sizes assume one byte per character, so the Latin-1 encoding must return exactly length
		// bytes. A null keyword or text throws here.
		int sizeKey = keyword.length();
		int sizeText = text.length();

		// For example, keyword "Title" and text "Hi" give 4 + 5 + 1 + 2 = 12 bytes.
		byte[] buffer = new byte[4 + sizeKey + 1 + sizeText];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_TEXT, buffer, 0);

		int pos = 4;

		byte[] bytesKey = keyword.getBytes(StandardCharsets.ISO_8859_1);
		ArrayCopy.copy(bytesKey, 0, buffer, pos, sizeKey);
		pos += sizeKey;

		//null terminator
		buffer[pos++] = 0;

		byte[] bytesText = text.getBytes(StandardCharsets.ISO_8859_1);
		// The text gets no trailing zero, because the length that writeChunk writes marks where it
		// ends.
		ArrayCopy.copy(bytesText, 0, buffer, pos, sizeText);

		return buffer;
	}
}
