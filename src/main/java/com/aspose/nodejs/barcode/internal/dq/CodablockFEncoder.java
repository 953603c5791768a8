/*
 * Builds a Codablock F symbol as stacked Code 128 rows and returns one line of modules per row.
 * encode picks or checks the column and row counts through trial runs of encodeRows. encodeRows
 * splits the text into rows of Code 128 values, while selectMode, prepareSegment and advance
 * choose code set A (1), B (2) or C (3) through a shared EncodingState. The rows are then padded
 * and given row indicators, the last row gets two message check characters, and each row gets its
 * own Code 128 checksum. The mode field carries the code set from encodeRows and padRow into the
 * later padding and the check characters, so these steps rely on encode's order.
 */
package com.aspose.nodejs.barcode.internal.dq;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.symbology.Code128Barcode;
import com.aspose.nodejs.barcode.internal.settings.CodablockFSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CodablockFEncoder extends Code128Barcode {
	/**
	 * Holds the code set last left in force by encodeRows or padRow; splitIntoRows and
	 * computeCheckChars (through prepareCodetext) read it.
	 */
	private int mode = 1;
	private static final char START_CODESET = 'b';
	// Code 128 values: shift, the switches to code sets C, B and A, FNC4 in A and B, FNC1
	private static final char SHIFT = 98;
	private static final char[] SWITCH = { 0, 101, 100, 99 };
	private static final char FNC1_VALUE = 102;
	private static final char FNC1 = '\u00cf';
	/**
	 * Module strings of the Code 128 values; the stop (106) leaves out its final bar, which encode
	 * appends to every row.
	 */
	private final String[] patterns = buildPatterns();
	private final int columns;
	private final int rows;

	public CodablockFEncoder(CodablockFSettings codablockParams) {
		super(codablockParams);
		columns = codablockParams.getColumns();
		rows = codablockParams.getRows();
	}

	/**
	 * Encodes passed code text according the logic of this symbology.
	 * 
	 * @param codeText text to encode
	 * @return resulting bar pattern, one line per row
	 */
	@Override
	public String encode(String codeText) {
		// Text that is empty or only whitespace encodes to an empty pattern.
		if (StringUtil.isNullOrEmpty(StringUtil.trim(codeText))) {
			return StringUtil.EMPTY;
		}

		// Zero means the count is chosen automatically; otherwise columns must lie in 4..62 and
		// rows in 2..44.
		if (columns != 0 && (columns < 4 || columns > 62)) {
			throw new BarCodeException(StringUtil.format(
					"Specified count of columns ({0}) is incorrect. Please, use value between 4 and 62.",
					TypeUtil.boxInt(columns)));
		}

		if (rows != 0 && (rows < 2 || rows > 44)) {
			throw new BarCodeException(StringUtil.format(
					"Specified count of rows ({0}) is incorrect. Please, use value between 2 and 44.",
					TypeUtil.boxInt(rows)));
		}

		// Only an exact CodablockFEncoder stores the code text here; prepareCodetext likewise
		// treats subclasses differently by dropping their first character.
		if (TypeUtils.getTypeOf(this) == TypeUtil.typeOf(CodablockFEncoder.class)) {
			setCodeText(codeText);
		}

		int countRows = -1;
		int countColumns = -1;

		if (columns == 0) {
			// Tries widths 4 to 62 and takes the first that fits. With fixed rows, that is the
			// first width whose row count fits them; otherwise it is the first width larger than
			// 1.4 times its row count. For example, a 3-row result passes at 5 columns (4.2 < 5)
			// but not at 4.
			for (int c = 4; c < 63; c++) {
				String[] rowsTemp = encodeRows(codeText, c);

				int mr = rowsTemp.length;

				// One more row is counted when the last row is too long to also hold the two check
				// characters appended later.
				if (rowsTemp[rowsTemp.length - 1].length() > c - 2) {
					mr += 1;
				}

				if (mr < 2) {
					mr = 2;
				}

				if (rows != 0) {
					if (mr <= rows) {
						countRows = rows;
						countColumns = c;
						break;
					} else {
						continue;
					}
				}

				if (mr * 1.4 < c) {
					countRows = mr;
					countColumns = c;
					break;
				}
			}
		} else {
			countColumns = columns;

			String[] rowsTemp = encodeRows(codeText, countColumns);

			int mr = rowsTemp.length;

			if (rowsTemp[rowsTemp.length - 1].length() > countColumns - 2) {
				mr += 1;
			}

			// Fails when the rows needed exceed a fixed row count or 44; a fixed count above the
			// need is filled out later with padding rows.
			if ((rows != 0 && rows < mr) || mr > 44) {
				throw new InvalidCodeException("The codetext is too big for specified columns or rows.");
			}

			if (rows != 0) {
				mr = rows;
			}

			if (mr < 2) {
				mr = 2;
			}

			countRows = mr;
		}

		// countRows stays -1 when no width fits in automatic mode, so control falls through to the
		// too-big exception.
		if (countRows != -1 && countRows <= 44) {
			// encodeRows runs once more at the chosen width; this also resets mode, so
			// splitIntoRows pads with the code set left by its final row.
			String[] s = splitIntoRows(encodeRows(codeText, countColumns), countColumns, countRows);

			int[] codes = computeRowIndices(s);

			s = prefixRows(s, codes);

			// The two message check characters go after the last row's data, into the room
			// splitIntoRows left by padding that row two short.
			s[s.length - 1] = StringUtil.concatAll(new String[] { s[s.length - 1], prepareCodetext(codeText) });

			s = addRowChecksums(s);

			MutableStringBuilder result = new MutableStringBuilder();

			for (int rowIndex = 0; rowIndex < s.length; rowIndex++) {
				// Each row is framed by 'g' (value 103, Start A) and 106, the stop; every char of
				// the row is a Code 128 value that indexes patterns.
				s[rowIndex] = StringUtil.concatObjects(
						new Object[] { TypeUtil.boxChar('g'), s[rowIndex], TypeUtil.boxChar((char) 106) });

				for (char b : StringUtil.toCharArray(s[rowIndex])) {
					if (b > patterns.length) {
						throw new BarCodeException("CodablockF - unexpected symbol in the codetext.");
					}

					result.append(this.patterns[b]);
				}

				result.append("11");

				if (rowIndex != s.length - 1) {
					result.append("\n");
				}
			}

			return result.toString();
		}

		throw new InvalidCodeException("The codetext is too big.");
	}

	/**
	 * Each row's Code 128 checksum is computed with 'g' in front, as encode frames the row, but
	 * only the row plus its checksum is returned; the stored checksum ends up holding the last
	 * row's value.
	 */
	private String[] addRowChecksums(String[] rows) {
		String[] ans = new String[rows.length];

		for (int i = 0; i < rows.length; i++) {
			String temps = StringUtil.concatObjects(new Object[] { TypeUtil.boxChar('g'), rows[i] });

			Checksum checksum = new ChecksumFactory().createGenerationCalculator(BarcodeType.CODE128, temps);
			if (checksum != null) {
				String encodeChecksum = checksum.calculate();
				if (encodeChecksum != null) {
					setChecksum(encodeChecksum);
					ans[i] = StringUtil.concatAll(new String[] { rows[i], encodeChecksum });
				}
			}
		}

		return ans;
	}

	/**
	 * Inserts each row indicator right after the row's leading code set character.
	 */
	private String[] prefixRows(String[] rows, int[] codes) {
		String[] ans = new String[rows.length];

		for (int i = 0; i < ans.length; i++) {
			ans[i] = StringUtil.concatObjects(new Object[] { StringUtil.substring(rows[i], 0, 1),
					TypeUtil.boxChar((char) codes[i]), StringUtil.substringFrom(rows[i], 1) });
		}

		return ans;
	}

	/**
	 * Row 0 encodes the row count: lr - 2 when the row starts in code set C, else (lr + 62) % 96.
	 * Later rows encode their index: k + 42 in set C, k + 10 below 6, else k + 20. For example, 3
	 * rows starting in B, B and C give 65, 11 and 44.
	 */
	private int[] computeRowIndices(String[] rows) {
		int lr = rows.length;
		int[] codes = new int[lr];

		if (rows[0].charAt(0) == 'c') {
			codes[0] = lr - 2;
		} else {
			codes[0] = (lr + 62) % 96;
		}

		for (int k = 1; k < lr; k++) {
			if (rows[k].charAt(0) == 'c') {
				codes[k] = k + 42;
			} else if (k < 6) {
				codes[k] = k + 10;
			} else {
				codes[k] = k + 20;
			}
		}

		return codes;
	}

	private String prepareCodetext(String codeText) {
		if (TypeUtils.getTypeOf(this) != TypeUtil.typeOf(CodablockFEncoder.class)) {
			codeText = StringUtil.substringFrom(codeText, 1);
		}

		computeCheckChars(codeText, mode);

		String result = computeCheckChars(codeText, mode);

		return result;
	}

	/**
	 * Keeps two running sums mod 86. Each character c at index i adds (i*c % 86 + c) % 86 to the
	 * first sum and i*c % 86 to the second, so the first character adds only to the first sum. For
	 * "AB": sum1 becomes 65, then (65 + 46) % 86 = 25, and sum2 becomes 66.
	 */
	public static String computeCheckChars(String codetext, int mode) {
		int sum1 = 0;
		int sum2 = 0;
		for (int i = 0; i < codetext.length(); i++) {
			codetext = StringUtil.replaceChar(codetext, 'Ï', (char) 29);
			int x = i * codetext.charAt(i) % 86;
			sum1 = (sum1 + (x + codetext.charAt(i)) % 86) % 86;
			sum2 = (sum2 + x) % 86;
		}

		// In code sets A and B both sums are remapped through the 86-entry table: 0..31 go to
		// 64..95, 32..47 to 0..15 and 48..85 to 26..63, so "AB" yields 89 and 44. In set C the raw
		// sums are used.
		if (mode == 1 || mode == 2) {
			// remaps both check values through a lookup table
			ObjectList valueTable = new ObjectList();

			for (int i = 64; i <= 95; i++) {
				valueTable.add3(i);
			}

			for (int i = 0; i <= 15; i++) {
				valueTable.add3(i);
			}

			for (int i = 26; i <= 63; i++) {
				valueTable.add3(i);
			}

			sum1 = (Integer) valueTable.get2(sum1);
			sum2 = (Integer) valueTable.get2(sum2);
		}

		return StringUtil.concatObjects(new Object[] { "", TypeUtil.boxChar((char) sum1), TypeUtil.boxChar((char) sum2) });
	}

	/**
	 * Returns exactly countRows rows. Rows that are already full (set character plus maxRowLength
	 * values) are kept, and short or missing rows are padded: the first row to full width, the
	 * last row two short to leave room for the check characters. A wholly empty row starts its
	 * padding from set A.
	 */
	private String[] splitIntoRows(String[] rows, int maxRowLength, int countRows) {
		ObjectList madeRows = new ObjectList();

		for (int i = 0; i < countRows; ++i) {
			if (i >= rows.length || rows[i].length() != (maxRowLength + 1)) {
				String current = "";
				if (i < rows.length) {
					current = rows[i];
				}
				String temp;

				if (madeRows.size() == 0) {
					temp = padRow(current, maxRowLength, mode);
				} else {
					int k = 0;
					if (madeRows.size() == countRows - 1) {
						k = 2;
					}
					if ("".equals(current)) {
						temp = padRow(current, maxRowLength - k, 1);
					} else {
						temp = padRow(current, maxRowLength - k, mode);
					}
				}

				madeRows.add3(temp);
			} else {
				madeRows.add3(rows[i]);
			}
		}

		return (String[]) madeRows.toArray(new String[0]);
	}

	/**
	 * Fills rows with at most maxRowDataCharCount values after a leading code set character. i is
	 * a one-element array so that advance can move it. Each row restarts from classifyChar, and a
	 * segment that would overflow the row ends it with padding and is retried at the start of the
	 * next row.
	 */
	private String[] encodeRows(String codeText, int maxRowDataCharCount) {
		String id = codeText;
		ObjectList<String> encodedRows = new ObjectList<String>();
		int[] i = { 0 };
		EncodingState v = new EncodingState();

		do {
			Pair<Integer, Character> pair = classifyChar(id, i[0]);

			int nextMode = pair.first;
			char currentChar = pair.second;
			StringBuilder currentRow = new StringBuilder();
			currentRow.append(currentChar);
			v.setCurrentMode(nextMode);
			v.setLatchMode(v.getCurrentMode());

			while (i[0] < id.length() && currentRow.length() != maxRowDataCharCount + 1) {
				prepareSegment(codeText, i[0], currentRow, v, maxRowDataCharCount + 1 - currentRow.length());

				String temp = getPendingCodes(v);

				// When the segment values do not fit, pendingCodes holds them as well (see
				// prepareSegment), so this test catches that case.
				if (currentRow.length() + temp.length() > maxRowDataCharCount + 1) {
					currentRow = new StringBuilder(padRow(currentRow.toString(), maxRowDataCharCount, v.getLatchMode()));
					break;
				}

				currentRow.append(temp);

				if (currentRow.length() == maxRowDataCharCount + 1) {
					break;
				}

				advance(codeText, i, currentRow, v);

				selectMode(codeText, i[0], v);
			}

			encodedRows.add(currentRow.toString());
			nextMode = v.getCurrentMode();

			// Left for splitIntoRows and the check characters, unless padRow later overwrites it.
			mode = nextMode;
		} while (i[0] < id.length());

		return encodedRows.toArray(new String[0]);
	}

	/**
	 * Pads with code set switches: from A (1) or C (3) it adds 'd' (100, to B), and from B it adds
	 * 'c' (99, to C), tracking the set each switch leaves in force. For example, latch 2 with two
	 * free slots adds c then d and ends in B.
	 */
	private String padRow(String row, int maxRowDataCharCount, int latchCode) {
		int curLatch = latchCode;
		String r = row;
		while (r.length() != maxRowDataCharCount + 1) {
			switch (curLatch) {
			case 1:
				r = StringUtil.concat2(r, TypeUtil.boxChar('d'));
				curLatch = 2;
				break;
			case 2:
				r = StringUtil.concat2(r, TypeUtil.boxChar('c'));
				curLatch = 3;
				break;
			case 3:
				r = StringUtil.concat2(r, TypeUtil.boxChar('d'));
				curLatch = 2;
				break;
			}
		}
		this.mode = curLatch;

		return r;
	}

	/**
	 * Opening code set of a row: C for two leading digits, A for control characters 0..31 or
	 * 128..160, otherwise B. The character returned is that set's leading value: 'c', 'b' or 'd'.
	 */
	private Pair<Integer, Character> classifyChar(String s, int sIndex) {
		if (s.length() > sIndex + 1 && Character.isDigit(s.charAt(sIndex)) && Character.isDigit(s.charAt(sIndex + 1))) {
			return new Pair(3, 'c');
		} else if (s.charAt(sIndex) >= 128 && s.charAt(sIndex) <= 160) {
			return new Pair(1, 'b');
		} else if (s.charAt(sIndex) >= 0 && s.charAt(sIndex) <= 31) {
			return new Pair(1, 'b');
		} else {
			return new Pair(2, 'd');
		}

	}

	/**
	 * Expands each six-digit width string into modules, alternating bars as '1' and spaces as '0'
	 * and starting with a bar; for example, widths 2,1,2,2,2,2 give 11011001100.
	 */
	private static String[] buildPatterns() {
		String[] result = new String[WIDTHS.length];
		for (int value = 0; value < WIDTHS.length; value++) {
			StringBuilder modules = new StringBuilder();
			for (int i = 0; i < 6; i++) {
				for (int w = WIDTHS[value].charAt(i) - '0'; w > 0; w--) {
					modules.append(i % 2 == 0 ? '1' : '0');
				}
			}
			result[value] = modules.toString();
		}
		return result;
	}

	/**
	 * Chooses the code set of the character at index: C for four digits or more (two in C), a
	 * shift for one character of the other of A and B, else a latch to the set that holds it.
	 */
	private void selectMode(String text, int index, EncodingState v) {
		v.shift = false;
		v.setCurrentMode(v.getLatchMode());
		if (index >= text.length()) {
			return;
		}
		int digits = 0;
		while (index + digits < text.length() && Character.isDigit(text.charAt(index + digits))) {
			digits++;
		}
		char c = text.charAt(index);
		// Staying in C needs only a digit pair, while entering C needs four digits. For example,
		// with latch B, "1234" switches to C but "123" stays in B.
		if (digits >= (v.getLatchMode() == 3 ? 2 : 4) || (v.getLatchMode() == 3 && c == FNC1)) {
			v.setCurrentMode(3);
		} else if (v.getLatchMode() == 3 || values(c, v.getLatchMode()) == null) {
			// A is chosen when it holds the character and either B does not or A is already
			// latched. A shift is used only outside C and only when the next character fits the
			// latched set; for example, with latch B, a control character followed by 'a' shifts
			// to A once.
			int set = values(c, 1) != null && (values(c, 2) == null || v.getLatchMode() == 1) ? 1 : 2;
			v.setCurrentMode(set);
			v.shift = v.getLatchMode() != 3 && index + 1 < text.length()
					&& values(text.charAt(index + 1), v.getLatchMode()) != null;
		}
	}

	/**
	 * Prepares the codes of the next segment: the code set switch, if any, as the pending codes and
	 * the character values. A segment that does not fit the room left becomes pending whole, so
	 * the caller pads the row and starts the next one.
	 */
	private void prepareSegment(String text, int index, StringBuilder row, EncodingState v, int room) {
		int set = v.getCurrentMode();
		// A change of set costs one code first: SHIFT for a one-character shift, otherwise the
		// SWITCH value of the target set.
		v.pendingCodes = set == v.getLatchMode() ? "" : String.valueOf(v.shift ? SHIFT : SWITCH[set]);
		if (set == 3 && text.charAt(index) != FNC1) {
			// A digit pair becomes a single value, so "42" gives 42, and consumes two characters.
			v.values = String.valueOf((char) ((text.charAt(index) - '0') * 10 + text.charAt(index + 1) - '0'));
			v.consumed = 2;
		} else {
			// a character of no code set goes as it is, for encode to refuse
			String values = values(text.charAt(index), set);
			v.values = values == null ? String.valueOf(text.charAt(index)) : values;
			v.consumed = 1;
		}
		if (v.pendingCodes.length() + v.values.length() > room) {
			v.pendingCodes += v.values;
		}
	}

	private String getPendingCodes(EncodingState v) {
		return v.pendingCodes;
	}

	/**
	 * Writes the prepared character values and moves past them; a latch stays, a shift ends.
	 */
	private void advance(String text, int[] index, StringBuilder row, EncodingState v) {
		row.append(v.values);
		index[0] += v.consumed;
		if (!v.shift) {
			v.setLatchMode(v.getCurrentMode());
		}
		v.shift = false;
		v.setCurrentMode(v.getLatchMode());
	}

	/**
	 * The values of one character in code set A (1) or B (2), or null where the set has none:
	 * characters from 128 take FNC4 before the value of the character 128 lower.
	 */
	private static String values(char c, int set) {
		// FNC1 maps to 102 in either set. Characters 128..255 take the set's FNC4 code (101 in A,
		// 100 in B) before the value of the lower character. For example, A maps 13 to 77 and 'A'
		// to 33, and B maps 'a' to 65.
		if (c == FNC1) {
			return String.valueOf(FNC1_VALUE);
		}
		if (c >= 128 && c < 256) {
			String low = values((char) (c - 128), set);
			return low == null ? null : SWITCH[set == 1 ? 1 : 2] + low;
		}
		if (set == 1 && c < 96) {
			return String.valueOf((char) (c < 32 ? c + 64 : c - 32));
		}
		if (set == 2 && c >= 32 && c < 128) {
			return String.valueOf((char) (c - 32));
		}
		return null;
	}
}
