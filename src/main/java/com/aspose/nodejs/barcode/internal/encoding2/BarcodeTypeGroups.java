/*
 * Classifies a symbology into one of five fixed groups by comparing it against BarcodeType
 * constants: MicroPDF417 variants, PDF417 and Macro PDF417, Aztec variants, QR and Micro QR
 * variants, and DataMatrix variants. The predicates hold no state and do not depend on each other,
 * so callers may test them in any order. A symbology outside every set makes all five return
 * false.
 */
package com.aspose.nodejs.barcode.internal.encoding2;

import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;

public class BarcodeTypeGroups
{
	/**
	 * Each test checks membership in a fixed set of BarcodeType constants via equals; the five sets name
	 * distinct constants. A null symbology throws NullPointerException.
	 */
	public static boolean isFirstGroup(EncodeType symbology)
	{
		return symbology.equals(BarcodeType.MICRO_PDF417) || symbology.equals(BarcodeType.GS1_MICRO_PDF417);
	}

	public static boolean isSecondGroup(EncodeType symbology)
	{
		return symbology.equals(BarcodeType.MACRO_PDF417) || symbology.equals(BarcodeType.PDF417);
	}

	public static boolean isThirdGroup(EncodeType symbology)
	{
		return symbology.equals(BarcodeType.AZTEC) || symbology.equals(BarcodeType.GS1_AZTEC) 
			|| symbology.equals(BarcodeType.HIBC_AZTEC_LIC) || symbology.equals(BarcodeType.HIBC_AZTEC_PAS);
	}

	/**
	 * This is the largest set, with six constants; it covers both the square and the rectangular
	 * Micro QR forms alongside the full QR variants.
	 */
	public static boolean isFourthGroup(EncodeType symbology)
	{
		return symbology.equals(BarcodeType.QR) || symbology.equals(BarcodeType.GS1_QR) 
			|| symbology.equals(BarcodeType.HIBC_QR_LIC) || symbology.equals(BarcodeType.HIBC_QR_PAS)
			|| symbology.equals(BarcodeType.MICRO_QR) || symbology.equals(BarcodeType.RECT_MICRO_QR);
	}

	public static boolean isFifthGroup(EncodeType symbology)
	{
		return symbology.equals(BarcodeType.DATA_MATRIX) || symbology.equals(BarcodeType.GS1_DATA_MATRIX) 
			|| symbology.equals(BarcodeType.HIBC_DATA_MATRIX_LIC) || symbology.equals(BarcodeType.HIBC_DATA_MATRIX_PAS);
	}
}
