/*
 * Groups the library's barcode symbology identifiers into shared static arrays and answers
 * membership questions about a DecodeHint. Most matches* methods hand a fixed list of symbologies
 * to hint.matches and return its answer. The class keeps no state beyond those arrays. matchesAny
 * ORs several small groups, and matchesLinear and matchesPostal pass whole arrays. matchesExtended
 * adds its own check against ALL_SUPPORTED_TYPES that depends on the hint's runtime class.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypeSet;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class BarcodeTypes
{
	/**
	 * Flat list of every symbology known here, and the only array in this class that holds
	 * MICR_E13B, which none of the four category arrays below include. final fixes only the array
	 * reference, so writing to an element changes the array for every reader.
	 */
	public static final SymbologyIdentifier[] allTypes = new SymbologyIdentifier[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.AUSTRALIA_POST, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_AZTEC, com.aspose.barcode.barcoderecognition.BarcodeTypes.AZTEC, com.aspose.barcode.barcoderecognition.BarcodeTypes.ISBN, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABAR, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE11, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE128, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_CODE128, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE39_FULL_ASCII, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE39, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE93, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATA_MATRIX, com.aspose.barcode.barcoderecognition.BarcodeTypes.DEUTSCHE_POST_IDENTCODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.DEUTSCHE_POST_LEITCODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN13, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN14, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN8, com.aspose.barcode.barcoderecognition.BarcodeTypes.IATA_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.INTERLEAVED_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.ISSN, com.aspose.barcode.barcoderecognition.BarcodeTypes.ISMN, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITALIAN_POST_25, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITF14, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITF6, com.aspose.barcode.barcoderecognition.BarcodeTypes.MACRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.MATRIX_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.MSI, com.aspose.barcode.barcoderecognition.BarcodeTypes.ONE_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.OPC, com.aspose.barcode.barcoderecognition.BarcodeTypes.PATCH_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.PLANET, com.aspose.barcode.barcoderecognition.BarcodeTypes.POSTNET, com.aspose.barcode.barcoderecognition.BarcodeTypes.PZN, com.aspose.barcode.barcoderecognition.BarcodeTypes.QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.RM4SCC, com.aspose.barcode.barcoderecognition.BarcodeTypes.MAILMARK, com.aspose.barcode.barcoderecognition.BarcodeTypes.SCC14, com.aspose.barcode.barcoderecognition.BarcodeTypes.SSCC18, com.aspose.barcode.barcoderecognition.BarcodeTypes.STANDARD_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.SUPPLEMENT, com.aspose.barcode.barcoderecognition.BarcodeTypes.UPCA, com.aspose.barcode.barcoderecognition.BarcodeTypes.UPCE, com.aspose.barcode.barcoderecognition.BarcodeTypes.VIN, com.aspose.barcode.barcoderecognition.BarcodeTypes.PHARMACODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_DATA_MATRIX, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_OMNI_DIRECTIONAL, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_TRUNCATED, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_LIMITED, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_EXPANDED, com.aspose.barcode.barcoderecognition.BarcodeTypes.SWISS_POST_PARCEL, com.aspose.barcode.barcoderecognition.BarcodeTypes.AUSTRALIAN_POSTE_PARCEL, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE16K, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_STACKED, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_EXPANDED_STACKED, com.aspose.barcode.barcoderecognition.BarcodeTypes.COMPACT_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.MAXI_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.MICR_E13B, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE32, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATA_LOGIC_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.DOT_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.DUTCH_KIX, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABLOCK_F, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE39_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE128_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_AZTEC_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_DATA_MATRIX_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE39_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE128_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_AZTEC_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_DATA_MATRIX_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_DOT_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.HAN_XIN, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_HAN_XIN, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_COMPOSITE_BAR, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_MICRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.RECT_MICRO_QR };
	/**
	 * Read by matchesLinear. It shares no entry with stackedTypes or postalTypes. It does hold
	 * CODABLOCK_F and the three DATABAR_STACKED forms that the package-private *LinearVariant
	 * helpers test one at a time.
	 */
	public static final SymbologyIdentifier[] linearTypes = new SymbologyIdentifier[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.ISBN, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABAR, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE11, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE128, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_CODE128, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE39_FULL_ASCII, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE39, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE93, com.aspose.barcode.barcoderecognition.BarcodeTypes.DEUTSCHE_POST_IDENTCODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.DEUTSCHE_POST_LEITCODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN13, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN14, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN8, com.aspose.barcode.barcoderecognition.BarcodeTypes.IATA_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.INTERLEAVED_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.ISSN, com.aspose.barcode.barcoderecognition.BarcodeTypes.ISMN, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITALIAN_POST_25, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITF14, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITF6, com.aspose.barcode.barcoderecognition.BarcodeTypes.MATRIX_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.MSI, com.aspose.barcode.barcoderecognition.BarcodeTypes.OPC, com.aspose.barcode.barcoderecognition.BarcodeTypes.PATCH_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.PZN, com.aspose.barcode.barcoderecognition.BarcodeTypes.SCC14, com.aspose.barcode.barcoderecognition.BarcodeTypes.SSCC18, com.aspose.barcode.barcoderecognition.BarcodeTypes.STANDARD_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.SUPPLEMENT, com.aspose.barcode.barcoderecognition.BarcodeTypes.UPCA, com.aspose.barcode.barcoderecognition.BarcodeTypes.UPCE, com.aspose.barcode.barcoderecognition.BarcodeTypes.VIN, com.aspose.barcode.barcoderecognition.BarcodeTypes.PHARMACODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_OMNI_DIRECTIONAL, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_TRUNCATED, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_LIMITED, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_EXPANDED, com.aspose.barcode.barcoderecognition.BarcodeTypes.SWISS_POST_PARCEL, com.aspose.barcode.barcoderecognition.BarcodeTypes.AUSTRALIAN_POSTE_PARCEL, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE16K, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_STACKED, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_EXPANDED_STACKED, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE32, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATA_LOGIC_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABLOCK_F, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE39_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE128_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE39_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE128_PAS };
	/**
	 * No method in this class reads this array directly; its entries are instead spread over the
	 * small group methods. matchesAny covers all of them except COMPACT_PDF417 (tested alone by
	 * matchesExtraStackedType), HAN_XIN and GS1_HAN_XIN (matchesGroupSeven) and GS1_COMPOSITE_BAR,
	 * which no method here tests.
	 */
	public static final SymbologyIdentifier[] stackedTypes = new SymbologyIdentifier[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.AZTEC, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_AZTEC, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATA_MATRIX, com.aspose.barcode.barcoderecognition.BarcodeTypes.MACRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_DATA_MATRIX, com.aspose.barcode.barcoderecognition.BarcodeTypes.COMPACT_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.MAXI_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.DOT_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_DOT_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_AZTEC_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_DATA_MATRIX_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_AZTEC_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_DATA_MATRIX_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.HAN_XIN, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_HAN_XIN, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_COMPOSITE_BAR, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_MICRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.RECT_MICRO_QR };
	/**
	 * Read by matchesPostal; none of these entries appears in linearTypes, stackedTypes or
	 * matrixTypes.
	 */
	public static final SymbologyIdentifier[] postalTypes = new SymbologyIdentifier[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.PLANET, com.aspose.barcode.barcoderecognition.BarcodeTypes.POSTNET, com.aspose.barcode.barcoderecognition.BarcodeTypes.AUSTRALIA_POST, com.aspose.barcode.barcoderecognition.BarcodeTypes.ONE_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.RM4SCC, com.aspose.barcode.barcoderecognition.BarcodeTypes.MAILMARK, com.aspose.barcode.barcoderecognition.BarcodeTypes.DUTCH_KIX };
	/**
	 * Not read by any method in this class. It takes entries from both linearTypes and
	 * stackedTypes, and lists UPCA and GS1_CODE128 twice each, so its length is not the count of
	 * distinct symbologies and code that counts or indexes it must allow for repeats.
	 */
	public static final SymbologyIdentifier[] matrixTypes = new SymbologyIdentifier[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE39, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE39_FULL_ASCII, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE128, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_CODE128, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN8, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN13, com.aspose.barcode.barcoderecognition.BarcodeTypes.UPCA, com.aspose.barcode.barcoderecognition.BarcodeTypes.INTERLEAVED_2_OF_5, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITF14, com.aspose.barcode.barcoderecognition.BarcodeTypes.DATA_MATRIX, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_DATA_MATRIX, com.aspose.barcode.barcoderecognition.BarcodeTypes.QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.AZTEC, com.aspose.barcode.barcoderecognition.BarcodeTypes.PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.MACRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.COMPACT_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.ISMN, com.aspose.barcode.barcoderecognition.BarcodeTypes.ISBN, com.aspose.barcode.barcoderecognition.BarcodeTypes.ISSN, com.aspose.barcode.barcoderecognition.BarcodeTypes.UPCA, com.aspose.barcode.barcoderecognition.BarcodeTypes.AUSTRALIAN_POSTE_PARCEL, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABLOCK_F, com.aspose.barcode.barcoderecognition.BarcodeTypes.EAN14, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_CODE128, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE128_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE128_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.SCC14, com.aspose.barcode.barcoderecognition.BarcodeTypes.SSCC18, com.aspose.barcode.barcoderecognition.BarcodeTypes.SWISS_POST_PARCEL, com.aspose.barcode.barcoderecognition.BarcodeTypes.CODE32, com.aspose.barcode.barcoderecognition.BarcodeTypes.DEUTSCHE_POST_IDENTCODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.DEUTSCHE_POST_LEITCODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE39_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_CODE39_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITALIAN_POST_25, com.aspose.barcode.barcoderecognition.BarcodeTypes.ITF6, com.aspose.barcode.barcoderecognition.BarcodeTypes.OPC, com.aspose.barcode.barcoderecognition.BarcodeTypes.PZN, com.aspose.barcode.barcoderecognition.BarcodeTypes.VIN };
	
	/**
	 * True when any of eight symbology groups reports a match. The || chain stops at the first
	 * group that returns true, so a hint matching the Aztec group is never asked about PDF417.
	 * matchesGroupSeven, matchesExtraStackedType and matchesUncategorizedType are not part of the
	 * chain, so Han Xin, COMPACT_PDF417 and MICR_E13B alone never make this true.
	 */
	public static boolean matchesAny(DecodeHint hint)
	{
		return matchesGroupOne(hint) || matchesGroupFour(hint) || matchesGroupThree(hint) || matchesStackedTypeVariant(hint) || matchesGroupTwo(hint) || matchesGroupFive(hint) || matchesSingleStackedType(hint) || matchesGroupSix(hint);
	}
	
	/**
	 * Tests only MICR_E13B, the one entry of allTypes that sits in none of the category arrays.
	 * The one-element array is passed explicitly to the varargs matches call, the same pattern
	 * every single-type helper here uses.
	 */
	public static boolean matchesUncategorizedType(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.MICR_E13B });
	}
	
	/**
	 * Aztec family: the plain, GS1 and both HIBC forms, all taken from stackedTypes.
	 */
	public static boolean matchesGroupOne(DecodeHint hint)
	{
		return hint.matches(com.aspose.barcode.barcoderecognition.BarcodeTypes.AZTEC, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_AZTEC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_AZTEC_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_AZTEC_PAS);
	}
	
	/**
	 * QR family, including MICRO_QR and RECT_MICRO_QR and both HIBC forms.
	 */
	public static boolean matchesGroupTwo(DecodeHint hint)
	{
		return hint.matches(com.aspose.barcode.barcoderecognition.BarcodeTypes.QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_QR, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_PAS, com.aspose.barcode.barcoderecognition.BarcodeTypes.RECT_MICRO_QR);
	}
	
	/**
	 * DATA_MATRIX and its HIBC forms only; GS1_DATA_MATRIX is tested separately by
	 * matchesStackedTypeVariant, so a caller who wants every Data Matrix form must check both
	 * methods, as matchesAny does.
	 */
	public static boolean matchesGroupThree(DecodeHint hint)
	{
		return hint.matches(com.aspose.barcode.barcoderecognition.BarcodeTypes.DATA_MATRIX, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_DATA_MATRIX_LIC, com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_DATA_MATRIX_PAS);
	}
	
	/**
	 * The GS1 Data Matrix companion to matchesGroupThree.
	 */
	public static boolean matchesStackedTypeVariant(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_DATA_MATRIX });
	}
	
	/**
	 * PDF417 and MACRO_PDF417 only; COMPACT_PDF417 is tested by matchesExtraStackedType and the
	 * micro forms by matchesGroupFive.
	 */
	public static boolean matchesGroupFour(DecodeHint hint)
	{
		return hint.matches(com.aspose.barcode.barcoderecognition.BarcodeTypes.MACRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.PDF417);
	}
	
	/**
	 * Not called from matchesAny, so a hint that matches only COMPACT_PDF417 gets false from
	 * matchesAny.
	 */
	public static boolean matchesExtraStackedType(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.COMPACT_PDF417 });
	}
	
	/**
	 * Micro PDF417 in its plain and GS1 forms.
	 */
	public static boolean matchesGroupFive(DecodeHint hint)
	{
		return hint.matches(com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_PDF417, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_MICRO_PDF417);
	}
	
	/**
	 * MaxiCode alone, as one of the groups in matchesAny.
	 */
	public static boolean matchesSingleStackedType(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.MAXI_CODE });
	}
	
	/**
	 * DotCode in its plain and GS1 forms.
	 */
	public static boolean matchesGroupSix(DecodeHint hint)
	{
		return hint.matches(com.aspose.barcode.barcoderecognition.BarcodeTypes.DOT_CODE, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_DOT_CODE);
	}
	
	/**
	 * Han Xin pair; matchesAny does not call this method, so callers must OR it in themselves when
	 * Han Xin should count.
	 */
	public static boolean matchesGroupSeven(DecodeHint hint)
	{
		return hint.matches(com.aspose.barcode.barcoderecognition.BarcodeTypes.HAN_XIN, com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_HAN_XIN);
	}
	
	/**
	 * Package-private single-type helper; CODABLOCK_F is also listed in linearTypes.
	 */
	static boolean matchesLinearTypeVariant(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABLOCK_F });
	}
	
	/**
	 * Like the next two helpers, tests one DATABAR stacked form that is also listed in
	 * linearTypes.
	 */
	static boolean matchesFirstLinearVariant(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL });
	}
	
	static boolean matchesSecondLinearVariant(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_STACKED });
	}
	
	static boolean matchesThirdLinearVariant(DecodeHint hint)
	{
		return hint.matches(new DecodeHint[] { com.aspose.barcode.barcoderecognition.BarcodeTypes.DATABAR_EXPANDED_STACKED });
	}
	
	/**
	 * Compares by getIndex rather than by reference or equals, so two distinct SymbologyIdentifier
	 * objects carrying the same index count as the same code. Both arguments must be non-null,
	 * since getIndex is called on each.
	 */
	static boolean sameCode(SymbologyIdentifier first, SymbologyIdentifier second)
	{
		return first.getIndex() == second.getIndex();
	}
	
	/**
	 * Decides in three steps on the hint's runtime class: the SymbologyIdentifier rejection, then
	 * a direct match against ALL_SUPPORTED_TYPES, then a containsAllOf fallback for
	 * BarcodeTypeSet.
	 */
	static boolean matchesExtended(DecodeHint hint)
	{
		// An SymbologyIdentifier hint always yields false, even if it would match com.aspose.barcode.barcoderecognition.BarcodeTypes.ALL_SUPPORTED_TYPES, so this check must stay
		// first.
		if (TypeUtil.isInstance(hint, SymbologyIdentifier.class))
		{
			return false;
		}
		
		// Reached only by hints that are not SymbologyIdentifier; a direct match is enough
		// whatever the hint's class.
		if (hint.matches(com.aspose.barcode.barcoderecognition.BarcodeTypes.ALL_SUPPORTED_TYPES))
		{
			return true;
		}
		
		// For an BarcodeTypeSet hint that fails the direct test, the result comes from b(com.aspose.barcode.barcoderecognition.BarcodeTypes.ALL_SUPPORTED_TYPES).
		if (TypeUtil.isInstance(hint, BarcodeTypeSet.class))
		{
			return TypeUtil.cast(hint, BarcodeTypeSet.class).containsAllOf(com.aspose.barcode.barcoderecognition.BarcodeTypes.ALL_SUPPORTED_TYPES);
		}
		
		// Any other DecodeHint kind that failed the direct match ends here as false.
		return false;
	}
	
	/**
	 * Passes the shared linearTypes array itself, so the answer follows whatever that array holds
	 * at call time.
	 */
	public static boolean matchesLinear(DecodeHint hint)
	{
		return hint.matches(linearTypes);
	}
	
	/**
	 * Same pattern as matchesLinear, over the postal array.
	 */
	public static boolean matchesPostal(DecodeHint hint)
	{
		return hint.matches(postalTypes);
	}
}
