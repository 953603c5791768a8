package com.aspose.nodejs.barcode.internal.dq;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.CodabarChecksum2;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.symbology.BaseSymbology;
import com.aspose.nodejs.barcode.internal.parameters.PostalSettings;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * Encodes code text as a Codabar barcode.
 */
public class CodabarEncoder extends BaseSymbology {
	/**
	 * Indexed by charToIndex: digits at 0–9, the other ALPHABET symbols at 10–15, start/stop A–D
	 * at 16–19. Keep this order in step with ALPHABET and charToIndex.
	 */
	private static final String[] patterns = { "101010020", // 0
			"101020010", // 1
			"101001020", // 2
			"200101010", // 3
			"102010010", // 4
			"201010010", // 5
			"100101020", // 6
			"100102010", // 7
			"100201010", // 8
			"201001010", // 9
			"101002010", // -
			"102001010", // $
			"20102020", // :
			"20201020", // /
			"20202010", // .
			"10202020", // +
			"1020010010", // A
			"1001001020", // B
			"1010010020", // C
			"1010020010" // D
	};

	private static final String ALPHABET = "0123456789-$:/.+";
	/**
	 * 65 is 'A'; the constructor replaces both values from the params.
	 */
	private short startChar = 65;
	private short stopChar = 65;
	private CodabarChecksumMode codabarChecksumMode;

	public CodabarEncoder(PostalSettings codabarParams) {
		super(codabarParams);
		this.codabarChecksumMode = codabarParams.getCodabarChecksumMode();
		this.startChar = codabarParams.getStartSymbol();
		this.stopChar = codabarParams.getStopSymbol();
	}

	/**
	 * Checks if a code text contains only allowed symbols.
	 * 
	 * @param codeText a code text
	 * @return true when code text is valid, false otherwise.
	 */
	public boolean isValidText(String codeText) {
		// Empty text counts as valid. Start/stop letters A–D are rejected here.
		for (char ch : StringUtil.toCharArray(codeText)) {
			if (CharUtils.isDecimalDigit(ch) || ch == '-' || ch == '$' || ch == ':' || ch == '.' || ch == '/'
					|| ch == '+') {
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Validate and convert the code text to use with the encoding.
	 * 
	 * @param codeText the initial, unprocessed code text
	 * @return normalized code text
	 */
	@Override
	protected String normalize(String codeText) {
		// A difference after filtering throws only when isValidationEnabled is set; otherwise
		// the filtered text is encoded without notice.
		String newCodeText = CodeTables.filter(codeText, ALPHABET);
		if (!StringUtil.equalsOrdinal(newCodeText, codeText)) {
			if (getOptions().isValidationEnabled()) {
				throw new BarCodeException(getInvalidMessage());
			}
		}
		return newCodeText;
	}

	/**
	 * Encodes passed code text according the logic of this symbology.
	 * 
	 * @param codeText text to encode
	 * @return resulting bar pattern string
	 */
	@Override
	public String encode(String codeText) {
		codeText = normalize(codeText);
		setCodeText(codeText);
		// Start and stop are cast to char, so 65 becomes 'A'. The checksum is computed over this
		// full text, start and stop included.
		String checksumEncodeText = StringUtil.format("{0}{1}{2}", (char) startChar, codeText, (char) stopChar);
		if (getChecksumMode() == EnableChecksum.YES) {
			Checksum sum = new CodabarChecksum2(checksumEncodeText, codabarChecksumMode);
			if (sum != null) {
				String checksumString = sum.calculate();
				if (checksumString != null) {
					setChecksum(checksumString);
				}
			}
			checksumEncodeText = StringUtil.format("{0}{1}{2}{3}", (char) startChar, codeText, getChecksum(), (char) stopChar);
		}
		MutableStringBuilder result = new MutableStringBuilder();
		// Each character maps to exactly one pattern; charToIndex throws for anything outside the
		// 20 known symbols.
		for (char c : StringUtil.toCharArray(checksumEncodeText)) {
			result.append(patterns[charToIndex(c)]);
		}
		return result.toString();
	}

	/**
	 * Valid only for 0–15; A–D have no position in ALPHABET.
	 */
	public static char indexToChar(int index) {
		return ALPHABET.charAt(index);
	}

	public static int charToIndex(char c) {
		int index = -1;
		if (CharUtils.isDecimalDigit(c)) {
			// '0' is 48, so '0'–'9' map to 0–9.
			index = (short) ((int) c) - 48;
		} else if (CharUtils.isLetter(c)) {
			switch (c) {
			case 'A':
				index = 16;
				break;
			case 'B':
				index = 17;
				break;
			case 'C':
				index = 18;
				break;
			case 'D':
				index = 19;
				break;
			}
		} else {
			switch (c) {
			case '-':
				index = 10;
				break;
			case '$':
				index = 11;
				break;
			case ':':
				index = 12;
				break;
			case '/':
				index = 13;
				break;
			case '.':
				index = 14;
				break;
			case '+':
				index = 15;
				break;
			}
		}

		// Lowercase letters and every unlisted character leave -1 and end here.
		if (index == -1) {
			throw new BarCodeException("encoder error");
		}

		return index;
	}
}
