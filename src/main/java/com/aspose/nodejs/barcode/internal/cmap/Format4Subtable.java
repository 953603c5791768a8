package com.aspose.nodejs.barcode.internal.cmap;

import com.aspose.nodejs.barcode.internal.font2.FontTable;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;
import com.aspose.nodejs.barcode.internal.fonts4.SortedTable;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Format 4: segment mapping to delta values, for the 16-bit characters of the Unicode BMP. It is
 * written back from its mappings, one segment for each run of consecutive characters whose glyph
 * indices are consecutive too, then the closing 0xFFFF segment.
 */
public class Format4Subtable extends CmapSubtable
{
	private int language;

	public Format4Subtable(int platformId, int encodingId, FontTable table)
	{
		super(platformId, encodingId, table);
	}

	@Override
	public void read(BinaryReader reader)
	{
		int length = reader.readBigEndianInt();
		// data starts at the language field, 4 bytes into the subtable.
		byte[] data = reader.readBytes(length - 4);
		language = readUShort(data, 0);
		int segCountX2 = readUShort(data, 2);
		int endCodes = 10;
		int startCodes = endCodes + segCountX2 + 2;
		int idDeltas = startCodes + segCountX2;
		int idRangeOffsets = idDeltas + segCountX2;
		for (int i = 0; i < segCountX2 / 2; i++)
		{
			int start = readUShort(data, startCodes + 2 * i);
			int end = readUShort(data, endCodes + 2 * i);
			int idDelta = readUShort(data, idDeltas + 2 * i);
			int rangeOffsetPosition = idRangeOffsets + 2 * i;
			int idRangeOffset = readUShort(data, rangeOffsetPosition);
			for (int c = start; c <= end && c != 0xffff; c++)
			{
				int glyph;
				if (idRangeOffset == 0)
				{
					glyph = (c + idDelta) & 0xffff;
				}
				else
				{
					// idRangeOffset counts from its own position to the glyph of the start code.
					glyph = readUShort(data, rangeOffsetPosition + idRangeOffset + 2 * (c - start));
					glyph = glyph == 0 ? 0 : (glyph + idDelta) & 0xffff;
				}
				map(c, glyph);
			}
		}
	}

	/**
	 * Adds the character code (key) to glyph index (value) pairs of the table, replacing any
	 * mapping the character had.
	 */
	public final void addMappings(SortedTable table)
	{
		for (int i = 0; i < table.size(); i++)
		{
			map(table.getKeyAt(i), TypeUtil.cast(table.getValueAt(i), int.class));
		}
	}

	@Override
	public void write(BinaryWriter writer)
	{
		// Each segment is {start, end, delta}.
		List<int[]> segments = new ArrayList<int[]>();
		int[] current = null;
		for (Map.Entry<Integer, Integer> entry : mappings.entrySet())
		{
			int code = entry.getKey();
			if (code >= 0xffff)
			{
				break;
			}
			int delta = (entry.getValue() - code) & 0xffff;
			if (current != null && current[1] + 1 == code && current[2] == delta)
			{
				current[1] = code;
			}
			else
			{
				current = new int[]{code, code, delta};
				segments.add(current);
			}
		}
		segments.add(new int[]{0xffff, 0xffff, 1});

		int segCount = segments.size();
		int searchRange = 2 * Integer.highestOneBit(segCount);
		writer.writeShort(4);
		writer.writeShort(16 + 8 * segCount);
		writer.writeShort(language);
		writer.writeShort(2 * segCount);
		writer.writeShort(searchRange);
		writer.writeShort(Integer.numberOfTrailingZeros(searchRange / 2));
		writer.writeShort(2 * segCount - searchRange);
		for (int[] segment : segments)
		{
			writer.writeShort(segment[1]);
		}
		writer.writeShort(0);
		for (int[] segment : segments)
		{
			writer.writeShort(segment[0]);
		}
		for (int[] segment : segments)
		{
			writer.writeShort(segment[2]);
		}
		for (int i = 0; i < segCount; i++)
		{
			writer.writeShort(0);
		}
	}
}
