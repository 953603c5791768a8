/*
 * Reads the whole source into a byte array, finds one table directory per face (one per listed
 * offset in a 'ttcf' collection, else one at offset 0), and locates each table through that
 * directory by its four-byte tag. readTypefaces lists the faces that carry a family name; loadFace
 * compares each face's key with StringCompare.equalsIgnoreCase and builds the first match from its
 * head, OS/2, cmap, hhea, maxp and hmtx tables. Every call reads the source afresh, and table
 * offsets index the whole file's bytes.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.StringCompare;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads TrueType/OpenType font data (single fonts and 'ttcf' collections): the typefaces a
 * source holds, and a face with its names, character map, glyph advances and metrics. A
 * typeface's key is its full name (name id 4), else its family name.
 */
public class FontLoader
{
	public FontInfo[] readTypefaces(FontSource source)
	{
		byte[] data = readAll(source);
		List<FontInfo> typefaces = new ArrayList<FontInfo>();
		for (int offset : faceOffsets(data))
		{
			NameTable names = readNames(data, offset);
			// Faces with no name table or no family name (id 1) are skipped, so the array can be
			// shorter than the face count.
			if (names == null || names.getName(1) == null)
			{
				continue;
			}
			FontInfo info = new FontInfo(names.getName(1), keyOf(names));
			info.setSource(source);
			typefaces.add(info);
		}
		return typefaces.toArray(new FontInfo[0]);
	}

	/**
	 * The face of the source under the key, or null when the source holds none.
	 */
	public FontFace loadFace(FontSource source, String key)
	{
		byte[] data = readAll(source);
		int[] offsets = faceOffsets(data);
		for (int index = 0; index < offsets.length; index++)
		{
			NameTable names = readNames(data, offsets[index]);
			// The first matching face wins, so of two faces sharing a key in one collection only
			// the earlier can be loaded.
			if (names != null && StringCompare.equalsIgnoreCase(keyOf(names), key))
			{
				return readFace(data, offsets[index], names, source);
			}
		}
		return null;
	}

	private static String keyOf(NameTable names)
	{
		String fullName = names.getName(4);
		return fullName != null ? fullName : names.getName(1);
	}

	private static FontFace readFace(byte[] data, int offset, NameTable names, FontSource source)
	{
		FontFace face = new FontFace();
		face.readFrom(names);
		face.setFontFile(source);
		face.setTableLength(data.length);
		face.setOpenType(readInt(data, offset) == 0x4F54544F); // 'OTTO'
		int head = findTable(data, offset, "head");
		if (head >= 0)
		{
			face.setAscender(readUShort(data, head + 18)); // units per em
			face.setMacStyle((short) readUShort(data, head + 44));
		}
		face.setTableIndex(face.getMacStyle() & 3); // the bold and italic bits, which FontFamily keys faces by
		int os2 = findTable(data, offset, "OS/2");
		if (os2 >= 0)
		{
			Os2Table table = new Os2Table(reader(data, os2));
			face.setWeightClass(table.usWeightClass);
			face.setWidthClass(table.usWidthClass);
			face.setFsSelection((short) table.fsSelection);
			face.setPanose(table.panose);
		}
		int cmap = findTable(data, offset, "cmap");
		int hhea = findTable(data, offset, "hhea");
		int maxp = findTable(data, offset, "maxp");
		int hmtx = findTable(data, offset, "hmtx");
		if (cmap >= 0)
		{
			CmapTable cmapTable = new CmapTable(reader(data, cmap));
			face.setCmapTable(cmapTable);
			face.setSymbolic(cmapTable.hasSymbolTable());
			// Glyph metrics need all three of hhea, maxp and hmtx; without any one of them the
			// face keeps its cmap but no bounds are set.
			if (hhea >= 0 && maxp >= 0 && hmtx >= 0)
			{
				HorizontalHeaderTable header = new HorizontalHeaderTable(reader(data, hhea));
				face.setAdvance(header.ascender);
				face.setBearing(-header.descender);
				face.setXHeight(header.ascender - header.descender + header.lineGap);
				MaxProfileTable profile = new MaxProfileTable(reader(data, maxp));
				// hmtx holds numberOfHMetrics full records and then side bearings only for the
				// remaining glyphs; the larger of that count and numGlyphs keeps the total from
				// falling below the full-record count, e.g. 3 and 10 give 10.
				HorizontalMetricsTable metrics = new HorizontalMetricsTable(reader(data, hmtx),
						header.numberOfHMetrics, Math.max(header.numberOfHMetrics, profile.numGlyphs));
				face.setBounds(cmapTable.getGlyph(metrics));
			}
		}
		return face;
	}

	private static NameTable readNames(byte[] data, int offset)
	{
		int name = findTable(data, offset, "name");
		// The name table gets a copy from its start to the end of the file, so NameTable's offsets
		// count from 0.
		return name < 0 ? null : new NameTable(java.util.Arrays.copyOfRange(data, name, data.length));
	}

	/**
	 * A reader over the font data from the table's start, so offsets inside the table count from 0.
	 */
	private static BinaryReader reader(byte[] data, int start)
	{
		return new BinaryReader(new ByteFontData(java.util.Arrays.copyOfRange(data, start, data.length)).getData());
	}

	private static int[] faceOffsets(byte[] data)
	{
		// A collection header is 'ttcf', a version, the face count, then one 32-bit offset per
		// face from byte 12, e.g. count 2 reads offsets at 12 and 16.
		if (data.length >= 12 && readInt(data, 0) == 0x74746366) // 'ttcf'
		{
			int count = readInt(data, 8);
			int[] offsets = new int[count];
			for (int i = 0; i < count; i++)
			{
				offsets[i] = readInt(data, 12 + i * 4);
			}
			return offsets;
		}
		// Data shorter than the 12-byte directory header yields no faces, so readTypefaces returns
		// an empty array and loadFace null.
		return data.length >= 12 ? new int[] { 0 } : new int[0];
	}

	/**
	 * The offset of the table with the tag in the directory at offset, or -1.
	 */
	private static int findTable(byte[] data, int offset, String tag)
	{
		// numTables sits at byte 4 of the directory; each 16-byte record is tag, checksum, offset
		// and length, so the offset is at record + 8.
		int count = readUShort(data, offset + 4);
		for (int i = 0; i < count; i++)
		{
			int record = offset + 12 + i * 16;
			// Stops at a record that would run past the data rather than reading beyond it.
			if (record + 16 > data.length)
			{
				break;
			}
			// ISO-8859-1 turns each byte into one char, so the tag is compared exactly, case and
			// slash included, as in "OS/2".
			if (new String(data, record, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals(tag))
			{
				int start = readInt(data, record + 8);
				// An offset outside the data counts as a missing table; readInt gives a negative
				// start for values of 0x80000000 and above, which this also rejects.
				return start >= 0 && start < data.length ? start : -1;
			}
		}
		return -1;
	}

	private static int readUShort(byte[] data, int offset)
	{
		// Big-endian, as font files store numbers: bytes 0x01 0x02 give 258.
		return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
	}

	private static int readInt(byte[] data, int offset)
	{
		return (readUShort(data, offset) << 16) | readUShort(data, offset + 2);
	}

	private static byte[] readAll(FontSource source)
	{
		ColorProfile stream = source.getData();
		try
		{
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[65536];
			int read;
			// Stops once read returns no bytes (0 or less); the finally block disposes the stream
			// even when reading throws.
			while ((read = stream.read(buffer, 0, buffer.length)) > 0)
			{
				bytes.write(buffer, 0, read);
			}
			return bytes.toByteArray();
		}
		finally
		{
			stream.dispose();
		}
	}
}
