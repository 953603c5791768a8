/*
 * Pairs a text value with an enabled flag; the no-argument form starts disabled with empty text.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

public class Chunk {
	public Chunk()
	{
		enabled = false;
		text = "";
	}

	public Chunk(boolean enabled, String text)
	{
		this.enabled = enabled;
		this.text = text;
	}

	public boolean enabled;
	public String text;
}
