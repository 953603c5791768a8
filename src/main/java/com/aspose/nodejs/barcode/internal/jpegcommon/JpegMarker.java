/*
 * Registers the name and code of each JPEG and JPEG-LS marker with EnumBase, keyed to this class
 * with Byte as the value type; a code is the marker byte that follows 0xFF, held as a signed byte.
 */
package com.aspose.nodejs.barcode.internal.jpegcommon;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The marker codes of JPEG and JPEG-LS streams: the byte that follows 0xFF. Values are stored as
 * signed bytes, as the readers compare them.
 */
public final class JpegMarker extends EnumBase
{
	/**
	 * Runs once, when the class is first initialised, so the values are registered before this
	 * class is used.
	 */
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(JpegMarker.class, Byte.class)
		{
			{
				// A code is the marker byte read as signed: SOF0 is 0xC0, and 0xC0 - 256 gives
				// -64. Each following name is one higher, up to COM at 0xFE, which gives -2.
				addValue("SOF0", -64L);
				addValue("SOF1", -63L);
				addValue("SOF2", -62L);
				addValue("SOF3", -61L);
				addValue("DHT", -60L);
				addValue("SOF5", -59L);
				addValue("SOF6", -58L);
				addValue("SOF7", -57L);
				addValue("JPG", -56L);
				addValue("SOF9", -55L);
				addValue("SOF10", -54L);
				addValue("SOF11", -53L);
				addValue("DAC", -52L);
				addValue("SOF13", -51L);
				addValue("SOF14", -50L);
				addValue("SOF15", -49L);
				addValue("RST0", -48L);
				addValue("RST1", -47L);
				addValue("RST2", -46L);
				addValue("RST3", -45L);
				addValue("RST4", -44L);
				addValue("RST5", -43L);
				addValue("RST6", -42L);
				addValue("RST7", -41L);
				addValue("SOI", -40L);
				addValue("EOI", -39L);
				addValue("SOS", -38L);
				addValue("DQT", -37L);
				addValue("DNL", -36L);
				addValue("DRI", -35L);
				addValue("DHP", -34L);
				addValue("EXP", -33L);
				addValue("APP0", -32L);
				addValue("APP1", -31L);
				addValue("APP2", -30L);
				addValue("APP3", -29L);
				addValue("APP4", -28L);
				addValue("APP5", -27L);
				addValue("APP6", -26L);
				addValue("APP7", -25L);
				addValue("APP8", -24L);
				addValue("APP9", -23L);
				addValue("APP10", -22L);
				addValue("APP11", -21L);
				addValue("APP12", -20L);
				addValue("APP13", -19L);
				addValue("APP14", -18L);
				addValue("APP15", -17L);
				addValue("JPG0", -16L);
				addValue("JPG1", -15L);
				addValue("JPG2", -14L);
				addValue("JPG3", -13L);
				addValue("JPG4", -12L);
				addValue("JPG5", -11L);
				addValue("JPG6", -10L);
				addValue("SOF55", -9L);
				addValue("LSE", -8L);
				addValue("JPG9", -7L);
				addValue("JPG10", -6L);
				addValue("JPG11", -5L);
				addValue("JPG12", -4L);
				addValue("JPG13", -3L);
				addValue("COM", -2L);
				// TEM is 0x01, below 0x80, so it is the only positive value.
				addValue("TEM", 1L);
			}
		});
	}

	/**
	 * No instances are made; the class only carries the registered values.
	 */
	private JpegMarker()
	{
	}
}
