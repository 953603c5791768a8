package com.aspose.nodejs.barcode.internal.pdf;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class PdfObject
{
	/**
	 * Gets the object number.
	 */
	int objectNumber;

	/**
	 * Gets the object content.
	 */
	private String content;

	/**
	 * Gets the object content.
	 */
	String getContent() { return content; }

	/**
	 * Sets the object content.
	 */
	void setContent(String value)
	{
		content = value;
	}

	/**
	 * Initializes a new instance of the {@link PdfObject} class.
	 */
	PdfObject()
	{
	}

	/**
	 * Render object to string
	 */
	@Override
	public String toString()
	{
		// This writes "N 0 obj", then the content, then "endobj". The generation number is always
		// 0. The length of this string is what PdfDocument adds up for xref offsets.
		return StringUtil.concatAll(new String[] {IntFormatter.toText(objectNumber), " 0 obj", "\n", getContent(), "\n", "endobj", "\n"});
	}
}
