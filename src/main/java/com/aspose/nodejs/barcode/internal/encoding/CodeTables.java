package com.aspose.nodejs.barcode.internal.encoding;

/**
 * Character sets, EAN/UPC module patterns and text filters shared by the linear symbologies. In a
 * module pattern '1' is a bar module and '0' a space module.
 */
public final class CodeTables
{
	public static final String DIGITS = "0123456789";

	// digits and capital letters; Code39Vin then turns I, O and Q into 0
	public static final String VIN_ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static final String EDGE_GUARD = "101";

	public static final String CENTER_GUARD = "01010";

	// set A of EAN-13, the left half of EAN-8 and UPC-A, and the odd parity of UPC-E
	public static final String[] LEFT_ODD_PATTERNS = { "0001101", "0011001", "0010011", "0111101", "0100011", "0110001",
			"0101111", "0111011", "0110111", "0001011" };

	// set B of EAN-13 and the even parity of UPC-E
	public static final String[] LEFT_EVEN_PATTERNS = { "0100111", "0110011", "0011011", "0100001", "0011101", "0111001",
			"0000101", "0010001", "0001001", "0010111" };

	// set C, the right half of EAN-13, EAN-8 and UPC-A
	public static final String[] RIGHT_PATTERNS = { "1110010", "1100110", "1101100", "1000010", "1011100", "1001110",
			"1010000", "1000100", "1001000", "1110100" };

	private CodeTables()
	{
	}

	/**
	 * Keeps the characters of text that occur in allowed, in order.
	 */
	public static String filter(String text, String allowed)
	{
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			if (allowed.indexOf(text.charAt(i)) >= 0)
			{
				result.append(text.charAt(i));
			}
		}
		return result.toString();
	}

	/**
	 * Keeps the characters of text that occur in allowed, at most maxLength of them.
	 */
	public static String filter(String text, String allowed, int maxLength)
	{
		String result = filter(text, allowed);
		return result.length() > maxLength ? result.substring(0, maxLength) : result;
	}
}
