/*
 * Groups a header buffer, a raw payload array and a fixed-size buffer for one chunk. The three are
 * set independently, and none is derived from another.
 */
package com.aspose.nodejs.barcode.internal.model;

/**
 Represents a chunk.

*/
public final class Chunk  extends Segment  {

	private Buffer header;
	public final Buffer getHeader()
	{
		return header;
	}
	public final void setHeader(Buffer value)
	{
		header = value;
	}

	private byte[] payload;
	public final byte[] getPayload()
	{
		return payload;
	}
	public final void setPayload(byte[] value)
	{
		payload = value;
	}

	private FixedBuffer buffer;
	public final FixedBuffer getBuffer()
	{
		return buffer;
	}
	public final void setBuffer(FixedBuffer value)
	{
		buffer = value;
	}
}
