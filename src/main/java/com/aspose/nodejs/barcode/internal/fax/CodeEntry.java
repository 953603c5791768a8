/*
 * Holds one code as a length in bits, a value and an extra field, built either from fixed values
 * or from a flat int table read in triples.
 */
package com.aspose.nodejs.barcode.internal.fax;

public class CodeEntry {

	/**
	 * Seven triples of length, value, extra; entry i starts at index 3*i.
	 */
	private static final int[] codeTable = new int[21];
	private int codeLength;
	private int codeValue;
	private int codeExtra;

	static {
		codeTable[0] = 7;
		codeTable[1] = 3;
		codeTable[2] = 0;

		codeTable[3] = 6;
		codeTable[4] = 3;
		codeTable[5] = 0;

		codeTable[6] = 3;
		codeTable[7] = 3;
		codeTable[8] = 0;

		codeTable[9] = 1;
		codeTable[10] = 1;
		codeTable[11] = 0;

		codeTable[12] = 3;
		codeTable[13] = 2;
		codeTable[14] = 0;

		codeTable[15] = 6;
		codeTable[16] = 2;
		codeTable[17] = 0;

		codeTable[18] = 7;
		codeTable[19] = 2;
		codeTable[20] = 0;
	}

	/**
	 * A 3-bit code with value 1, written as 001.
	 */
	public static CodeEntry createModeA() {
		CodeEntry codeEntry = new CodeEntry();
		codeEntry.setCodeLength(3);
		codeEntry.setCodeValue(1);
		codeEntry.setCodeExtra(0);
		return codeEntry;
	}

	public static CodeEntry createModeB() {
		CodeEntry codeEntry = new CodeEntry();
		codeEntry.setCodeLength(4);
		codeEntry.setCodeValue(1);
		codeEntry.setCodeExtra(0);
		return codeEntry;
	}

	public int getCodeLength() {
		return codeLength;
	}

	public void setCodeLength(int value) {
		codeLength = value;
	}

	public int getCodeValue() {
		return codeValue;
	}

	public void setCodeValue(int value) {
		codeValue = value;
	}

	public int getCodeExtra() {
		return codeExtra;
	}

	public void setCodeExtra(int value) {
		codeExtra = value;
	}

	public static CodeEntry fromIndex(int index) {
		// Offset by 3, so indexes -3 to 3 map to entries 0 to 6; fromIndex(0) gives length 1,
		// value 1, and fromIndex(1) gives length 3, value 2; other indexes throw
		// ArrayIndexOutOfBoundsException.
		return fromTable(codeTable, index + 3);
	}

	public static CodeEntry fromTable(int[] table, int index) {
		int offs = index * 3;
		CodeEntry codeEntry = new CodeEntry();
		codeEntry.setCodeLength(table[offs]);
		codeEntry.setCodeValue(table[offs + 1]);
		codeEntry.setCodeExtra(table[offs + 2]);
		return codeEntry;
	}
}
