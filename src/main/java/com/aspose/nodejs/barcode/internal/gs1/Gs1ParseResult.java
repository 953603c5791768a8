package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * Outcome of parsing "(AI)data" text: the text to show under the symbol, the data to encode
 * (FNC1 written as the chosen separator) and the elements.
 */
public class Gs1ParseResult {
	private final String displayText;
	private String encodedData;
	private final ObjectList<Gs1Element> elements;

	public Gs1ParseResult(String displayText, String encodedData, ObjectList<Gs1Element> elements) {
		this.displayText = displayText;
		this.encodedData = encodedData;
		this.elements = elements;
	}

	public String getDisplayText() {
		return displayText;
	}

	public String getEncodedData() {
		return encodedData;
	}

	public void setEncodedData(String value) {
		encodedData = value;
	}

	public ObjectList<Gs1Element> getElements() {
		return elements;
	}
}
