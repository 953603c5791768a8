/*
 * Parses a font's cmap table into character-map subtables, groups them by platform and encoding,
 * and picks one to drive glyph metrics and output. The constructor reads every index record, jumps
 * to each subtable, builds a reader for formats 2, 4, 6 and 10, and files the result in a
 * hashtable of lists keyed by makeKey. getPreferredSubtable ranks those entries and is shared by
 * getGlyph, addFormat4 and write. Its ranking therefore decides both which map is used for metrics
 * and the single subtable that write emits. getFirstSubtable and a symbol-only FontScale are the
 * fallbacks in getGlyph.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.cmap.CmapSubtable;
import com.aspose.nodejs.barcode.internal.cmap.Format10Subtable;
import com.aspose.nodejs.barcode.internal.cmap.Format2Subtable;
import com.aspose.nodejs.barcode.internal.cmap.Format4Subtable;
import com.aspose.nodejs.barcode.internal.cmap.Format6Subtable;
import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.KeyValuePair;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;
import com.aspose.nodejs.barcode.internal.fonts4.SortedTable;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class CmapTable extends FontTable
{
	/**
	 * Size of the version and count fields that write puts before the index records; subtable
	 * offsets count from the table start, so it is part of each offset.
	 */
	private static final int HEADER_SIZE = 4;

	public static final int PLATFORM_UNICODE = 0;
	public static final int PLATFORM_MACINTOSH = 1;
	public static final int PLATFORM_MICROSOFT = 3;

	public static final int ENCODING_DEFAULT = 0;
	public static final int ENCODING_UNICODE_BMP = 1;

	public static final int FORMAT_10 = 10;

	/**
	 * Shares the value 0 with ENCODING_DEFAULT; getPreferredSubtable and hasSymbolTable use this
	 * name for Microsoft encoding 0.
	 */
	public static final int ENCODING_SYMBOL = 0;
	public static final int ENCODING_UNICODE_11 = 1;
	public static final int FORMAT_2 = 2;
	public static final int ENCODING_UNICODE_FULL = 3;

	public static final int MAX_SUBTABLES = 25;
	public static final int LANG_ENGLISH_US = 1033;

	public static final int VERSION_0 = 0;
	public static final String TABLE_TAG = "cmap";
	public static final String TABLE_NAME = TABLE_TAG;

	private String KEY_FORMAT = "{0}_{1}";
	/**
	 * Maps each platform/encoding key to an ObjectList of CmapEntry, so several subtables may
	 * share one key, kept in the order they were added.
	 */
	private Hashtable2 subtables = new Hashtable2();

	public CmapTable(BinaryReader reader)
	{
		// Subtable offsets in the index are relative to the table start, so the start position is
		// saved before anything is read.
		int offset = (int)reader.getSource().getPosition();
		// Only version 0 is accepted; the value is masked to its low 16 bits before the check.
		int version = reader.readBigEndianInt() & 0xffff;
		if (version != VERSION_0)
		{
			throw new InvalidOperationException("Unexpected cmap table version.");
		}
		int entries = reader.readBigEndianInt() & 0xffff;
		for (int i = 0; i < entries; i++)
		{
			int platform = reader.readBigEndianInt();
			int encoding = reader.readBigEndianInt();
			int subtableOffset = reader.readInt();
			// The reader's place in the index is kept so the next record can be read after jumping
			// away to this subtable.
			int position = (int)reader.getSource().getPosition();
			reader.getSource().setPosition(offset + subtableOffset);
			int format = reader.readBigEndianInt();
			// For formats whose low 16 bits exceed 6, one more value is read and discarded before
			// the subtable is handed the reader.
			if ((format & 0xffff) > 6)
			{
				reader.readBigEndianInt();
			}
			CmapSubtable subtable = null;
			// The switch uses the unmasked format value; any other value leaves subtable null and
			// the record is skipped.
			switch (format)
			{
				case 2:
					subtable = new Format2Subtable(platform, encoding, this);
					break;
				case 4:
					// Format 4 is kept only for the Unicode platform or for Microsoft with
					// encoding 1 or 0; for example a Macintosh format 4 record is skipped.
					if ((platform & 0xffff) == PLATFORM_UNICODE || ((platform & 0xffff) == PLATFORM_MICROSOFT && ((encoding & 0xffff) == ENCODING_UNICODE_BMP || (encoding & 0xffff) == ENCODING_DEFAULT)))
					{
						subtable = new Format4Subtable(platform, encoding, this);
					}
					break;
				case 6:
					subtable = new Format6Subtable(platform, encoding, this);
					break;
				case 10:
					subtable = new Format10Subtable(platform, encoding, this);
					break;
				default:
					break;
			}

			if (subtable != null)
			{
				subtable.read(reader);
				// The entry's constructor builds its own Format4Subtable, which the next line
				// replaces with the parsed subtable.
				CmapEntry entry = new CmapEntry(platform, encoding, format & 0xffff, this);
				entry.subtable = subtable;
				String key = makeKey(platform, encoding);
				if (!subtables.containsKey(key))
				{
					subtables.addItem(key, new ObjectList());
				}
				((ObjectList)subtables.getItem(key)).add3(entry);
			}
			// Restores the saved index position whether or not the subtable was kept.
			reader.getSource().setPosition(position);
		}
		// Throws when no record yields a supported subtable, including when the index has no
		// entries at all.
		if (subtables.size() == 0)
		{
			throw new InvalidOperationException("Cannot find a required cmap table.");
		}
	}

	/**
	 * Returns the subtables filed under this exact platform and encoding pair in the order they
	 * were added, or an empty array when the key is absent; ids are matched through their
	 * formatted key.
	 */
	public final CmapSubtable[] getSubtables(int platformId, int encodingId)
	{
		CmapSubtable[] subs = new CmapSubtable[0];
		String key = makeKey(platformId, encodingId);
		if (!subtables.containsKey(key))
		{
			return subs;
		}
		else
		{
			CmapTable.CmapEntry[] entries = (CmapTable.CmapEntry[])((ObjectList)subtables.getItem(key)).toArray(new CmapTable.CmapEntry[0]);
			ObjectList result = new ObjectList();
			for (CmapTable.CmapEntry entry : entries)
			{
				result.add3(entry.subtable);
			}
			subs = (CmapSubtable[])result.toArray(new CmapSubtable[0]);
		}
		return subs;
	}

	/**
	 * Metrics come from the preferred subtable, then from the first stored subtable; only when
	 * neither exists is a FontScale built from hasSymbolTable alone.
	 */
	public final FontScale getGlyph(HorizontalMetricsTable hmTable)
	{
		CmapSubtable subtable;
		subtable = getPreferredSubtable();
		if (subtable != null)
		{
			return subtable.getCharacterMetrics(hmTable);
		}
		subtable = getFirstSubtable();
		if (subtable != null)
		{
			return subtable.getCharacterMetrics(hmTable);
		}
		return new FontScale(hasSymbolTable());
	}

	/**
	 * Mappings go into the preferred subtable when it is a format 4 one. Otherwise a new Microsoft
	 * Unicode BMP format 4 subtable is created and registered, so later lookups find it.
	 */
	public final void addFormat4(SortedTable table)
	{
		CmapSubtable subtable;
		subtable = getPreferredSubtable();
		if (subtable instanceof Format4Subtable)
		{
			((Format4Subtable)subtable).addMappings(table);
		}
		else
		{
			subtable = new Format4Subtable(PLATFORM_MICROSOFT, ENCODING_UNICODE_BMP, this);
			((Format4Subtable)subtable).addMappings(table);
			CmapEntry entry = new CmapEntry(PLATFORM_MICROSOFT, ENCODING_UNICODE_BMP, 4, this);
			entry.subtable = subtable;
			String key = makeKey(PLATFORM_MICROSOFT, ENCODING_UNICODE_BMP);
			// getPreferredSubtable and getSubtables walk this list from the front, so an earlier
			// entry under this key is reached before the new one.
			if (!subtables.containsKey(key))
			{
				subtables.addItem(key, new ObjectList());
			}
			((ObjectList)subtables.getItem(key)).add3(entry);
		}
	}

	/**
	 * Ranks every stored subtable: Unicode-platform and platform 2 entries, plus Microsoft entries
	 * with encoding 10 or 4, are appended in the hashtable's iteration order, while the first
	 * Microsoft encoding 0 or 1 entry met is put in front and ends the search. For example, if the
	 * walk meets (0,3) and then (3,1), the list becomes [(3,1), (0,3)] and (3,1) is returned.
	 * Macintosh and other platforms are never chosen, so null comes back when only those exist.
	 */
	public final CmapSubtable getPreferredSubtable()
	{
		ObjectList prefs = new ObjectList();
		boolean done = false;
		Iterator i = subtables.getKeys().getEnumerator();
		try
		{
			while (i.hasNext())
			{
				String key = (String)i.next();
				Iterator iterator = ((ObjectList)subtables.getItem(key)).getIterator();
				try
				{
					while (iterator.hasNext())
					{
						CmapEntry entry = (CmapEntry)iterator.next();
						CmapSubtable subtable = entry.subtable;
						switch (subtable.getPlatformId())
						{
							case PLATFORM_UNICODE:
								prefs.add3(subtable);
								break;
							case 2:
								prefs.add3(subtable);
								break;
							case PLATFORM_MICROSOFT:
								if ((subtable.getEncodingId() & 0xffff) == ENCODING_SYMBOL)
								{
									prefs.insert(0, subtable);
									done = true;
									// This break leaves only the switch; the done flag then ends
									// the inner loop and, at the check after its finally block,
									// the outer one.
									break;
								}

								if ((subtable.getEncodingId() & 0xffff) == ENCODING_UNICODE_BMP)
								{
									prefs.insert(0, subtable);
									done = true;
									break;
								}

								if ((subtable.getEncodingId() & 0xffff) == FORMAT_10)
								{
									prefs.add3(subtable);
									break;
								}

								if ((subtable.getEncodingId() & 0xffff) == 4)
								{
									prefs.add3(subtable);
								}
								break;
							default:
								break;
						}
						if (done)
						{
							break;
						}
					}
				}
				finally
				{
					// Iterators are disposed in finally only when they implement Disposable2,
					// including when the loop breaks early.
					if (TypeUtil.isAssignable(iterator, Disposable2.class))
					{
						((Disposable2)iterator).dispose();
					}
				}
				if (done)
				{
					break;
				}
			}
		}
		finally
		{
			if (TypeUtil.isAssignable(i, Disposable2.class))
			{
				((Disposable2)i).dispose();
			}
		}
		if (prefs.size() > 0)
		{
			return (CmapSubtable)prefs.get2(0);
		}
		return null;
	}

	/**
	 * Returns the first entry of the first non-empty list in the hashtable's entry order, or null
	 * when every list is empty.
	 */
	public final CmapSubtable getFirstSubtable()
	{
		Iterator i = subtables.entryIterator();
		try
		{
			while (i.hasNext())
			{
				ObjectList value = (ObjectList)((KeyValuePair)i.next()).getValue();
				if (value.size() == 0)
				{
					continue;
				}
				return ((CmapTable.CmapEntry)value.get2(0)).subtable;
			}
		}
		finally
		{
			if (TypeUtil.isAssignable(i, Disposable2.class))
			{
				((Disposable2)i).dispose();
			}
		}
		return null;
	}

	@Override
	public void write(BinaryWriter writer)
	{
		// Only the preferred subtable is written, so a table read with several subtables is
		// written back with one; with no preferred subtable nothing at all is written.
		CmapSubtable preferred = getPreferredSubtable();
		if (preferred == null)
		{
			return;
		}
		CmapEntry[] entries = new CmapEntry[]
		{
			
			findEntry(preferred)
		};
		// Header: version 0 followed by the number of index records.
		writer.writeShort(0);
		writer.writeShort(entries.length & 0xffff);
		//  Write index 
		int length = 0;
		for (int i = 0; i < entries.length; i++)
		{
			// encode must run here, before the running length and the data loop below use length
			// and data.
			entries[i].encode();
			writer.writeShort(entries[i].platformId & 0xffff);
			writer.writeShort(entries[i].encodingId & 0xffff);
			// Each offset counts from the table start: the header, then 8 bytes per index record,
			// then the subtables before this one; with the single entry written here the offset is
			// 4 + 8 = 12.
			writer.writeInt(HEADER_SIZE + entries.length * 8 + length);
			length += (int)entries[i].length;
		}
		//  Write subtables 
		for (int i = 0; i < entries.length; i++)
		{
			writer.writeBytes(entries[i].data, 0, entries[i].data.length);
		}
	}

	/**
	 * Finds the stored entry whose subtable matches per TypeUtils.areSame, so write can reach the
	 * entry's ids and encoder; returns null if none matches.
	 */
	private CmapTable.CmapEntry findEntry(CmapSubtable subtable)
	{
		Iterator iterator = subtables.getKeys().getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				String key = (String)iterator.next();
				Iterator innerIterator = ((ObjectList)subtables.getItem(key)).getIterator();
				try
				{
					while (innerIterator.hasNext())
					{
						CmapEntry entry = (CmapEntry)innerIterator.next();
						if (TypeUtils.areSame(entry.subtable, subtable))
						{
							return entry;
						}
					}
				}
				finally
				{
					if (TypeUtil.isAssignable(innerIterator, Disposable2.class))
					{
						((Disposable2)innerIterator).dispose();
					}
				}
			}
			return null;
		}
		finally
		{
			if (TypeUtil.isAssignable(iterator, Disposable2.class))
			{
				((Disposable2)iterator).dispose();
			}
		}
	}

	/**
	 * True when at least one subtable is filed under the Microsoft platform with encoding 0.
	 */
	public final boolean hasSymbolTable()
	{
		return getSubtables(PLATFORM_MICROSOFT, ENCODING_SYMBOL).length > 0;
	}

	/**
	 * Keys are the two ids formatted and joined by an underscore, e.g. platform 3 with encoding 1
	 * gives "3_1".
	 */
	private String makeKey(int platformId, int encodingId)
	{
		return StringUtil.format(KEY_FORMAT, new Object[]{platformId, encodingId});
	}

	/**
	 * Pairs a subtable with the ids and format it was registered under; data and length stay empty
	 * until encode runs.
	 */
	private static class CmapEntry
	{
		public int platformId;
		public int encodingId;
		public int format;
		public byte[] data;
		public long length;
		public CmapSubtable subtable;

		public CmapEntry(int platformId, int encodingId, int format, FontTable table)
		{
			this.platformId = platformId;
			this.encodingId = encodingId;
			this.format = format;
			this.subtable = new Format4Subtable(platformId, encodingId, table);
		}

		/**
		 * Serializes the subtable into an in-memory stream and keeps its bytes; length is the byte
		 * count widened as an unsigned value, and the stream is disposed in finally even if write
		 * fails.
		 */
		public final void encode()
		{
			ByteStream s = new ByteStream();
			try
			{
				BinaryWriter writer = new BinaryWriter(s);
				subtable.write(writer);
				s.flush();
				s.setPosition(0L);
				data = s.toArray();
				length = data.length & 0xffffffffL;
			}
			finally
			{
				if (s != null)
				{
					s.dispose();
				}
			}
		}
	}
}
