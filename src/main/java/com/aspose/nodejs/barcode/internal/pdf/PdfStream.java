package com.aspose.nodejs.barcode.internal.pdf;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class PdfStream extends PdfObject
{
	/**
	 * Gets or sets the stream data.
	 */
	String streamData;

	@Override
	String getContent()
	{
		// /Length is the character count of streamData. It equals the byte length only while every
		// character is one byte. A null streamData throws.
		int length = streamData.length();

		// The newline before "endstream" is not counted in /Length.
		return StringUtil.concatAll(new String[] {"<<", "\n", "  /Length ", IntFormatter.toText(length), "\n", ">>", "\n", "stream", "\n", streamData, "\n", "endstream"});
	}

	/**
	 * Initializes a new instance of the {@link PdfStream} class.
	 *
	 */
	PdfStream()
	{
	}
}
