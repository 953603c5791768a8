/*
 * Gathers every generatable barcode type as a shared constant, each built with a short index, a
 * display name and a classification, and lists them again in ALL in declaration order. values,
 * tryParse and tryParseEncoded all work from ALL. values hands out a copy of it, and tryParse
 * scans it for a name that matches ignoring case. tryParseEncoded strips underscores so that
 * constant-style names reach the same scan, while isTwoD reads only the classification. Constants
 * typed LinearBarcode are exactly those classed TYPE_1D; the rest are typed EncodeType and classed
 * NONE, TYPE_2D or POSTAL.
 */
package com.aspose.barcode.generation;

/**
 * The barcode types that can be generated. Each index is fixed: callers pass it as a plain number
 * and settings files store the name.
 */
public final class BarcodeType
{
    /**
     * Private, so the class is never instantiated and all access goes through the static members.
     */
    private BarcodeType()
    {
    }

    /**
     * Index 0 with classification NONE; isTwoD is false for it, and tryParse with "none" finds it
     * like any other name.
     */
    public static final EncodeType NONE = new EncodeType((short) 0, "None", BarcodeClassifications.NONE);
    /**
     * The first LinearBarcode. Every constant of that type here is classed TYPE_1D, and each can
     * stand where an EncodeType is expected, as in ALL.
     */
    public static final LinearBarcode CODABAR = new LinearBarcode((short) 1, "Codabar", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode CODE11 = new LinearBarcode((short) 2, "Code11", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode CODE39 = new LinearBarcode((short) 3, "Code39", BarcodeClassifications.TYPE_1D);
    /**
     * tryParse compares whole names, so "Code39" finds CODE39 and never this constant.
     */
    public static final LinearBarcode CODE39_FULL_ASCII = new LinearBarcode((short) 4, "Code39FullASCII", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode CODE93 = new LinearBarcode((short) 5, "Code93", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode CODE128 = new LinearBarcode((short) 6, "Code128", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode GS1_CODE128 = new LinearBarcode((short) 7, "GS1Code128", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode EAN8 = new LinearBarcode((short) 8, "EAN8", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode EAN13 = new LinearBarcode((short) 9, "EAN13", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode EAN14 = new LinearBarcode((short) 10, "EAN14", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode SCC14 = new LinearBarcode((short) 11, "SCC14", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode SSCC18 = new LinearBarcode((short) 12, "SSCC18", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode UPCA = new LinearBarcode((short) 13, "UPCA", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode UPCE = new LinearBarcode((short) 14, "UPCE", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode ISBN = new LinearBarcode((short) 15, "ISBN", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode ISSN = new LinearBarcode((short) 16, "ISSN", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode ISMN = new LinearBarcode((short) 17, "ISMN", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode STANDARD_2_OF_5 = new LinearBarcode((short) 18, "Standard2of5", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode INTERLEAVED_2_OF_5 = new LinearBarcode((short) 19, "Interleaved2of5", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode MATRIX_2_OF_5 = new LinearBarcode((short) 20, "Matrix2of5", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode ITALIAN_POST_25 = new LinearBarcode((short) 21, "ItalianPost25", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode IATA_2_OF_5 = new LinearBarcode((short) 22, "IATA2of5", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode ITF14 = new LinearBarcode((short) 23, "ITF14", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode ITF6 = new LinearBarcode((short) 24, "ITF6", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode MSI = new LinearBarcode((short) 25, "MSI", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode VIN = new LinearBarcode((short) 26, "VIN", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode DEUTSCHE_POST_IDENTCODE = new LinearBarcode((short) 27, "DeutschePostIdentcode", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode DEUTSCHE_POST_LEITCODE = new LinearBarcode((short) 28, "DeutschePostLeitcode", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode OPC = new LinearBarcode((short) 29, "OPC", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode PZN = new LinearBarcode((short) 30, "PZN", BarcodeClassifications.TYPE_1D);
    /**
     * Classed TYPE_2D though typed EncodeType, so isTwoD is true for it; the stacked DataBar and
     * Codablock types below are the same.
     */
    public static final EncodeType CODE16K = new EncodeType((short) 31, "Code16K", BarcodeClassifications.TYPE_2D);
    public static final LinearBarcode PHARMACODE = new LinearBarcode((short) 32, "Pharmacode", BarcodeClassifications.TYPE_1D);
    /**
     * With tryParseEncoded, "DATA_MATRIX" becomes "DATAMATRIX", which matches this name ignoring
     * case.
     */
    public static final EncodeType DATA_MATRIX = new EncodeType((short) 33, "DataMatrix", BarcodeClassifications.TYPE_2D);
    public static final EncodeType QR = new EncodeType((short) 34, "QR", BarcodeClassifications.TYPE_2D);
    public static final EncodeType AZTEC = new EncodeType((short) 35, "Aztec", BarcodeClassifications.TYPE_2D);
    /**
     * Indices do not follow declaration order: this is 81, while its neighbours are 35 and 36.
     * Across the 85 constants, each index from 0 to 84 is used once, so a new type needs one not
     * yet taken, such as 85.
     */
    public static final EncodeType GS1_AZTEC = new EncodeType((short) 81, "GS1Aztec", BarcodeClassifications.TYPE_2D);
    public static final EncodeType PDF417 = new EncodeType((short) 36, "Pdf417", BarcodeClassifications.TYPE_2D);
    public static final EncodeType MACRO_PDF417 = new EncodeType((short) 37, "MacroPdf417", BarcodeClassifications.TYPE_2D);
    public static final EncodeType GS1_DATA_MATRIX = new EncodeType((short) 38, "GS1DataMatrix", BarcodeClassifications.TYPE_2D);
    public static final EncodeType MICRO_PDF417 = new EncodeType((short) 39, "MicroPdf417", BarcodeClassifications.TYPE_2D);
    public static final EncodeType GS1_MICRO_PDF417 = new EncodeType((short) 82, "GS1MicroPdf417", BarcodeClassifications.TYPE_2D);
    /**
     * This is 56, so the indices 42 to 55 fall on the MicroQR, postal and DataBar constants
     * declared further down.
     */
    public static final EncodeType GS1_QR = new EncodeType((short) 56, "GS1QR", BarcodeClassifications.TYPE_2D);
    public static final EncodeType MAXICODE = new EncodeType((short) 40, "MaxiCode", BarcodeClassifications.TYPE_2D);
    public static final EncodeType DOTCODE = new EncodeType((short) 41, "DotCode", BarcodeClassifications.TYPE_2D);
    /**
     * HanXin takes 79 and GS1HanXin 80, both declared between DotCode at 41 and MicroQR at 42.
     */
    public static final EncodeType HAN_XIN = new EncodeType((short) 79, "HanXin", BarcodeClassifications.TYPE_2D);
    public static final EncodeType GS1_HAN_XIN = new EncodeType((short) 80, "GS1HanXin", BarcodeClassifications.TYPE_2D);
    public static final EncodeType MICRO_QR = new EncodeType((short) 42, "MicroQR", BarcodeClassifications.TYPE_2D);
    /**
     * Index 83, placed right after MicroQR at 42.
     */
    public static final EncodeType RECT_MICRO_QR = new EncodeType((short) 83, "RectMicroQR", BarcodeClassifications.TYPE_2D);
    /**
     * The postal constants are typed EncodeType and classed POSTAL, so isTwoD is false for them
     * even though they are not TYPE_1D.
     */
    public static final EncodeType AUSTRALIA_POST = new EncodeType((short) 43, "AustraliaPost", BarcodeClassifications.POSTAL);
    public static final EncodeType POSTNET = new EncodeType((short) 44, "Postnet", BarcodeClassifications.POSTAL);
    public static final EncodeType PLANET = new EncodeType((short) 45, "Planet", BarcodeClassifications.POSTAL);
    public static final EncodeType ONE_CODE = new EncodeType((short) 46, "OneCode", BarcodeClassifications.POSTAL);
    public static final EncodeType RM4SCC = new EncodeType((short) 47, "RM4SCC", BarcodeClassifications.POSTAL);
    public static final EncodeType MAILMARK = new EncodeType((short) 48, "Mailmark", BarcodeClassifications.POSTAL);
    /**
     * LinearBarcode and TYPE_1D, unlike the stacked DataBar variants at 53 to 55, which are
     * EncodeType and TYPE_2D.
     */
    public static final LinearBarcode DATABAR_OMNIDIRECTIONAL = new LinearBarcode((short) 49, "DatabarOmniDirectional", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode DATABAR_TRUNCATED = new LinearBarcode((short) 50, "DatabarTruncated", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode DATABAR_LIMITED = new LinearBarcode((short) 51, "DatabarLimited", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode DATABAR_EXPANDED = new LinearBarcode((short) 52, "DatabarExpanded", BarcodeClassifications.TYPE_1D);
    public static final EncodeType DATABAR_EXPANDED_STACKED = new EncodeType((short) 53, "DatabarExpandedStacked", BarcodeClassifications.TYPE_2D);
    public static final EncodeType DATABAR_STACKED = new EncodeType((short) 54, "DatabarStacked", BarcodeClassifications.TYPE_2D);
    public static final EncodeType DATABAR_STACKED_OMNIDIRECTIONAL = new EncodeType((short) 55, "DatabarStackedOmniDirectional", BarcodeClassifications.TYPE_2D);
    public static final EncodeType SINGAPORE_POST = new EncodeType((short) 57, "SingaporePost", BarcodeClassifications.POSTAL);
    public static final LinearBarcode AUSTRALIAN_POSTE_PARCEL = new LinearBarcode((short) 58, "AustralianPosteParcel", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode SWISS_POST_PARCEL = new LinearBarcode((short) 59, "SwissPostParcel", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode PATCH_CODE = new LinearBarcode((short) 60, "PatchCode", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode CODE32 = new LinearBarcode((short) 61, "Code32", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode DATA_LOGIC_2_OF_5 = new LinearBarcode((short) 62, "DataLogic2of5", BarcodeClassifications.TYPE_1D);
    public static final EncodeType DUTCH_KIX = new EncodeType((short) 63, "DutchKIX", BarcodeClassifications.POSTAL);
    public static final LinearBarcode UPCA_GS1_CODE128_COUPON = new LinearBarcode((short) 64, "UpcaGs1Code128Coupon", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode UPCA_GS1_DATABAR_COUPON = new LinearBarcode((short) 65, "UpcaGs1DatabarCoupon", BarcodeClassifications.TYPE_1D);
    public static final EncodeType CODABLOCK_F = new EncodeType((short) 66, "CodablockF", BarcodeClassifications.TYPE_2D);
    public static final EncodeType GS1_CODABLOCK_F = new EncodeType((short) 67, "GS1CodablockF", BarcodeClassifications.TYPE_2D);
    /**
     * Index 84, the highest one in use.
     */
    public static final EncodeType GS1_COMPOSITE_BAR = new EncodeType((short) 84, "GS1CompositeBar", BarcodeClassifications.TYPE_2D);
    /**
     * The HIBC constants run from 68 to 77 in declaration order; the Aztec, DataMatrix and QR ones
     * among them are EncodeType and TYPE_2D.
     */
    public static final LinearBarcode HIBC_CODE39_LIC = new LinearBarcode((short) 68, "HIBCCode39LIC", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode HIBC_CODE128_LIC = new LinearBarcode((short) 69, "HIBCCode128LIC", BarcodeClassifications.TYPE_1D);
    public static final EncodeType HIBC_AZTEC_LIC = new EncodeType((short) 70, "HIBCAztecLIC", BarcodeClassifications.TYPE_2D);
    public static final EncodeType HIBC_DATA_MATRIX_LIC = new EncodeType((short) 71, "HIBCDataMatrixLIC", BarcodeClassifications.TYPE_2D);
    public static final EncodeType HIBC_QR_LIC = new EncodeType((short) 72, "HIBCQRLIC", BarcodeClassifications.TYPE_2D);
    public static final LinearBarcode HIBC_CODE39_PAS = new LinearBarcode((short) 73, "HIBCCode39PAS", BarcodeClassifications.TYPE_1D);
    public static final LinearBarcode HIBC_CODE128_PAS = new LinearBarcode((short) 74, "HIBCCode128PAS", BarcodeClassifications.TYPE_1D);
    public static final EncodeType HIBC_AZTEC_PAS = new EncodeType((short) 75, "HIBCAztecPAS", BarcodeClassifications.TYPE_2D);
    public static final EncodeType HIBC_DATA_MATRIX_PAS = new EncodeType((short) 76, "HIBCDataMatrixPAS", BarcodeClassifications.TYPE_2D);
    public static final EncodeType HIBC_QR_PAS = new EncodeType((short) 77, "HIBCQRPAS", BarcodeClassifications.TYPE_2D);
    /**
     * Last declared and last in ALL. A new constant must also be added to ALL, or values and both
     * tryParse methods never see it.
     */
    public static final EncodeType GS1_DOTCODE = new EncodeType((short) 78, "GS1DotCode", BarcodeClassifications.TYPE_2D);

    /**
     * Must stay below the constants: static fields initialise in text order, so placed above them
     * this array would hold nulls.
     */
    private static final EncodeType[] ALL = {
        NONE, CODABAR, CODE11, CODE39, CODE39_FULL_ASCII, CODE93,
        CODE128, GS1_CODE128, EAN8, EAN13, EAN14, SCC14,
        SSCC18, UPCA, UPCE, ISBN, ISSN, ISMN,
        STANDARD_2_OF_5, INTERLEAVED_2_OF_5, MATRIX_2_OF_5, ITALIAN_POST_25, IATA_2_OF_5, ITF14,
        ITF6, MSI, VIN, DEUTSCHE_POST_IDENTCODE, DEUTSCHE_POST_LEITCODE, OPC,
        PZN, CODE16K, PHARMACODE, DATA_MATRIX, QR, AZTEC,
        GS1_AZTEC, PDF417, MACRO_PDF417, GS1_DATA_MATRIX, MICRO_PDF417, GS1_MICRO_PDF417,
        GS1_QR, MAXICODE, DOTCODE, HAN_XIN, GS1_HAN_XIN, MICRO_QR,
        RECT_MICRO_QR, AUSTRALIA_POST, POSTNET, PLANET, ONE_CODE, RM4SCC,
        MAILMARK, DATABAR_OMNIDIRECTIONAL, DATABAR_TRUNCATED, DATABAR_LIMITED, DATABAR_EXPANDED, DATABAR_EXPANDED_STACKED,
        DATABAR_STACKED, DATABAR_STACKED_OMNIDIRECTIONAL, SINGAPORE_POST, AUSTRALIAN_POSTE_PARCEL, SWISS_POST_PARCEL, PATCH_CODE,
        CODE32, DATA_LOGIC_2_OF_5, DUTCH_KIX, UPCA_GS1_CODE128_COUPON, UPCA_GS1_DATABAR_COUPON, CODABLOCK_F,
        GS1_CODABLOCK_F, GS1_COMPOSITE_BAR, HIBC_CODE39_LIC, HIBC_CODE128_LIC, HIBC_AZTEC_LIC, HIBC_DATA_MATRIX_LIC,
        HIBC_QR_LIC, HIBC_CODE39_PAS, HIBC_CODE128_PAS, HIBC_AZTEC_PAS, HIBC_DATA_MATRIX_PAS, HIBC_QR_PAS,
        GS1_DOTCODE
    };

    /**
     * All types, in declaration order. The array is a copy.
     */
    public static EncodeType[] values()
    {
        // clone makes a new array of the same EncodeType instances, so a caller who reorders or
        // overwrites entries cannot change ALL; the instances themselves are shared.
        return ALL.clone();
    }

    /**
     * True for the two-dimensional types, whose caption can show a display text of its own.
     */
    public static boolean isTwoD(EncodeType type)
    {
        // The classification is an enum, so it is compared by identity, and a null type throws
        // NullPointerException. Example: isTwoD(QR) is true, while isTwoD(POSTNET) and
        // isTwoD(CODE128) are false.
        return type.getClassification() == BarcodeClassifications.TYPE_2D;
    }

    /**
     * Finds a type by its name, ignoring case, such as "Code128".
     */
    public static boolean tryParse(String name, EncodeType[] out)
    {
        // A linear scan over 85 entries. No two names in ALL differ only by case, so the first
        // match is the only one.
        for (EncodeType type : ALL)
        {
            // equalsIgnoreCase returns false for a null argument, so tryParse(null, out) ends with
            // false instead of throwing.
            if (type.getName().equalsIgnoreCase(name))
            {
                // The result leaves through the first element of a caller-supplied array, which
                // must have at least one slot. On a miss, out[0] is left untouched, so callers
                // must check the returned flag rather than out[0].
                out[0] = type;
                return true;
            }
        }
        return false;
    }

    /**
     * Finds a type by its constant name, ignoring case, such as "GS1_CODE128".
     */
    public static boolean tryParseEncoded(String name, EncodeType[] out)
    {
        // Removing underscores turns a constant name into the display name up to case:
        // "CODE39_FULL_ASCII" becomes "CODE39FULLASCII", which matches "Code39FullASCII". A name
        // with no underscores, such as "Code128", still matches. The null check is needed because
        // replace would throw on null.
        return name != null && tryParse(name.replace("_", ""), out);
    }
}
