/*
 * Defines named integer codes for kinds of color data and registers each with EnumBase under a
 * display name in a static block. The codes stay plain int constants while the base class keeps
 * the name-to-value table. The private constructor means the class is only a holder for these
 * values and is never instantiated.
 */
package com.aspose.nodejs.barcode.internal.icc2;

final class ColorDataTypes extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
	/**
	 * Every field is a compile-time constant, so the compiler inlines reads of it. Such a read
	 * does not initialize the class and does not by itself run the registration below.
	 */
	public static final int xyzData = 1482250784;
	public static final int labData = 1281450528;
	public static final int luvData = 1282766368;
	public static final int ycbcrData = 1497588338;
	public static final int yxyData = 1501067552;
	public static final int rgbData = 1380401696;
	public static final int grayData = 1196573017;
	public static final int hsvData = 1213421088;
	public static final int hlsData = 1212961568;
	public static final int cmykData = 1129142603;
	public static final int cmyData = 1129142560;
	public static final int twoColorData = 843271250;
	public static final int threeColorData = 860048466;
	public static final int fourColorData = 876825682;
	public static final int fiveColorData = 893602898;
	public static final int sixColorData = 910380114;
	public static final int sevenColorData = 927157330;
	public static final int eightColorData = 943934546;
	public static final int nineColorData = 960711762;
	public static final int tenColorData = 1094929490;
	public static final int elevenColorData = 1111706706;
	public static final int twelveColorData = 1128483922;
	public static final int thirteenColorData = 1145261138;
	public static final int fourteenColorData = 1162038354;
	public static final int fifteenColorData = 1178815570;
	public static final int namedData = 1852662636;
	public static final int unknownData = 1061109567;

	static
	{
		// The anonymous SimpleEnumInfo subclass adds its entries in an instance initializer, so
		// the whole table is built before register receives it. Integer.class gives the value
		// type.
		register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ColorDataTypes.class, Integer.class)
		{
			{
				addValue("XyzData", xyzData);
				addValue("LabData", labData);
				addValue("LuvData", luvData);
				addValue("YCbCrData", ycbcrData);
				addValue("YxyData", yxyData);
				addValue("RgbData", rgbData);
				addValue("GrayData", grayData);
				addValue("HsvData", hsvData);
				addValue("HlsData", hlsData);
				addValue("CmykData", cmykData);
				addValue("CmyData", cmyData);
				// The multi-channel kinds are registered under the n2colorData to n15colorData
				// display names, not under their field names.
				addValue("n2colorData", twoColorData);
				addValue("n3colorData", threeColorData);
				addValue("n4colorData", fourColorData);
				addValue("n5colorData", fiveColorData);
				addValue("n6colorData", sixColorData);
				addValue("n7colorData", sevenColorData);
				addValue("n8colorData", eightColorData);
				addValue("n9colorData", nineColorData);
				addValue("n10colorData", tenColorData);
				addValue("n11colorData", elevenColorData);
				addValue("n12colorData", twelveColorData);
				addValue("n13colorData", thirteenColorData);
				addValue("n14colorData", fourteenColorData);
				addValue("n15colorData", fifteenColorData);
				addValue("NamedData", namedData);
				addValue("UnknownData", unknownData);
			}
		});
	}

	private ColorDataTypes()
	{
	}

}
