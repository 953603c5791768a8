/*
 * Turns pixel bytes into stored bytes and reports per-unit and total sizes.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

public interface Encoder
{
	byte[] encode(byte[] data);

	int encodedSize();

	long encodedLength();
}
