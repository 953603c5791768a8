package com.aspose.nodejs.barcode.internal.font2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The 'name' table of a TrueType/OpenType font: its name records (family, style, full name,
 * PostScript name, ...) read from the table's bytes. Unicode and Windows records are UTF-16BE,
 * Macintosh records single-byte.
 */
public class NameTable
{
	private final List<int[]> records = new ArrayList<int[]>();
	private final List<String> values = new ArrayList<String>();

	public NameTable(byte[] data)
	{
		int count = readUShort(data, 2);
		int stringOffset = readUShort(data, 4);
		for (int i = 0; i < count; i++)
		{
			int at = 6 + i * 12;
			int platform = readUShort(data, at);
			int language = readUShort(data, at + 4);
			int nameId = readUShort(data, at + 6);
			int length = readUShort(data, at + 8);
			int start = stringOffset + readUShort(data, at + 10);
			if (start + length > data.length)
			{
				continue;
			}
			String value = platform == 1
					? new String(data, start, length, StandardCharsets.ISO_8859_1)
					: new String(data, start, length, StandardCharsets.UTF_16BE);
			records.add(new int[] { platform, language, nameId });
			values.add(value);
		}
	}

	private static int readUShort(byte[] data, int offset)
	{
		return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
	}

	/**
	 * The name under the id, preferring the Windows US English record; null when there is none.
	 */
	public String getName(int nameId)
	{
		String found = null;
		for (int i = 0; i < records.size(); i++)
		{
			int[] record = records.get(i);
			if (record[2] != nameId)
			{
				continue;
			}
			if (record[0] == 3 && record[1] == 0x409)
			{
				return values.get(i);
			}
			if (found == null)
			{
				found = values.get(i);
			}
		}
		return found;
	}

	/**
	 * The name under the id from a single-byte Macintosh record, else as getName gives it.
	 */
	public String getPlainName(int nameId)
	{
		for (int i = 0; i < records.size(); i++)
		{
			if (records.get(i)[2] == nameId && records.get(i)[0] == 1)
			{
				return values.get(i);
			}
		}
		return getName(nameId);
	}

	/**
	 * Every distinct name stored under the id, in table order.
	 */
	public String[] getNames(int nameId)
	{
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < records.size(); i++)
		{
			if (records.get(i)[2] == nameId && !names.contains(values.get(i)))
			{
				names.add(values.get(i));
			}
		}
		return names.toArray(new String[0]);
	}
}
