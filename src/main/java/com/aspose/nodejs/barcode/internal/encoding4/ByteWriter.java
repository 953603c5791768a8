/*
 * Declares a single call that takes a byte array and an int limit.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface ByteWriter
{	
	void writeBytes(byte[] items, int limit);
}
