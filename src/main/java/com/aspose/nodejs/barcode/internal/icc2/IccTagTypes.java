/*
 * Declares named integer codes for ICC tag types and registers each with EnumBase under a display
 * name. Callers can switch on the plain int constants while the base class keeps a name-to-value
 * table. The static block runs once, when the class is initialized, and the private constructor
 * keeps the class from being instantiated.
 */
package com.aspose.nodejs.barcode.internal.icc2;

/** 
 <p>ICC Tag Types</p>
*/
public final class IccTagTypes extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
	/**
	 * Every field is a compile-time constant, so the compiler inlines reads of it. Using a
	 * constant does not initialize the class and does not by itself run the registration below.
	 */
	public static final int chromaticityType = 1667789421;
	public static final int colorantOrderType = 1668051567;
	public static final int colorantTableType = 1668051572;
	public static final int crdInfoType = 1668441193;
	public static final int curveType = 1668641398;
	public static final int dataType = 1684108385;
	public static final int dateTimeType = 1685350765;
	public static final int deviceSettingsType = 1684371059;
	public static final int dictType = 1684628340;
	public static final int lut16Type = 1835430962;
	public static final int lut8Type = 1835430961;
	public static final int lutAtoBType = 1832993312;
	public static final int lutBtoAType = 1833058592;
	public static final int measurementType = 1835360627;
	public static final int multiLocalizedUnicodeType = 1835824483;
	public static final int multiProcessElementType = 1836082548;
	public static final int namedColor2Type = 1852009522;
	public static final int parametricCurveType = 1885434465;
	public static final int profileSequenceDescType = 1886610801;
	public static final int profileSequenceIdType = 1886611812;
	public static final int responseCurveSet16Type = 1919120178;
	public static final int s15Fixed16ArrayType = 1936077618;
	public static final int screeningType = 1935897198;
	public static final int signatureType = 1936287520;
	public static final int textType = 1952807028;
	public static final int textDescriptionType = 1684370275;
	public static final int u16Fixed16ArrayType = 1969632050;
	public static final int ucrBgType = 1650877472;
	public static final int uInt16ArrayType = 1969828150;
	public static final int uInt32ArrayType = 1969828658;
	public static final int uInt64ArrayType = 1969829428;
	public static final int uInt8ArrayType = 1969827896;
	public static final int viewingConditionsType = 1986618743;
	public static final int xyzType = 1482250784;
	public static final int xyzArrayType = 1482250784;

	static
	{
		// The anonymous SimpleEnumInfo subclass adds its entries in an instance initializer, so
		// the table is complete before register receives it. Integer.class gives the value type.
		register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(IccTagTypes.class, Integer.class)
		{
			{
				addValue("ChromaticityType", chromaticityType);
				addValue("ColorantOrderType", colorantOrderType);
				addValue("ColorantTableType", colorantTableType);
				addValue("CrdInfoType", crdInfoType);
				addValue("CurveType", curveType);
				addValue("DataType", dataType);
				addValue("DictType", dictType);
				addValue("DateTimeType", dateTimeType);
				addValue("DeviceSettingsType", deviceSettingsType);
				addValue("Lut16Type", lut16Type);
				addValue("Lut8Type", lut8Type);
				addValue("LutAtoBType", lutAtoBType);
				addValue("LutBtoAType", lutBtoAType);
				addValue("MeasurementType", measurementType);
				addValue("MultiLocalizedUnicodeType", multiLocalizedUnicodeType);
				addValue("MultiProcessElementType", multiProcessElementType);
				addValue("NamedColor2Type", namedColor2Type);
				addValue("ParametricCurveType", parametricCurveType);
				addValue("ProfileSequenceDescType", profileSequenceDescType);
				addValue("ProfileSequceIdType", profileSequenceIdType);
				addValue("ResponseCurveSet16Type", responseCurveSet16Type);
				addValue("S15Fixed16ArrayType", s15Fixed16ArrayType);
				addValue("ScreeningType", screeningType);
				addValue("SignatureType", signatureType);
				addValue("TextType", textType);
				addValue("TextDescriptionType", textDescriptionType);
				addValue("U16Fixed16ArrayType", u16Fixed16ArrayType);
				addValue("UcrBgType", ucrBgType);
				addValue("UInt16ArrayType", uInt16ArrayType);
				addValue("UInt32ArrayType", uInt32ArrayType);
				addValue("UInt64ArrayType", uInt64ArrayType);
				addValue("UInt8ArrayType", uInt8ArrayType);
				addValue("ViewingConditionsType", viewingConditionsType);
				addValue("XyzType", xyzType);
				addValue("XyzArrayType", xyzArrayType);
			}
		});
	}

	private IccTagTypes()
	{
	}
}
