/*
 * Holds the fields of a scan header: component ids, the spectral range, and two approximation
 * nibbles packed into one byte. It also keeps predictor, EOB run, block position and block table
 * values behind plain accessors. readScanHeader parses a scan segment and records each component's
 * table selectors in the symbol table. writeScanHeader emits the SOS marker with the same fields.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.mx.XmpException;

public class ScanHeader
{
	public byte approxBits;
	public int[] componentIds;
	/**
	 * Defaults to 63, the last coefficient index, so a header built without arguments covers the
	 * full 8x8 block.
	 */
	public byte spectralEnd = 0x3f;
	public byte spectralStart;

	public ScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int componentCount)
	{
		this(spectralStart, spectralEnd, successiveHigh, successiveLow, new int[componentCount]);
	}

	public ScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int[] componentIds)
	{
		// Both nibbles go through the setters, which OR into approxBits. The low setter keeps the
		// high nibble.
		setApproxHigh(successiveHigh);
		setApproxLow(successiveLow);
		this.spectralStart = spectralStart;
		this.spectralEnd = spectralEnd;
		this.componentIds = componentIds;
	}

	public ScanHeader()
	{
	}

	public final int getApproxHigh()
	{
		// Returns the high nibble of approxBits, so 0x21 gives 2 here while getApproxLow gives 1.
		return (byte)((approxBits & 0xff) >> 4) & 0xff;
	}

	public final void setApproxHigh(int value)
	{
		approxBits = (byte)(approxBits | value << 4);
	}

	public final int getApproxLow()
	{
		return (byte)((approxBits & 0xff) & 0x0f) & 0xff;
	}

	public final void setApproxLow(int value)
	{
		approxBits = (byte)((approxBits & 0xff) & 0xf0 | value);
	}

	private int[] blockTable = new int[10];

	public final int[] getBlockTable()
	{
		return blockTable;
	}
	public final void setBlockTable(int[] value)
	{
		blockTable = value;
	}

	private int predictor;

	public final int getPredictor()
	{
		return predictor;
	}
	public final void setPredictor(int value)
	{
		predictor = value;
	}

	private int eobRun;
	public final int getEobRun()
	{
		return eobRun;
	}
	public final void setEobRun(int value)
	{
		eobRun = value;
	}

	private int blockPos;
	public final int getBlockPos()
	{
		return blockPos;
	}
	public final void setBlockPos(int value)
	{
		blockPos = value;
	}

	/**
	 Reads scan header.
	
	 @return Parsed scan header.
	*/
	public static ScanHeader readScanHeader(MarkerReader reader, SymbolTable symbolTable)
	{
		ScanHeader header = new ScanHeader();
		// Skips the two-byte segment length.
		reader.skip(2);
		int[] tempOut_count = {0};
		reader.readUnsignedByte(tempOut_count);
		int count = tempOut_count[0];
		header.componentIds = new int[count];
		for (int i = 0; i < count; i++)
		{
			int[] tempOut_componentId = {0};
			reader.readUnsignedByte(tempOut_componentId);
			int componentId = tempOut_componentId[0];

			boolean found = false;
			int index = 0;
			// Finds the first segment whose getPrecision() equals the component id. That segment's
			// index receives the selectors.
			for (int j = 0; j < symbolTable.getSegments().length; j++)
			{
				if ((symbolTable.getSegments()[j].getPrecision() & 0xff) == componentId)
				{
					found = true;
					index = j;
					break;
				}
			}

			// An id with no matching segment stops loading with an XmpException.
			if (!found)
			{
				throw new XmpException(StringUtil.EMPTY, new SchemaException("Corrupted Jpeg scan component id definition. Cannot load image."));
			}

			header.componentIds[i] = componentId;

			int[] tempOut_selectors = {0};
			reader.readUnsignedByte(tempOut_selectors);
			int selectors = tempOut_selectors[0];

			// Stores the raw selector byte on the matched segment.
			symbolTable.getSegments()[index].setTableSelectors((byte)selectors & 0xff);
		}

		int[] tempOut_spectralStart = {0};
		reader.readUnsignedByte(tempOut_spectralStart);
		int spectralStart = tempOut_spectralStart[0];
		int[] tempOut_spectralEnd = {0};
		reader.readUnsignedByte(tempOut_spectralEnd);
		int spectralEnd = tempOut_spectralEnd[0];
		int[] tempOut_approxBits = {0};
		reader.readUnsignedByte(tempOut_approxBits);
		int approxBits = tempOut_approxBits[0];
		header.spectralStart = (byte)spectralStart;
		header.spectralEnd = (byte)spectralEnd;
		header.approxBits = (byte)approxBits;
		return header;
	}

	/**
	 * Escribe cabecera de segmento SOS (Start of Scan).
	*/
	public static void writeScanHeader(JpegWriter2 writer, SymbolTable symbolTable, ScanHeader header)
	{
		writer.writeByte((byte)0xff);//0xFFDA=SOS Start of scan
		writer.writeByte((byte)0xda);//0xFFDA=SOS Start of scan
		// The length counts itself (2), the count byte (1), two bytes per component and the three
		// trailing bytes, so three components give 12.
		writer.writeShort((6 + 2 * header.componentIds.length) & 0xffff);
		writer.writeByte((byte)header.componentIds.length);
		for (int i = 0; i < header.componentIds.length; i++)
		{
			// componentIds serve as indices into the segment array, while the id byte written is
			// the segment's getPrecision().
			JpegComponent component = symbolTable.getSegments()[header.componentIds[i]];
			// Packs the AC table index into the high nibble and the DC index into the low nibble.
			byte componentId = (byte)(((component.getAcTable() & 0xff) << 4) | (component.getDcTable() & 0xff));
			writer.writeByte(component.getPrecision());
			writer.writeByte(componentId);
		}

		writer.writeByte(header.spectralStart); //Spectral start
		writer.writeByte(header.spectralEnd); //SpectralEnd
		writer.writeByte(header.approxBits); // approximation bits
	}
}
