/*
 * A mutable record of a left and top position, a short mode and a byte array; copy gives a new
 * Segment holding the same four values.
 */
package com.aspose.nodejs.barcode.internal.exif;

public final class Segment
{
	private int left;
	private int top;

	private short mode;

	private byte[] bytes;

	/**
	 * Package-private, so instances are created only within this package, for example by copy.
	 */
	Segment()
	{
	}

	public int getLeft()
	{
		return this.left;
	}

	public void setLeft(int value)
	{
		this.left = value;
	}

	public int getTop()
	{
		return this.top;
	}

	public void setTop(int value)
	{
		this.top = value;
	}

	public short getMode()
	{
		return this.mode;
	}

	public void setMode(short value)
	{
		this.mode = value;
	}

	public byte[] getBytes()
	{
		return this.bytes;
	}

	public void setBytes(byte[] value)
	{
		this.bytes = value;
	}

	public Segment copy()
	{
		Segment segment = new Segment();
		segment.left = left;
		segment.top = top;
		segment.mode = mode;
		// This is a shallow copy: both segments share one bytes array, so a change to its contents
		// shows in each.
		segment.bytes = bytes;
		return segment;
	}
}
