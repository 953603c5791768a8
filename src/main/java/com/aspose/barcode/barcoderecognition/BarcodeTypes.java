/*
 * Holds the public symbology constants, each pairing a short id with a display name, plus type
 * sets and the helpers that turn text into these values. Every lookup scans
 * com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes, so only symbologies listed in
 * that array can be found by name. parseType passes the first comma-separated token to
 * tryParseType, which accepts the exact name or an upper snake case form. findType accepts the
 * exact name or its NameNormalizer form, and parseTypeSet runs findType on every token. Failed
 * lookups return NONE, except parseTypeSet, which returns null when no token matches.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.encoding2.NameNormalizer;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.Objects;

/** 
 Provides a list of supported by decoder barcode encoders.
 
*/
public class BarcodeTypes
{
	/**
	 * NONE, with id -1, is the value every lookup here falls back to, so callers compare against
	 * it to detect a miss.
	 */
	public static final SymbologyIdentifier NONE = new SymbologyIdentifier((short) -1, "NONE");
	public static final SymbologyIdentifier CODABAR = new SymbologyIdentifier((short) 0, "Codabar");
	public static final SymbologyIdentifier CODE11 = new SymbologyIdentifier((short) 1, "Code11");
	public static final SymbologyIdentifier CODE39 = new SymbologyIdentifier((short) 2, "Code39");
	public static final SymbologyIdentifier CODE39_FULL_ASCII = new SymbologyIdentifier((short) 3, "Code39FullASCII");
	public static final SymbologyIdentifier CODE93 = new SymbologyIdentifier((short) 5, "Code93");
	public static final SymbologyIdentifier CODE128 = new SymbologyIdentifier((short) 6, "Code128");
	public static final SymbologyIdentifier GS1_CODE128 = new SymbologyIdentifier((short) 7, "GS1Code128");
	public static final SymbologyIdentifier EAN8 = new SymbologyIdentifier((short) 8, "EAN8");
	public static final SymbologyIdentifier EAN13 = new SymbologyIdentifier((short) 9, "EAN13");
	public static final SymbologyIdentifier EAN14 = new SymbologyIdentifier((short) 10, "EAN14");
	public static final SymbologyIdentifier SCC14 = new SymbologyIdentifier((short) 11, "SCC14");
	public static final SymbologyIdentifier SSCC18 = new SymbologyIdentifier((short) 12, "SSCC18");
	public static final SymbologyIdentifier UPCA = new SymbologyIdentifier((short) 13, "UPCA");
	public static final SymbologyIdentifier UPCE = new SymbologyIdentifier((short) 14, "UPCE");
	public static final SymbologyIdentifier ISBN = new SymbologyIdentifier((short) 15, "ISBN");
	public static final SymbologyIdentifier STANDARD_2_OF_5 = new SymbologyIdentifier((short) 16, "Standard2of5");
	public static final SymbologyIdentifier INTERLEAVED_2_OF_5 = new SymbologyIdentifier((short) 17, "Interleaved2of5");
	public static final SymbologyIdentifier MATRIX_2_OF_5 = new SymbologyIdentifier((short) 18, "Matrix2of5");
	public static final SymbologyIdentifier ITALIAN_POST_25 = new SymbologyIdentifier((short) 19, "ItalianPost25");
	public static final SymbologyIdentifier IATA_2_OF_5 = new SymbologyIdentifier((short) 20, "IATA2of5");
	public static final SymbologyIdentifier ITF14 = new SymbologyIdentifier((short) 21, "ITF14");
	public static final SymbologyIdentifier ITF6 = new SymbologyIdentifier((short) 22, "ITF6");
	public static final SymbologyIdentifier MSI = new SymbologyIdentifier((short) 23, "MSI");
	public static final SymbologyIdentifier VIN = new SymbologyIdentifier((short) 24, "VIN");
	public static final SymbologyIdentifier DEUTSCHE_POST_IDENTCODE = new SymbologyIdentifier((short) 25, "DeutschePostIdentcode");
	public static final SymbologyIdentifier DEUTSCHE_POST_LEITCODE = new SymbologyIdentifier((short) 26, "DeutschePostLeitcode");
	public static final SymbologyIdentifier OPC = new SymbologyIdentifier((short) 27, "OPC");
	public static final SymbologyIdentifier PZN = new SymbologyIdentifier((short) 28, "PZN");
	public static final SymbologyIdentifier PHARMACODE = new SymbologyIdentifier((short) 29, "Pharmacode");
	public static final SymbologyIdentifier DATA_MATRIX = new SymbologyIdentifier((short) 30, "DataMatrix");
	public static final SymbologyIdentifier GS1_DATA_MATRIX = new SymbologyIdentifier((short) 31, "GS1DataMatrix");
	public static final SymbologyIdentifier QR = new SymbologyIdentifier((short) 32, "QR");
	public static final SymbologyIdentifier AZTEC = new SymbologyIdentifier((short) 33, "Aztec");
	/**
	 * Ids follow symbology families, not declaration order, and no constant here uses id 4, so an
	 * id cannot be inferred from a constant's position.
	 */
	public static final SymbologyIdentifier GS1_AZTEC = new SymbologyIdentifier((short) 81, "GS1Aztec");
	public static final SymbologyIdentifier PDF417 = new SymbologyIdentifier((short) 34, "Pdf417");
	public static final SymbologyIdentifier MACRO_PDF417 = new SymbologyIdentifier((short) 35, "MacroPdf417");
	public static final SymbologyIdentifier MICRO_PDF417 = new SymbologyIdentifier((short) 36, "MicroPdf417");
	public static final SymbologyIdentifier GS1_MICRO_PDF417 = new SymbologyIdentifier((short) 82, "GS1MicroPdf417");
	public static final SymbologyIdentifier CODABLOCK_F = new SymbologyIdentifier((short) 65, "CodablockF");
	public static final SymbologyIdentifier AUSTRALIA_POST = new SymbologyIdentifier((short) 37, "AustraliaPost");
	public static final SymbologyIdentifier POSTNET = new SymbologyIdentifier((short) 38, "Postnet");
	public static final SymbologyIdentifier PLANET = new SymbologyIdentifier((short) 39, "Planet");
	public static final SymbologyIdentifier ONE_CODE = new SymbologyIdentifier((short) 40, "OneCode");
	public static final SymbologyIdentifier RM4SCC = new SymbologyIdentifier((short) 41, "RM4SCC");
	public static final SymbologyIdentifier MAILMARK = new SymbologyIdentifier((short) 66, "Mailmark");
	public static final SymbologyIdentifier DATABAR_OMNI_DIRECTIONAL = new SymbologyIdentifier((short) 42, "DatabarOmniDirectional");
	public static final SymbologyIdentifier DATABAR_TRUNCATED = new SymbologyIdentifier((short) 43, "DatabarTruncated");
	public static final SymbologyIdentifier DATABAR_LIMITED = new SymbologyIdentifier((short) 44, "DatabarLimited");
	public static final SymbologyIdentifier DATABAR_EXPANDED = new SymbologyIdentifier((short) 45, "DatabarExpanded");
	public static final SymbologyIdentifier DATABAR_STACKED_OMNI_DIRECTIONAL = new SymbologyIdentifier((short) 53, "DatabarStackedOmniDirectional");
	public static final SymbologyIdentifier DATABAR_STACKED = new SymbologyIdentifier((short) 54, "DatabarStacked");
	public static final SymbologyIdentifier DATABAR_EXPANDED_STACKED = new SymbologyIdentifier((short) 55, "DatabarExpandedStacked");
	public static final SymbologyIdentifier PATCH_CODE = new SymbologyIdentifier((short) 46, "PatchCode");
	public static final SymbologyIdentifier ISSN = new SymbologyIdentifier((short) 47, "ISSN");
	public static final SymbologyIdentifier ISMN = new SymbologyIdentifier((short) 48, "ISMN");
	public static final SymbologyIdentifier SUPPLEMENT = new SymbologyIdentifier((short) 49, "Supplement");
	public static final SymbologyIdentifier AUSTRALIAN_POSTE_PARCEL = new SymbologyIdentifier((short) 50, "AustralianPosteParcel");
	public static final SymbologyIdentifier SWISS_POST_PARCEL = new SymbologyIdentifier((short) 51, "SwissPostParcel");
	public static final SymbologyIdentifier CODE16K = new SymbologyIdentifier((short) 52, "Code16K");
	public static final SymbologyIdentifier MICRO_QR = new SymbologyIdentifier((short) 56, "MicroQR");
	public static final SymbologyIdentifier COMPACT_PDF417 = new SymbologyIdentifier((short) 57, "CompactPdf417");
	public static final SymbologyIdentifier GS1_QR = new SymbologyIdentifier((short) 58, "GS1QR");
	public static final SymbologyIdentifier MAXI_CODE = new SymbologyIdentifier((short) 59, "MaxiCode");
	public static final SymbologyIdentifier MICR_E13B = new SymbologyIdentifier((short) 60, "MicrE13B");
	public static final SymbologyIdentifier CODE32 = new SymbologyIdentifier((short) 61, "Code32");
	public static final SymbologyIdentifier DATA_LOGIC_2_OF_5 = new SymbologyIdentifier((short) 62, "DataLogic2of5");
	public static final SymbologyIdentifier DOT_CODE = new SymbologyIdentifier((short) 63, "DotCode");
	public static final SymbologyIdentifier GS1_DOT_CODE = new SymbologyIdentifier((short) 77, "GS1DotCode");
	public static final SymbologyIdentifier DUTCH_KIX = new SymbologyIdentifier((short) 64, "DutchKIX");
	public static final SymbologyIdentifier HIBC_CODE39_LIC = new SymbologyIdentifier((short) 67, "HIBCCode39LIC");
	public static final SymbologyIdentifier HIBC_CODE128_LIC = new SymbologyIdentifier((short) 68, "HIBCCode128LIC");
	public static final SymbologyIdentifier HIBC_AZTEC_LIC = new SymbologyIdentifier((short) 69, "HIBCAztecLIC");
	public static final SymbologyIdentifier HIBC_DATA_MATRIX_LIC = new SymbologyIdentifier((short) 70, "HIBCDataMatrixLIC");
	public static final SymbologyIdentifier HIBC_QR_LIC = new SymbologyIdentifier((short) 71, "HIBCQRLIC");
	public static final SymbologyIdentifier HIBC_CODE39_PAS = new SymbologyIdentifier((short) 72, "HIBCCode39PAS");
	public static final SymbologyIdentifier HIBC_CODE128_PAS = new SymbologyIdentifier((short) 73, "HIBCCode128PAS");
	public static final SymbologyIdentifier HIBC_AZTEC_PAS = new SymbologyIdentifier((short) 74, "HIBCAztecPAS");
	public static final SymbologyIdentifier HIBC_DATA_MATRIX_PAS = new SymbologyIdentifier((short) 75, "HIBCDataMatrixPAS");
	public static final SymbologyIdentifier HIBC_QR_PAS = new SymbologyIdentifier((short) 76, "HIBCQRPAS");
	public static final SymbologyIdentifier HAN_XIN = new SymbologyIdentifier((short) 78, "HanXin");
	public static final SymbologyIdentifier GS1_HAN_XIN = new SymbologyIdentifier((short) 79, "GS1HanXin");
	public static final SymbologyIdentifier GS1_COMPOSITE_BAR = new SymbologyIdentifier((short) 80, "GS1CompositeBar");
	public static final SymbologyIdentifier RECT_MICRO_QR = new SymbologyIdentifier((short) 83, "RectMicroQR");
	/** 
	 Specifies linear barcode types 
	 
	*/
	public static final BarcodeTypeSet LINEAR_TYPES = new BarcodeTypeSet(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.linearTypes);
	
	
	/** 
	 Specifies two-dimensional barcode types 
	 
	*/
	public static final BarcodeTypeSet TWO_D_TYPES = new BarcodeTypeSet(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.stackedTypes);
	/** 
	 Specifies postal barcode types 
	 
	*/
	public static final BarcodeTypeSet POSTAL_TYPES = new BarcodeTypeSet(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.postalTypes);
	/** 
	 Specifies matrix barcode types 
	 
	*/
	public static final BarcodeTypeSet OTHER_TYPES = new BarcodeTypeSet(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.matrixTypes);
	/** 
	 Specifies all supported barcode types
	 
	*/
	public static final BarcodeTypeSet ALL_SUPPORTED_TYPES = new BarcodeTypeSet(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes);
	
	/** 
	 Returns a string array of all supported BarcodeTypes members.
	 
	 @return Names array.
	*/
	public static String[] getNames()
	{
		// Names come from toString of each entry of com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes, in that array's
		// order, not from getName.
		String[] result = new String[com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes.length];
		
		for (int i = 0; i < com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes.length; i++)
		{
			
			result[i] = com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes[i].toString();
		}
		
		return result;
	}
	
	
	/** 
	 Converts the string representation of the name of one or more enumerated constants to an equivalent enumerated object.
	 
	 @param typeName name of member 
	 @return BarcodeType value else default value NONE
	*/
	public static SymbologyIdentifier parseType(String typeName)
	{
		// One-element array that serves as the out parameter tryParseType fills.
		SymbologyIdentifier[] type = {NONE};
		
		// Null and empty input return NONE before trimming, so the trim below never sees null.
		if (StringUtil.isNullOrEmpty(typeName))
			return type[0];
		
		String norm = StringUtil.trim(typeName);
		
		// Only the first token is used, e.g. "QR, Aztec" splits into "QR" and " Aztec" and yields
		// the constant named "QR"; tryParseType trims the token itself.
		String[] data = StringUtil.splitChars(norm, new char[]{','});
		
		if (1 <= data.length)
		{
			// A failed parse leaves NONE, so an unknown name and the literal "NONE" both give NONE
			// here.
			if (!tryParseType(data[0], type))
				type[0] = NONE;
		}
		
		return type[0];
	}
	
	
	/**
	 * Returns null rather than an empty set when no token names a known symbology.
	 */
	public static BarcodeTypeSet parseTypeSet(String str)
	{
	
		String trimStr = StringUtil.trim(str);
		
		// A substring match is enough, so "QR,AllSupportedTypes" returns the full set and the QR
		// token is ignored.
		if (StringUtil.equalsOrdinal(trimStr, "AllSupportedTypes")
			|| StringUtil.containsString(trimStr, "AllSupportedTypes"))
		{
		    return BarcodeTypes.ALL_SUPPORTED_TYPES;
		}
		
		BarcodeTypeSet result = null;
		// Each token may carry spaces around commas; findType trims it before matching.
		String[] data = StringUtil.splitChars(trimStr, new char[]{','});
		for (String symbologyName : data)
		{
		    SymbologyIdentifier symbology = findType(symbologyName);
			// Unknown names and the explicit name "NONE" both come back as NONE and are skipped
			// without error, e.g. "QR,Foo" gives a set holding only QR.
			if (!symbology.matches(BarcodeTypes.NONE))
			{
				// The set is created lazily on the first match and extended with addType after
				// that, which is why result stays null if nothing matches.
				if (result == null)
				{
				    result = new BarcodeTypeSet(new SymbologyIdentifier[]{symbology});
				}
				else
				{
					result.addType(symbology);
				}
			
			}
		}
		
		return result;
	}
	
	
	public static boolean containsLinearType(DecodeHint decodeHint)
	{
		// The check runs against the internal linear array, the same source LINEAR_TYPES was built
		// from.
		return decodeHint.matches(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.linearTypes);
	}
	
	
	public static boolean containsPostalType(DecodeHint decodeHint)
	{
		return decodeHint.matches(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.postalTypes);
	}
	
	
	public static boolean containsTwoDType(DecodeHint decodeHint)
	{
		// Two-dimensional types are taken from the internal stacked array, matching how
		// TWO_D_TYPES is built.
		return decodeHint.matches(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.stackedTypes);
	}
	
	
	public static SymbologyIdentifier[] values()
	{
		// Returns the same array object that getNames, findType and tryParseType scan.
		return com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes;
	}
	
	
	/** 
	 Combines a set of different barcode types to a single value
	 
	 @param decodeHints The barcode types to combine.
	 @return Returns a set of combined barcode types.
	*/
	public static DecodeHint combine(DecodeHint... decodeHints)
	{
		// Each hint becomes part of one new BarcodeTypeSet; passing no arguments gives an empty
		// varargs array.
		return new BarcodeTypeSet(decodeHints);
	}
	
	
	/**
	 * Matching is ordinal, so case must agree; a name matches either the exact symbology name or
	 * its NameNormalizer form, and the first array entry that matches wins.
	 */
	public static SymbologyIdentifier findType(String name)
	{
		int foundIndex = -1;
		String lName = StringUtil.trim(name);
		
		for (int n = 0; n < com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes.length; n++)
		{
		    if (StringUtil.equalsOrdinal(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes[n].getName(), lName) ||
		        StringUtil.equalsOrdinal(NameNormalizer.normalize(com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes[n].getName()), lName))
		    {
		        foundIndex = n;
		        break;
		    }
		}
		
		// The NONE check comes after the scan, so a trimmed input equal to NONE's name returns
		// NONE whatever the scan found.
		if (StringUtil.equalsOrdinal(lName, BarcodeTypes.NONE.getName()))
		{
			return BarcodeTypes.NONE;
		}
		if (foundIndex > -1)
			return com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes[foundIndex];
			
		return NONE;
	}
	
			/**
			 * Requires non-null nameIn, since trim is called on it directly, and a type array with
			 * at least one slot; the result goes into type[0] and the return value tells success.
			 */
			public static boolean tryParseType(String nameIn, SymbologyIdentifier[] type)
			{
				int foundIndex = -1;
				String name = nameIn.trim();
				for (int n = 0; n < com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes.length; n++)
				{
					String nameOfArray = com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes[n].getName();
				
					// Upper snake case form of the name, e.g. "GS1Code128" -> "GS1_CODE128"
					String str = String.join("_", nameOfArray.split("(?=\\p{Upper})")).toUpperCase();
					// Comparison is case sensitive; the split happens before every upper case
					// letter, so "DataMatrix" gives "DATA_MATRIX", while each capital in a run
					// becomes its own part and "QR" gives "Q_R".
					if (Objects.equals(nameOfArray, name) || Objects.equals(str, name))
					{
						foundIndex = n;
						break;
					}
				}
				// "NONE" counts as a successful parse, so true with NONE differs from the
				// false-with-NONE result of an unknown name.
				if (name.equals(NONE.getName()))
				{
					type[0] = NONE;
					return true;
				}
				if (foundIndex > -1)
				{
					type[0] = com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.allTypes[foundIndex];
					return true;
				}
				// Callers that ignore the return value still get NONE rather than a stale entry
				// from an earlier call.
				type[0] = NONE;
				return false;
			}
}
