package com.aspose.nodejs.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.parameters.AztecSettings;
import com.aspose.nodejs.barcode.internal.symbology.BaseSymbology;

/**
 * Australia Post 4-state customer barcode. The codetext is the 2-digit format control code, the
 * 8-digit delivery point identifier and, for the formats 59 and 62, customer information (by the
 * C table or, for digits, the N table). The bars are the start bars, the fields, tracker fillers,
 * the 4 Reed-Solomon parity symbols and the stop bars; bar values 0 to 3 are written as '1' (full),
 * 'A' (ascender), 'D' (descender) and 'T' (tracker), with a '0' gap between bars.
 */
public class AustraliaPostEncoder extends BaseSymbology
{
	/** The digits 0 to 9 as bar pairs (N table). */
	private static final String[] N_TABLE = { "00", "01", "02", "10", "11", "12", "20", "21", "22", "30" };

	/** The characters of the C table and their bar triples. */
	private static final String C_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 #abcdefghijklmnopqrstuvwxyz";
	private static final String[] C_TABLE = {
			"000", "001", "002", "010", "011", "012", "020", "021", "022", "100", "101", "102", "110", "111", "112",
			"120", "121", "122", "200", "201", "202", "210", "211", "212", "220", "221", "222", "300", "301", "302",
			"310", "311", "312", "320", "321", "322", "003", "013", "023", "030", "031", "032", "033", "103", "113",
			"123", "130", "131", "132", "133", "203", "213", "223", "230", "231", "232", "233", "303", "313", "323",
			"330", "331", "332", "333" };

	private static final String START_STOP = "13";
	private static final char FILLER = '3';
	private static final char[] BAR_CHARS = { '1', 'A', 'D', 'T' };

	private final CustomerInformationInterpretingType interpretingType;

	public AustraliaPostEncoder(AztecSettings settings)
	{
		super(settings);
		this.interpretingType = settings.getInterpretingType();
	}

	@Override
	public String encode(String text)
	{
		setCodeText(text);
		if (text == null || text.length() < 10 || !isDigits(text.substring(0, 10)))
		{
			throw new BarCodeException(StringUtil.format("{0} The codetext must start with the 2-digit format control code and the 8-digit delivery point identifier.", new Object[]{ getInvalidMessage() }));
		}
		String fcc = text.substring(0, 2);
		String customerInfo = text.substring(10);
		int customerBars = "59".equals(fcc) ? 16 : "62".equals(fcc) ? 31 : 0;
		int dataBars = customerBars == 0 ? 21 : 20 + customerBars;

		StringBuilder bars = new StringBuilder();
		for (int i = 0; i < 10; i++)
		{
			bars.append(N_TABLE[text.charAt(i) - '0']);
		}
		bars.append(encodeCustomerInfo(customerInfo, customerBars));
		while (bars.length() < dataBars)
		{
			bars.append(FILLER);
		}

		int[] parity = ChecksumCalculator.computeCheckDigits(ChecksumCalculator.toDigitList(bars.toString()));
		for (int symbol : parity)
		{
			bars.append((char) ('0' + symbol / 16)).append((char) ('0' + (symbol / 4) % 4)).append((char) ('0' + symbol % 4));
		}
		String all = START_STOP + bars + START_STOP;

		MutableStringBuilder pattern = new MutableStringBuilder();
		for (int i = 0; i < all.length(); i++)
		{
			if (i > 0)
			{
				pattern.append('0');
			}
			pattern.append(BAR_CHARS[all.charAt(i) - '0']);
		}
		return pattern.toString();
	}

	private String encodeCustomerInfo(String info, int maxBars)
	{
		StringBuilder bars = new StringBuilder();
		for (int i = 0; i < info.length(); i++)
		{
			char c = info.charAt(i);
			if (interpretingType == CustomerInformationInterpretingType.N_TABLE)
			{
				if (c < '0' || c > '9')
				{
					throw new BarCodeException(StringUtil.format("{0} The customer information can hold digits only.", new Object[]{ getInvalidMessage() }));
				}
				bars.append(N_TABLE[c - '0']);
			}
			else
			{
				int index = C_CHARACTERS.indexOf(c);
				if (index < 0)
				{
					throw new BarCodeException(StringUtil.format("{0} The customer information holds a character outside the C table.", new Object[]{ getInvalidMessage() }));
				}
				bars.append(C_TABLE[index]);
			}
		}
		if (bars.length() > maxBars)
		{
			throw new BarCodeException(StringUtil.format("{0} The customer information is too long for this format.", new Object[]{ getInvalidMessage() }));
		}
		return bars.toString();
	}

	private static boolean isDigits(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) < '0' || text.charAt(i) > '9')
			{
				return false;
			}
		}
		return true;
	}
}
