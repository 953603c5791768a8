/*
 * Lists PNG chunk type codes as int constants and registers the same values under their names
 * through EnumBase. Each code holds the four ASCII letters of its chunk name packed into 32 bits,
 * with the first letter in the high byte. The encoders write these codes into the first 4 bytes of
 * every chunk body.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class PngChunkType extends EnumBase
{
	public static final int CHUNK_HEADER = 1229472850;
	public static final int CHUNK_PALETTE = 1347179589;
	public static final int CHUNK_DATA = 1229209940;
	public static final int CHUNK_END = 1229278788;
	public static final int CHUNK_HISTOGRAM = 1749635924;
	public static final int CHUNK_BACKGROUND = 1649100612;
	public static final int CHUNK_TRANSPARENCY = 1951551059;
	public static final int CHUNK_GAMMA = 1732332865;
	public static final int CHUNK_CHROMATICITY = 1665684045;
	public static final int CHUNK_SIGNIFICANT_BITS = 1933723988;
	public static final int CHUNK_TEXT = 1950701684;
	public static final int CHUNK_COMPRESSED_TEXT = 2052348020;
	public static final int CHUNK_TIME = 1950960965;
	public static final int CHUNK_PHYSICAL = 1883789683;
	public static final int CHUNK_UNKNOWN = 0;

	private PngChunkType() //no instantiation
	{
	}

	static
	{
		register(new SimpleEnumInfo(PngChunkType.class, Integer.class){{
			// The double-brace block fills a SimpleEnumInfo subclass before it is registered; for
			// example, CHUNK_HEADER 1229472850 equals 0x49484452, the value registered as IHDR.
			addValue("IHDR", 0x49484452L);
			addValue("PLTE", 0x504C5445L);
			addValue("IDAT", 0x49444154L);
			addValue("IEND", 0x49454E44L);
			addValue("hIST", 0x68495354L);
			addValue("bKGD", 0x624B4744L);
			addValue("tRNS", 0x74524E53L);
			addValue("gAMA", 0x67414D41L);
			addValue("cHRM", 0x6348524DL);
			addValue("sBIT", 0x73424954L);
			addValue("tEXt", 0x74455874L);
			addValue("zTXt", 0x7A545874L);
			addValue("tIME", 0x74494D45L);
			addValue("pHYs", 0x70485973L);
			// CHUNK_UNKNOWN is 0 and is registered under the name Unknown.
			addValue("Unknown", 0L);
		}});
	}
}
