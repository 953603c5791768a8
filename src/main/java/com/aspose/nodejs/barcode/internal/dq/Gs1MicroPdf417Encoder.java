/*
 * Encodes a GS1 message as MicroPDF417. encode first checks every character with SegmentParser.
 * encodeData then parses the message into application identifier elements and passes them to the
 * UCC/EAN-128 or the plain GS1 codeword encoding, depending on the inherited linked flag. Finally,
 * the inherited encodeWithDimensions lays out the codewords using the inherited version, columns
 * and rows. Unsupported characters, parse failures and empty messages all surface as
 * BarCodeException.
 */
package com.aspose.nodejs.barcode.internal.dq;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Element;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.pdf4172.Pdf417Ucc128Encoder;
import com.aspose.nodejs.barcode.internal.pdf4172.SegmentParser;
import com.aspose.nodejs.barcode.internal.symbology.MicroPdf417Encoder;
import com.aspose.nodejs.barcode.internal.settings.BarcodeParams;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Encodes GS1 data as a MicroPDF417 barcode.
 */
public class Gs1MicroPdf417Encoder extends MicroPdf417Encoder {
	public Gs1MicroPdf417Encoder(BarcodeParams barcodeParams) {
		super(barcodeParams);
	}

	/**
	 * It is used to process input string for symbology processing.
	 * 
	 * @param inputText data
	 * @return data
	 */
	@Override
	public String encode(String inputText) {
		// The character check runs before parsing, so an unsupported character is reported with
		// its index rather than as a GS1 format error.
		validateChars(inputText);
		IntList data = encodeData(inputText);
		return encodeWithDimensions(data, getVersion(), columns, rows);
	}

	@Override
	public IntList encodeData(String inputText) {
		IntList data = new IntList();
		ObjectList<com.aspose.nodejs.barcode.internal.gs1.Gs1Element> elements = parseApplicationIdentifiers(inputText);
		if (elements.size() > 0) {
			// When linked is set, the elements use the UCC-128 encoding; otherwise they use the
			// plain GS1 element encoding.
			if (linked) {
				Pdf417Ucc128Encoder.encodeUcc128(data, elements);
			} else {
				Pdf417Ucc128Encoder.encodeGs1Elements(data, elements);
			}
		} else {
			throw new BarCodeException("GS1 message cannot be empty.");
		}
		return data;
	}

	protected static ObjectList<Gs1Element> parseApplicationIdentifiers(String gs1Message) {
		String[] aiAsStr_ref = new String[] { null };
		ObjectList<Gs1Element>[] elements_ref = new ObjectList[] { new ObjectList<Gs1Element>() };
		String[] errorMessage_ref = new String[] { "" };
		// The one-element arrays act as out parameters; on failure the parser's error message is
		// appended to the exception text.
		boolean result = Gs1Parser.tryParse(gs1Message, '\u00CF', aiAsStr_ref, elements_ref, errorMessage_ref);
		String aiAsStr = aiAsStr_ref[0];
		ObjectList<Gs1Element> elements = elements_ref[0];
		String errorMessage = errorMessage_ref[0];
		if (!result) {
			throw new BarCodeException(
					StringUtil.concatAll(new String[] { "Wrong GS1 Application Identifiers format:", errorMessage }));
		}
		return elements;
	}

	/**
	 * Throws on the first unsupported character, naming it and its zero-based index.
	 */
	protected void validateChars(String gs1Message) {
		for (int i = 0; i < gs1Message.length(); i++) {
			if (!SegmentParser.isSupportedChar(gs1Message.charAt(i))) {
				throw new BarCodeException(StringUtil.concatObjects(new Object[] {
						"Unsupported char in GS1MicroPdf417 symbology: ", TypeUtil.boxChar(gs1Message.charAt(i)),
						" at index ", IntFormatter.format(i) }));
			}
		}
	}
}
