package com.aspose.nodejs.barcode.internal.encoding2;

/**
 * Turns a type name into upper snake case: every uppercase letter starts a new part, so
 * "GS1Code128" gives "G_S1_CODE128" and "DataMatrix" gives "DATA_MATRIX".
 */
public final class NameNormalizer
{
	private NameNormalizer()
	{
	}

	public static String normalize(String name)
	{
		return String.join("_", name.split("(?=\\p{Upper})")).toUpperCase();
	}
}
