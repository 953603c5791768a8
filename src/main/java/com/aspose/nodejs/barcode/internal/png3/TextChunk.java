package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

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
		// Sizes assume two bytes per character, so the UTF-16 encoding must return exactly length * 2
		// bytes. A null keyword or text throws here.
		int sizeKey = keyword.length() * 2;
		int sizeText = text.length() * 2;

		byte[] buffer = new byte[4 + sizeKey + 1 + sizeText];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_TEXT, buffer, 0);

		int pos = 4;

		byte[] bytesKey = TextEncoding.getUnicode().getBytes(keyword);
		ArrayCopy.copy(bytesKey, 0, buffer, pos, sizeKey);
		pos += sizeKey;

		//null terminator
		buffer[pos++] = 0;

		byte[] bytesText = TextEncoding.getUnicode().getBytes(text);
		ArrayCopy.copy(bytesText, 0, buffer, pos, sizeText);

		return buffer;
	}
}
