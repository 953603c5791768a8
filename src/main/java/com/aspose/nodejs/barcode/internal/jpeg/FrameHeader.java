/*
 * Models a JPEG frame header and converts it to and from bytes. readHeader parses the segment body
 * in the order precision, height, width, component count, then three bytes per component.
 * writeHeader emits the byte 0xFF and the frame type followed by the same fields in the same
 * order, so a parsed header can be written back. isProgressive classifies the stored frame type.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

public class FrameHeader
{
	private ScanComponent[] components;
	/**
	 * Defaults to 8; readHeader overwrites it with the value read from the stream.
	 */
	private byte precision = 8;
	private byte frameType;
	private int maxHorizontalSampling;
	private int mcuColumns;
	private int maxVerticalSampling;
	private int width;
	private int height;

	public int scanCount;
	public int spectralStart;
	public int hSamplingFactor = 1;
	public int vSamplingFactor = 1;
	public int sampleBits = 8;
	public boolean hasHeader = true;
	public int restartCount;
	public int lineCount;

	public FrameHeader(byte frameType, ScanComponent[] components)
	{
		this.frameType = frameType;
		this.components = components;
	}

	public byte getPrecision()
	{
		return precision;
	}

	public void setPrecision(byte value)
	{
		precision = value;
	}

	public ScanComponent[] getComponents()
	{
		return components;
	}

	private void setComponents(ScanComponent[] value)
	{
		components = value;
	}

	public byte getFrameType()
	{
		return frameType;
	}

	public void setFrameType(byte value)
	{
		frameType = value;
	}

	public int getMaxHorizontalSampling()
	{
		return maxHorizontalSampling;
	}

	public void setMaxHorizontalSampling(int value)
	{
		maxHorizontalSampling = value;
	}

	public boolean isProgressive()
	{
		// frameType is a signed Java byte, so these negatives are the unsigned bytes 0xC2, 0xC6,
		// 0xCA and 0xCE.
		return frameType == -62 || frameType == -58 || frameType == -54 || frameType == -50;
	}

	public int getMcuColumns()
	{
		return mcuColumns;
	}

	public void setMcuColumns(int value)
	{
		mcuColumns = value;
	}

	public int getMaxVerticalSampling()
	{
		return maxVerticalSampling;
	}

	public void setMaxVerticalSampling(int value)
	{
		maxVerticalSampling = value;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}


	public static FrameHeader readHeader(EntropyReader reader, byte frameType)
	{
		// skip the segment length
		reader.skip(2);
		// Single-element arrays serve as out-parameters that the reader fills.
		int[] value = {0};
		reader.readByte(value);
		int precision = value[0];

		int[] temp = {0};
		reader.readUInt16(temp);
		int height = temp[0];
		temp[0] = 0;
		reader.readUInt16(temp);
		int width = temp[0];
		int[] componentCountTemp = {0};
		reader.readByte(componentCountTemp);
		int componentCount = componentCountTemp[0];


		// The count is one byte, so 0 to 255 components; a count of 0 gives an empty array and no
		// component bytes are read.
		ScanComponent[] components = new ScanComponent[componentCount];
		for (int index = 0; index < componentCount; index += 1)
		{
			ScanComponent component = new ScanComponent();
			int[] idTemp = {0};
			// Each component takes exactly three bytes, read in the order id, sampling,
			// quantization table id. writeHeader writes them back in the same order.
			reader.readByte(idTemp);
			int idVal = idTemp[0];
			int[] scaleTemp = {0};
			reader.readByte(scaleTemp);
			int scaleVal = scaleTemp[0];
			int[] quantTableTemp = {0};
			reader.readByte(quantTableTemp);
			int quantTableVal = quantTableTemp[0];

			component.setComponentId((byte)idVal);
			component.sampling = (byte)scaleVal;
			component.setQuantTableId((byte)quantTableVal);
			components[index] = component;
		}

		FrameHeader header = new FrameHeader(frameType, components);
		header.setPrecision((byte)precision);

		// Masking keeps each dimension in 0 to 65535, the range of the 16-bit field it came from.
		header.setWidth(width & 0xffff);
		header.setHeight(height & 0xffff);

		header.setComponents(components);

		return header;
	}


	static void writeHeader(JpegOutputStream writer, FrameHeader header)
	{
		writer.writeByte((byte)0xff);
		writer.writeByte(header.getFrameType());
		// The segment length counts itself (2), precision (1), height and width (4), the count (1)
		// and 3 per component: 3 components give 8 + 9 = 17.
		writer.writeShort((8 + 3 * header.getComponents().length) & 0xffff);
		writer.writeByte(header.precision);

		writer.writeShort(header.getHeight());
		writer.writeShort(header.getWidth());

		// Cast to one byte, matching the one-byte count readHeader reads.
		writer.writeByte((byte)header.getComponents().length);

		for (ScanComponent component : header.getComponents())
		{
			writer.writeByte(component.getComponentId());
			writer.writeByte(component.sampling);
			writer.writeByte(component.getQuantTableId());
		}
	}
}
