/*
 * Holds the fields of a JPEG frame header and reads or writes it: the marker type, the precision
 * (kept as version), the line count, the samples per line and one three-byte entry per component.
 * read parses the segment after its marker. write emits the marker, the length and the same fields
 * in the same order, so a read followed by a write reproduces the segment layout.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

public class SymbolTable
{
	/**
	 * The version stays 8 unless read or setVersion replaces it.
	 */
	private byte version = 8;

	public final byte getVersion()
	{
		return version;
	}

	public final void setVersion(byte value)
	{
		version = value;
	}

	private JpegComponent[] segments;

	public final JpegComponent[] getSegments()
	{
		return segments;
	}

	final void setSegments(JpegComponent[] value)
	{
		segments = value;
	}

	private byte type;

	public final byte getType()
	{
		return type;
	}

	public final void setType(byte value)
	{
		type = value;
	}

	private int width;

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	public final boolean isPacked()
	{
		return type == (byte)0XC2 // SOF 2
				|| type == (byte)0XC6 // SOF 6
				|| type == (byte)0XCA // SOF 10
				|| type == (byte)0XCE; // SOF 14
	}

	private int height;

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	private int xOffset;

	public final int getXOffset()
	{
		return xOffset;
	}

	public final void setXOffset(int value)
	{
		xOffset = value;
	}

	private int yOffset;

	public final int getYOffset()
	{
		return yOffset;
	}

	public final void setYOffset(int value)
	{
		yOffset = value;
	}

	private int frameCount;

	public final int getFrameCount()
	{
		return frameCount;
	}

	public final void setFrameCount(int value)
	{
		frameCount = value;
	}

	public SymbolTable(byte type, JpegComponent[] segments)
	{
		this.type = type;
		this.segments = segments;
	}

	public static SymbolTable read(MarkerReader reader, byte type)
	{
		int length = 0;
		int precision = 0;
		int lines = 0;
		int samples_per_line = 0;
		int num_xblock = 0;
		int xsampl = 0;
		int ysampl = 0;
		int qtab = 0;

		// The two-byte segment length is skipped; the component count read below decides how many
		// entries follow.
		reader.skip(2);

		int innerRefPrecision = 0;
		int[] precisionLen = new int[] {
				innerRefPrecision };
		reader.readUnsignedByte(precisionLen);
		precision = precisionLen[0];

		int innerRefLines = 0;
		int[] nlines = new int[] {
				innerRefLines };
		reader.readUnsignedShort(nlines);
		lines = nlines[0];
		int innerRefSamplesPerLine = 0;
		int[] paramLen = new int[] {
				innerRefSamplesPerLine };
		reader.readUnsignedShort(paramLen);
		samples_per_line = paramLen[0];
		int innerRefNumLen = 0;
		int[] comps = new int[] {
				innerRefNumLen };
		reader.readUnsignedByte(comps);

		num_xblock = comps[0];

		JpegComponent[] segments = new JpegComponent[num_xblock];

		for (int index = 0; index < num_xblock; index++)
		{
			JpegComponent component = new JpegComponent();

			int innerRefXSampl = 0;
			int[] xsampling = new int[] {
					innerRefXSampl };
			reader.readUnsignedByte(xsampling);
			xsampl = xsampling[0];
			int innerRefYSampl = 0;
			int[] ysampling = new int[] {
					innerRefYSampl };
			reader.readUnsignedByte(ysampling);
			ysampl = ysampling[0];
			int innerRefQTab = 0;
			int[] qtable_index = new int[] {
					innerRefQTab };
			reader.readUnsignedByte(qtable_index);
			qtab = qtable_index[0];

			// Of each component's three bytes, the first is stored through setPrecision, the
			// second as samplingFactors and the third as the quantization table index. write emits
			// them in the same order.
			component.setPrecision((byte)xsampl);

			component.samplingFactors = (byte)ysampl;
			component.setQuantTableIndex((byte)qtab);

			segments[index] = component;
		}

		// read fills only version, frameCount and yOffset, so width, height and xOffset stay zero.
		SymbolTable header2 = new SymbolTable(type, segments);
		header2.setVersion((byte)precision);
		// Samples per line goes to yOffset and the line count goes to frameCount, matching the
		// order in which write emits them.
		header2.setYOffset(samples_per_line & 0XFFFF);
		header2.setFrameCount(lines & 0XFFFF);
		header2.setSegments(segments);

		return header2;
	}

	static void write(JpegWriter2 writer, SymbolTable table)
	{
		writer.writeByte((byte)0XFF);
		writer.writeByte(table.getType());
		// The segment length is 8 fixed bytes plus 3 per component, so three components give 17.
		writer.writeShort((8 + table.getSegments().length * 3) & 0XFFFF);
		writer.writeByte(table.version);
		writer.writeShort(table.getFrameCount());
		writer.writeShort(table.getYOffset());
		// The component count is written as a single byte.
		writer.writeByte((byte)table.getSegments().length);

		for (JpegComponent component : table.getSegments())
		{
			writer.writeByte(component.getPrecision());
			writer.writeByte(component.samplingFactors);
			writer.writeByte(component.getQuantTableIndex());
		}
	}

}
