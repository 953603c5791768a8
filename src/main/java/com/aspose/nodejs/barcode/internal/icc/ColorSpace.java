/*
 * Lists the color space signatures that an ICC header can carry, as a simple (non-flag) enum over
 * long values. IccHeader prints both its colorSpace and pcs fields through these names. Each
 * constant is a 32-bit signature, and the static block registers one display name for each
 * constant in declaration order.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ColorSpace extends EnumBase
{
	static
	{
		// The static block can read constants declared further down because they are compile-time
		// constants, which Java sets before any static initializer runs.
		register(new SimpleEnumInfo(ColorSpace.class, Long.class)
		{
			{
				addValue("XyzData", XYZ_DATA);
				addValue("LabData", LAB_DATA);
				addValue("LuvData", LUV_DATA);
				addValue("YCbCrData", YCBCR_DATA);
				addValue("YxyData", YXY_DATA);
				addValue("RgbData", RGB_DATA);
				addValue("GrayData", GRAY_DATA);
				addValue("HsvData", HSV_DATA);
				addValue("HlsData", HLS_DATA);
				addValue("CmykData", CMYK_DATA);
				addValue("CmyData", CMY_DATA);
				addValue("N2ColorData", N2_COLOR_DATA);
				addValue("N3ColorData", N3_COLOR_DATA);
				addValue("N4ColorData", N4_COLOR_DATA);
				addValue("N5ColorData", N5_COLOR_DATA);
				addValue("N6ColorData", N6_COLOR_DATA);
				addValue("N7ColorData", N7_COLOR_DATA);
				addValue("N8ColorData", N8_COLOR_DATA);
				addValue("N9ColorData", N9_COLOR_DATA);
				addValue("N10CcolorData", N10_COLOR_DATA);
				addValue("N11ColorData", N11_COLOR_DATA);
				addValue("N12ColorData", N12_COLOR_DATA);
				addValue("N13ColorData", N13_COLOR_DATA);
				addValue("N14ColorData", N14_COLOR_DATA);
				addValue("N15ColorData", N15_COLOR_DATA);
				addValue("NamedData", NAMED_DATA);
				addValue("UnknownData", UNKNOWN_DATA);
			}
		});
	}

	/**
	 * All values fit in 32 bits and are positive even as int, and they are held as long to match
	 * the long colorSpace and pcs fields of IccHeader.
	 */
	public static final long XYZ_DATA = 0x58595A20;
	public static final long LAB_DATA = 0x4C616220;
	public static final long LUV_DATA = 0x4C757620;
	public static final long YCBCR_DATA = 0x59436272;
	public static final long YXY_DATA = 0x59787920;
	public static final long RGB_DATA = 0x52474220;
	public static final long GRAY_DATA = 0x47524159;
	public static final long HSV_DATA = 0x48535620;
	public static final long HLS_DATA = 0x484C5320;
	public static final long CMYK_DATA = 0x434D594B;
	public static final long CMY_DATA = 0x434D5920;
	/**
	 * The multichannel signatures N2 to N15 share their lower three bytes and differ only in the
	 * top byte, which runs from 0x32 to 0x39 for N2 to N9 and then from 0x41 to 0x46 for N10 to
	 * N15.
	 */
	public static final long N2_COLOR_DATA = 0x32434C52;
	public static final long N3_COLOR_DATA = 0x33434C52;
	public static final long N4_COLOR_DATA = 0x34434C52;
	public static final long N5_COLOR_DATA = 0x35434C52;
	public static final long N6_COLOR_DATA = 0x36434C52;
	public static final long N7_COLOR_DATA = 0x37434C52;
	public static final long N8_COLOR_DATA = 0x38434C52;
	public static final long N9_COLOR_DATA = 0x39434C52;
	public static final long N10_COLOR_DATA = 0x41434C52;
	public static final long N11_COLOR_DATA = 0x42434C52;
	public static final long N12_COLOR_DATA = 0x43434C52;
	public static final long N13_COLOR_DATA = 0x44434C52;
	public static final long N14_COLOR_DATA = 0x45434C52;
	public static final long N15_COLOR_DATA = 0x46434C52;
	public static final long NAMED_DATA = 0x6e6d636c;
	public static final long UNKNOWN_DATA = 0x3f3f3f3f;

	private ColorSpace()
	{
	}
};
