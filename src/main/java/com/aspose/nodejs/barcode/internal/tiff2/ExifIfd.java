package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffUnknownValue;

/// <summary>
///     Provides methods to process and create IFD entries.
/// </summary>
public class ExifIfd {
	/// <summary>
	///     Specifies byte alignment.
	/// </summary>
	public static final int alignment = 8;
	/// <summary>
	///     Exif IFD tag.
	/// </summary>
	private static final int exifIfdTag = 34665;
	/// <summary>
	///     GPS IFD tag.
	/// </summary>
	private static final int gpsIfdTag = 34853;

	private final ObjectList<TiffEntry> entries;

	/// <summary>
	///     Create object instance from <see cref="TiffEntry" /> array.
	/// </summary>
	/// <param name="tags">Array of TIFF tags.</param>
	/// <param name="exifTags">Array of EXIF entries.</param>
	/// <param name="gpsTags">Array of GPS tags.</param>
	public ExifIfd(TiffEntry[] tags, TiffEntry[] exifTags, TiffEntry[] gpsTags) {

		entries = new ObjectList<>(SystemArray.asList(tags));

		// Drops pointer tags already in the list so each pointer appears once, built from the
		// arrays below.
		for (TiffEntry entry : tags)
			if (TypeUtil.toInt(Integer.valueOf(entry.getTag()), 8) == ExifIfd.exifIfdTag || TypeUtil.toInt(Integer.valueOf(entry.getTag()), 8) == ExifIfd.gpsIfdTag)
				entries.remove2(entry);

		// A null or empty array adds no pointer tag.
		if (exifTags != null && exifTags.length > 0)
			entries.add3(new SubIfdValue(exifTags, TypeUtil.toInt(Integer.valueOf(ExifIfd.exifIfdTag), 9)));
		if (gpsTags != null && gpsTags.length > 0)
			entries.add3(new SubIfdValue(gpsTags, TypeUtil.toInt(Integer.valueOf(ExifIfd.gpsIfdTag), 9)));

		// Sorts the list so the appended pointer entries do not stay at the end.
		entries.sortNatural();
	}

	/// <summary>
	///     Returns entries count for directory.
	/// </summary>
	/// <returns>Calculated entries count.</returns>
	public int computeSize() {
		return TiffOptions.countTags(entries.toArray(new TiffEntry[] {}));
	}

	/// <summary>
	///     Writes TIFF header to the data writer.
	/// </summary>
	/// <param name="writer">Data writer.</param>
	public static void writeHeader(TiffStream writer) {

		// Little-endian byte-order mark, replaced by the big-endian mark when the writer is
		// big-endian; 42 follows as the TIFF magic number.
		int byteOrder = 18761;

		if (writer.isBigEndian())
			byteOrder = 19789;

		writer.writeShort((short)byteOrder);
		writer.writeShort((short)42);

		// Points just past this 4-byte offset field, so the first directory follows the 8-byte
		// header directly.
		writer.writeUInt32(TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(TypeUtil.toLong(Long.valueOf(writer.getPosition()), 11)), 10) + 4L), 10));
	}

	/// <summary>
	///     Replaces IFD entries by entries from the specified list.
	/// </summary>
	/// <param name="tags">Array of tags.</param>
	public void replaceEntries(TiffEntry[] tags) {

		// Only replaces tags already present, first match only; tags not in the directory are
		// ignored.
		for (TiffEntry tag : tags)
			for (int index = 0; index < entries.size(); index++)
				if (TypeUtil.toInt(Integer.valueOf(entries.get2(index).getTag()), 8) == TypeUtil.toInt(Integer.valueOf(tag.getTag()), 8)) {
					entries.set2(index, tag);
					break;
				}
	}

	/// <summary>
	///     Gets the length of IFD.
	/// </summary>
	/// <value>Calculated length of IFD.</value>
	public long getIfdLength() {
		// 2-byte count, 12 bytes per entry, 4-byte next-directory offset; 10 entries give 126
		// bytes.
		return TypeUtil.toLong(computeSize() * 12 + 2 + 4L, 11);
	}

	/// <summary>
	///     Writes EXIF information.
	/// </summary>
	/// <param name="writer">Data writer.</param>
	/// <param name="baseOffset">Data writing offset.</param>
	/// <param name="last">True if this EXIF IFD section is last.</param>
	public void write(TiffStream writer, long baseOffset, boolean last) {

		long length = baseOffset;
		// Rounds the data start up to a multiple of 4: 13 gives 3 and so 16; an aligned offset
		// gives 4 and stays unchanged.
		long needPadding = 4L - TypeUtil.toLong(TypeUtil.toLong(length, 10) % 4L, 10);
		if (TypeUtil.toLong(Long.valueOf(needPadding), 10) != 4L)
			length = TypeUtil.toLong(TypeUtil.toLong(length, 10) + TypeUtil.toLong(needPadding, 10), 10);

		writer.writeUInt16(TypeUtil.toInt(Integer.valueOf(computeSize()), 9));

		TiffEntry[] allTags = entries.toArray(new TiffEntry[] {});

		// Returns the offset just past all out-of-line values, which becomes the next-directory
		// link.
		long offset = writeValues(writer, allTags, length);

		// An offset of 0 ends the directory chain.
		writer.writeUInt32(last ? 0L : offset);

		// Returns to the aligned data start so values are written where writeValues placed them.
		writer.seek(TypeUtil.toLongChecked(Long.valueOf(length), 10), 0);

		// Must visit the same tags in the same order and with the same filter as writeValues, or
		// values land at the wrong offsets.
		padValues(writer, allTags);
	}

	/// <summary>
	///     Writes TIFF entries to writer.
	/// </summary>
	/// <param name="writer">Data writer.</param>
	/// <param name="tags">Array of tags.</param>
	/// <param name="position">Offset position in the stream.</param>
	/// <returns>Offset following the written values.</returns>
	private static long writeValues(TiffStream writer, TiffEntry[] tags, long position) {

		long offset = position;
		// Each offset-stored value gets the next slot; offset advances by that value's unsigned
		// size.
		for (TiffEntry tag : tags)
			if (tag != null && tag.isValueOffset() && !TypeUtil.isInstance(tag, TiffUnknownValue.class)) {

				tag.write(writer, offset);
				offset = TypeUtil.toLong(TypeUtil.toLong(offset, 10) + TypeUtil.toLong(tag.getUnsignedValue(), 10), 10);
			}

		return offset;
	}

	/// <summary>
	///     Writes tag values to the stream, padding each one to a 4-byte boundary.
	/// </summary>
	/// <param name="writer">Data writer.</param>
	/// <param name="tags">Array of tag values.</param>
	private static void padValues(TiffStream writer, TiffEntry[] tags) {

		for (TiffEntry tag : tags)
			if (tag != null && tag.isValueOffset() && !TypeUtil.isInstance(tag, TiffUnknownValue.class)) {

				// Pads a value to 4 bytes: 6 bytes written gives 2 zero bytes, 8 gives none.
				long resultingPad = 4L - TypeUtil.toLong(TypeUtil.toLong(tag.readValue(writer), 10) % 4L, 10);
				if (TypeUtil.toLong(Long.valueOf(resultingPad), 10) != 4L)
					writer.write(new byte[(int)TypeUtil.toLong(Long.valueOf(resultingPad), 10)]);
			}
	}

	/**
	 * Pointer entry whose out-of-line value is a whole nested directory.
	 */
	private static class SubIfdValue extends TiffEntry {
		private final TiffEntry[] subEntries;
		private final long dataLength;

		public SubIfdValue(TiffEntry[] tags, int tagIndex)
		{
			super(tagIndex);
			this.subEntries = tags;

			// 12 bytes per sub-entry plus each one's value size, plus 6 for the 2-byte count and
			// the 4-byte next-directory offset when non-empty; 3 entries with values 0, 8 and 4
			// give 36 + 12 + 6 = 54.
			long dataLength = TypeUtil.toLong(12, 9) * TypeUtil.toLong(TypeUtil.toLong(subEntries.length, 9), 10);

			for (TiffEntry tag : subEntries)
				dataLength = TypeUtil.toLong(TypeUtil.toLong(dataLength, 10) + TypeUtil.toLong(tag.getUnsignedValue(), 10), 10);

			if (TypeUtil.toLong(dataLength, 10) > 0L)
				dataLength = TypeUtil.toLong(TypeUtil.toLong(dataLength, 10) + 6L, 10);

			this.dataLength = dataLength;
		}

		@Override
		public long getCount() {
			return 1L;
		}

		@Override
		public int getType() {
			// A single TIFF LONG holding the sub-directory offset.
			return 4;
		}

		@Override
		public long getRawValue() {
			return this.dataLength;
		}

		@Override
		public Object getValue() {
			throw new NotImplementedException();
		}

		@Override
		public void setValue(Object value) {
			throw new NotImplementedException();
		}

		@Override
		public long readValue(TiffStream writer) {

			writer.writeUInt16(TypeUtil.toInt(Integer.valueOf(subEntries.length), 9));
			// Sub-values start after the entries and the 4-byte field written below: 3 entries at
			// position 100 give 140.
			long offsetWritePosition = TypeUtil.toLong(TypeUtil.toLong(TypeUtil.toLong(TypeUtil.toLong(writer.getPosition(), 11), 10) + TypeUtil.toLong(TypeUtil.toLong(12, 9) * TypeUtil.toLong(TypeUtil.toLong(subEntries.length, 9), 10), 10), 10) + 4L, 10);

			writeValues(writer, subEntries, offsetWritePosition);

			writer.writeUInt32(0L);

			padValues(writer, subEntries);

			long totalLength = this.getUnsignedValue();
			// Fills the gap between the reserved size and dataLength with zeros so the whole
			// region is consumed.
			long padding = TypeUtil.toLong(TypeUtil.toLong(totalLength, 10) - TypeUtil.toLong(dataLength, 10), 10);

			if (TypeUtil.toLong(padding, 10) > 0L)
				writer.write(new byte[(int)TypeUtil.toLong(Long.valueOf(padding), 10)]);

			return totalLength;
		}

		@Override
		protected void readData(TiffStream reader, long length) {
			throw new NotImplementedException();
		}

		@Override
		protected void writeData(TiffStream writer, long offset) {

			// The entry stores only the offset of the nested directory.
			writer.writeUInt32(offset);
		}

		@Override
		protected TiffEntry newInstance() {
			throw new NotImplementedException();
		}
	}
}
