package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class IccTagType extends EnumBase {
    static {
        EnumBase.register(new SimpleEnumInfo(IccTagType.class, Integer.class) {{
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
            addValue("ChromaticAdaptationType", chromaticAdaptationType);
        }});
    }

    private IccTagType() {
    }

    /**
     * 'chrm' Chromaticity Type : ‘chrm’ : 1667789421
     */
    public static final int chromaticityType = 0x6368726D;

    /**
     * 'clro' Colorant Order Type :  ‘clro’ : 1668051567
     */
    public static final int colorantOrderType = 0x636c726f;

    /**
     * 'clrt' Colorant Table Type : 'clrt' : 1668051572
     */
    public static final int colorantTableType = 0x636c7274;

    /**
     * 'crdi' CRD Info Type : 'crdi' : 1668441193
     */
    public static final int crdInfoType = 0x63726469;

    /**
     * 'curv' Curve type : 'curv' : 1668641398
     */
    public static final int curveType = 0x63757276;

    /**
     * 'data' Data type : 'data' : 1684108385
     */
    public static final int dataType = 0x64617461;

    /**
     * 'dict' Dictionary type : 'dict' : 1684628340
     */
    public static final int dictType = 0x64696374;

    /**
     * 'dtim' Date and time type : 'dtim' : 1685350765
     */
    public static final int dateTimeType = 0x6474696D;

    /**
     * 'devs' Device Settings Type ﬁcc 1684371059
     */
    public static final int deviceSettingsType = 0x64657673;

    /**
     * 'mft2' 16-bit Lut Type ﬁcc 1835430962
     */
    public static final int lut16Type = 0x6D667432;

    /**
     * 'mft1' 8-bit Lut Type ﬁcc 1835430961
     */
    public static final int lut8Type = 0x6D667431;

    /**
     * 'mAB ' lutAToBType = 1832993312;
     */
    public static final int lutAtoBType = 0x6D414220;

    /**
     * 'mBA ' lutBtoAType = 1833058592;
     */
    public static final int lutBtoAType = 0x6D424120;

    /**
     * 'meas' Measurement Type ﬁcc 1835360627
     */
    public static final int measurementType = 0x6D656173;

    /**
     * 'mluc' Multilocalised Unicode Type ﬁcc 1835824483
     */
    public static final int multiLocalizedUnicodeType = 0x6D6C7563;

    /**
     * 'mpet' Multi-processing Element Type ﬁcc 1836082548
     */
    public static final int multiProcessElementType = 0x6D706574;

    /**
     * 'ncl2' Named colour Type ﬁcc 1852009522
     */
    public static final int namedColor2Type = 0x6E636C32;

    /**
     * 'para' Parametric curve Type ﬁcc 1885434465
     */
    public static final int parametricCurveType = 0x70617261;

    /**
     * 'pseq' Profile Sequence Description Type ﬁcc 1886610801
     */
    public static final int profileSequenceDescType = 0x70736571;

    /**
     * 'psid' Profile Sequence Identifier Type ﬁcc 1886611812
     */
    public static final int profileSequenceIdType = 0x70736964;

    /**
     * 'rcs2' Response Curve Set16 Type ﬁcc 1919120178
     */
    public static final int responseCurveSet16Type = 0x72637332;

    /**
     * 'sf32' s15Fixed16ArrayType (chad) 1936077618
     */
    public static final int s15Fixed16ArrayType = 0x73663332;

    /**
     * 'scrn' Screening Type ﬁcc 1935897198
     */
    public static final int screeningType = 0x7363726E;

    /**
     * 'sig ' Signature Type ﬁcc 1936287520
     */
    public static final int signatureType = 0x73696720;

    /**
     * 'text' Text type 1952807028
     */
    public static final int textType = 0x74657874;

    /**
     * 'desc' Text Description Type 1684370275
     */
    public static final int textDescriptionType = 0x64657363;

    /**
     * 'uf32' u16Fixed16ArrayType : 1969632050
     */
    public static final int u16Fixed16ArrayType = 0x75663332;

    /**
     * 'bfd ' UcrBgType : 1650877472
     */
    public static final int ucrBgType = 0x62666420;

    /**
     * 'ui16' UInt16ArrayType : 1969828150
     */
    public static final int uInt16ArrayType = 0x75693136;

    /**
     * 'ui32' UInt32ArrayType: 1969828658
     */
    public static final int uInt32ArrayType = 0x75693332;

    /**
     * 'ui64' UInt64ArrayType: 1969829428
     */
    public static final int uInt64ArrayType = 0x75693634;

    /**
     * 'ui08' UInt8ArrayType: 1969827896
     */
    public static final int uInt8ArrayType = 0x75693038;

    /**
     * 'view' VIewingConditionsType : 1986618743
     */
    public static final int viewingConditionsType = 0x76696577;

    /**
     * 'XYZ ' XyzArrayType : 1482250784
     */
    public static final int xyzArrayType = 0x58595A20;

    /**
     * 'XYZ ' XyzType : 1482250784
     */
    public static final int xyzType = 0x58595A20;

    /**
     * 'chad' Chromatic Adaptation Type : 1667785060
     */
    public static final int chromaticAdaptationType = 0x63686164;

}
