/*
 * Holds header values for a block as independent mutable properties: a short format code and
 * depth, lengths and counts as ints, scale, ratio and offsets as floats, a 64-bit timestamp and a
 * geometry reference. Nothing is computed from these values here, and no setter checks its input.
 * Keeping related fields such as stride, rows and columns consistent is left to the code that
 * fills them.
 */
package com.aspose.nodejs.barcode.internal.model;

/**
 Represents header.

*/
public class Header2  extends Block  {

	/**
	 * A signed 16-bit value, so a code passed in from a wider type must fit in the range -32768 to
	 * 32767.
	 */
	private short privateFormat;
	/**
	 Identifies file data format.

	*/
	public final short getFormat()
	{
		return privateFormat;
	}
	public final void setFormat(short value)
	{
		privateFormat = value;
	}

	private int privateLength;
	public final int getLength()
	{
		return privateLength;
	}
	public final void setLength(int value)
	{
		privateLength = value;
	}

	private float privateScale;
	/**
	 Gets scale value.

	*/
	public final float getScale()
	{
		return privateScale;
	}
	public final void setScale(float value)
	{
		privateScale = value;
	}

	private int privateFlags;
	/**
	 Gets flags.

	*/
	public final int getFlags()
	{
		return privateFlags;
	}
	public final void setFlags(int value)
	{
		privateFlags = value;
	}

	private short privateDepth;
	public final short getDepth()
	{
		return privateDepth;
	}
	public final void setDepth(short value)
	{
		privateDepth = value;
	}

	private float privateRatio;
	public final float getRatio()
	{
		return privateRatio;
	}
	public final void setRatio(float value)
	{
		privateRatio = value;
	}

	private int privateStride;
	public final int getStride()
	{
		return privateStride;
	}
	public final void setStride(int value)
	{
		privateStride = value;
	}

	private int privateRows;
	public final int getRows()
	{
		return privateRows;
	}
	public final void setRows(int value)
	{
		privateRows = value;
	}

	private int privateColumns;
	public final int getColumns()
	{
		return privateColumns;
	}
	public final void setColumns(int value)
	{
		privateColumns = value;
	}

	private Geometry privateGeometry;
	public final Geometry getGeometry()
	{
		return privateGeometry;
	}
	public final void setGeometry(Geometry value)
	{
		privateGeometry = value;
	}

	/**
	 * Stored as a long, so it is not limited to the 32-bit range of the other integer fields.
	 */
	private long privateTimestamp;
	public final long getTimestamp()
	{
		return privateTimestamp;
	}
	public final void setTimestamp(long value)
	{
		privateTimestamp = value;
	}

	private int privateFrameCount;
	public final int getFrameCount()
	{
		return privateFrameCount;
	}
	public final void setFrameCount(int value)
	{
		privateFrameCount = value;
	}

	private float privateOffsetX;
	public final float getOffsetX()
	{
		return privateOffsetX;
	}
	public final void setOffsetX(float value)
	{
		privateOffsetX = value;
	}

	private float privateOffsetY;
	public final float getOffsetY()
	{
		return privateOffsetY;
	}
	public final void setOffsetY(float value)
	{
		privateOffsetY = value;
	}

	/**
	 * Only stored here; this class neither computes it nor verifies it against the other fields.
	 */
	private int privateChecksum;
	public final int getChecksum()
	{
		return privateChecksum;
	}
	public final void setChecksum(int value)
	{
		privateChecksum = value;
	}
}
