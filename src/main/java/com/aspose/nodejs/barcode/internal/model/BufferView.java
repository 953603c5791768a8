package com.aspose.nodejs.barcode.internal.model;

/**
 Represents view of a fixed buffer.

*/
public final class BufferView  extends Segment  {
	/**
	 Associated data.

	*/
	public final byte[] getData()
	{
		// Needs a buffer to be set. It returns the buffer's live backing array, so writes to it
		// show through.
		return getBuffer().getData();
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
