package com.aspose.nodejs.barcode.internal.util2;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.awt.RenderingHints;
import java.nio.charset.Charset;

/**
 * Rendering hint value that picks the decoder for the text bytes of a metafile font: by the
 * font's character set (the LOGFONT charset, 0-255), or by a code page above that range.
 */
public class HintValue
{
	/**
	 * The key it is set under; the hint key that also takes colour maps.
	 */
	public static final RenderingHints.Key HINT_KEY = ColorMap.HINT_KEY_ONE;

	public static final HintValue DEFAULT = new HintValue();

	public ByteDecoder getCodec(int charset)
	{
		try
		{
			if (charset == 2)
			{
				// Symbol fonts: byte b is the private-use character U+F000 + b.
				char[] table = new char[256];
				for (int i = 0; i < table.length; i++)
					table[i] = (char) (0xF000 + i);
				return new ByteDecoder(table);
			}
			String name = charsetName(charset);
			if (name == null)
				name = charset > 255 && Charset.isSupported("cp" + charset) ? "cp" + charset : "windows-1252";
			Charset cs = Charset.forName(name);
			ByteDecoder decoder = new ByteDecoder(cs);
			decoder.setUnitSize(cs.newEncoder().maxBytesPerChar() > 1 ? 2 : 1);
			return decoder;
		}
		catch (RenderException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static String charsetName(int charset)
	{
		switch (charset)
		{
			case 77: return "x-MacRoman";
			case 128: return "windows-31j";
			case 129: return "x-windows-949";
			case 130: return "x-Johab";
			case 134: return "GBK";
			case 136: return "x-windows-950";
			case 161: return "windows-1253";
			case 162: return "windows-1254";
			case 163: return "windows-1258";
			case 177: return "windows-1255";
			case 178: return "windows-1256";
			case 186: return "windows-1257";
			case 204: return "windows-1251";
			case 222: return "x-windows-874";
			case 238: return "windows-1250";
			case 255: return "IBM437";
			default: return null;
		}
	}
}
