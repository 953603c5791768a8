/*
 * Decodes byte arrays into strings, using either a Charset or a char table indexed by each
 * unsigned byte value, depending on which constructor was used.
 */
package com.aspose.nodejs.barcode.internal.util2;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class ByteDecoder
{
	Charset charset = null;
	char table[] = null;

	int unitSize = 1;

	public ByteDecoder(Charset charset)
			throws RenderException
	{
		this.charset = charset;
	}

	public ByteDecoder(char[] table)
			throws RenderException
	{
		this.table = table;
	}

	public String decode(byte[] bytes)
	{
		if (charset != null)
		{
			return charset.decode(ByteBuffer.wrap(bytes, 0, bytes.length)).toString();
		}
		else
		{
			char[] chars = new char[bytes.length];
			for (int i = 0; i < bytes.length; i++)
				chars[i] = table[0xFF & bytes[i]];
			return new String(chars);
		}
	}

	public int getUnitSize()
	{
		return this.unitSize;
	}

	public void setUnitSize(int unitSize)
	{
		this.unitSize = unitSize;
	}
}
