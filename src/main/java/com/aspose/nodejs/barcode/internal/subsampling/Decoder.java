/*
 * Turns stored bytes into pixel bytes and reports per-unit and total sizes.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

public interface Decoder
{
	byte[] decode(byte[] data);

	int decodedSize();

	long decodedLength();
}
