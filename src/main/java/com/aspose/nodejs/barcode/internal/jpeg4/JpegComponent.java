/*
 * Stores the decoding parameters of one JPEG image component, mostly as plain fields behind
 * accessors. Two fields pack nibble pairs. samplingFactors keeps the horizontal factor in its high
 * four bits and the vertical factor in its low four. tableSelectors keeps the DC selector in its
 * low four bits and the AC selector above it. Each nibble setter keeps the other nibble, so the
 * constructor can set them in any order.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

public class JpegComponent
{
	public int componentId;
	/**
	 * Public, so direct writes bypass the setters and must keep the same layout, e.g. 0x21 means
	 * horizontal 2 and vertical 1.
	 */
	public byte samplingFactors;
	private int tableSelectors;
	private int restartInterval;
	private byte precision;
	private int width;
	private int height;
	private int mcuWidth;
	private int mcuHeight;
	private int blockOffset;
	private byte quantTableIndex;
	private int pixelOffset;
	private int rowStride;
	private int columnStride;
	private com.aspose.nodejs.barcode.internal.resample.SegmentPair sampleBuffer;

	public JpegComponent()
	{
	}

	public JpegComponent(byte precision, byte horizontalSampling, byte verticalSampling, byte quantTableIndex,
			byte acTable, byte dcTable)
	{
		this.setPrecision(precision);
		this.setHorizontalSampling(horizontalSampling);
		this.setVerticalSampling(verticalSampling);
		this.setQuantTableIndex(quantTableIndex);
		this.setAcTable(acTable);
		this.setDcTable(dcTable);
	}

	public final byte getDcTable()
	{
		// Reads only the low nibble, so a stored 0x13 (AC 1, DC 3) gives 3.
		return (byte) (getTableSelectors() & 0xf);
	}

	public final void setDcTable(byte value)
	{
		// value must lie in 0 to 15, because it is ORed in unmasked and larger values would spill
		// into the AC bits; the final & 0xff keeps the stored int within 0 to 255.
		this.setTableSelectors((byte) (getTableSelectors() & 0xf0 | value & 0xff) & 0xff);
	}

	public final byte getAcTable()
	{
		// Shifting the stored 0 to 255 value right by four yields the AC selector, e.g. 0x13 gives
		// 1.
		return (byte) (getTableSelectors() >> 4);
	}

	public final void setAcTable(byte value)
	{
		// Keeps the low nibble (the DC selector), drops the old high bits and ORs in the new
		// value.
		this.setTableSelectors((byte) (getTableSelectors() & 0x0f | (value & 0xff) << 4) & 0xff);
	}

	public final int getTableSelectors()
	{
		return this.tableSelectors;
	}

	public final void setTableSelectors(int value)
	{
		this.tableSelectors = value;
	}

	public final byte getHorizontalSampling()
	{
		// The & 0xff turns the signed byte into 0 to 255 before shifting; without it a horizontal
		// factor of 8 or more would come out negative.
		return (byte) ((this.samplingFactors & 0xff) >> 4);
	}

	public final void setHorizontalSampling(byte value)
	{
		// Keeps the low nibble (the vertical factor), drops the old high bits and ORs in the new
		// value.
		this.samplingFactors = (byte) (this.samplingFactors & 0x0f | (value & 0xff) << 4);
	}

	public final int getRestartInterval()
	{
		return this.restartInterval;
	}

	public final void setRestartInterval(int value)
	{
		this.restartInterval = value;
	}

	public final byte getPrecision()
	{
		return this.precision;
	}

	public final void setPrecision(byte value)
	{
		this.precision = value;
	}

	public final int getWidth()
	{
		return this.width;
	}

	public final void setWidth(int value)
	{
		this.width = value;
	}

	public final int getHeight()
	{
		return this.height;
	}

	public final void setHeight(int value)
	{
		this.height = value;
	}

	public final int getMcuWidth()
	{
		return this.mcuWidth;
	}

	public final void setMcuWidth(int value)
	{
		this.mcuWidth = value;
	}

	public final int getMcuHeight()
	{
		return this.mcuHeight;
	}

	public final void setMcuHeight(int value)
	{
		this.mcuHeight = value;
	}

	public final byte getVerticalSamplingValue()
	{
		// Alias of getVerticalSampling, reading the same low nibble.
		return this.getVerticalSampling();
	}

	public final void setVerticalSamplingValue(byte value)
	{
		this.setVerticalSampling(value);
	}

	public final int getBlockOffset()
	{
		return this.blockOffset;
	}

	public final void setBlockOffset(int value)
	{
		this.blockOffset = value;
	}

	public final byte getQuantTableIndex()
	{
		return this.quantTableIndex;
	}

	public final void setQuantTableIndex(byte value)
	{
		this.quantTableIndex = value;
	}

	public final byte getVerticalSampling()
	{
		// Low nibble only, e.g. 0x21 gives 1.
		return (byte) (this.samplingFactors & 0xff & 0xf);
	}

	public final void setVerticalSampling(byte value)
	{
		// As with setDcTable, value must lie in 0 to 15, since it is ORed unmasked over the kept
		// high nibble.
		this.samplingFactors = (byte) (this.samplingFactors & 0xff & 0xf0 | value & 0xff);
	}

	public final int getPixelOffset()
	{
		return this.pixelOffset;
	}

	public final void setPixelOffset(int value)
	{
		this.pixelOffset = value;
	}

	public final int getRowStride()
	{
		return this.rowStride;
	}

	public final void setRowStride(int value)
	{
		this.rowStride = value;
	}

	public final int getColumnStride()
	{
		return this.columnStride;
	}

	public final void setColumnStride(int value)
	{
		this.columnStride = value;
	}

	public final com.aspose.nodejs.barcode.internal.resample.SegmentPair getSampleBuffer()
	{
		return this.sampleBuffer;
	}

	public final void setSampleBuffer(com.aspose.nodejs.barcode.internal.resample.SegmentPair value)
	{
		this.sampleBuffer = value;
	}
}
