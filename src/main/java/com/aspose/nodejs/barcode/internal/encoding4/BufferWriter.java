/*
 * Extends ByteWriter with a finish call and an int level setter.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface BufferWriter extends ByteWriter
{
	void finish();

	void setLevel(int value);
}
