/*
 * Builds one TIFF image file directory from tagged entries and writes it. The layout is a 2-byte
 * entry count, 12 bytes per entry as sized by getIfdSize, a 4-byte next-directory offset, then the
 * entry values padded to 4 bytes. EXIF and GPS entries are wrapped in a SubDirectoryEntry, whose
 * writeValues emits a whole nested directory alongside the parent's other values. write first
 * emits the entries with data offsets handed out by writeEntryData, then seeks to the data area
 * and emits the values through writePadding in the same order.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.streams.BigEndianStreamWriter;
import com.aspose.nodejs.barcode.internal.streams.StreamReader;
import com.aspose.nodejs.barcode.internal.streams.StreamWriter;
import com.aspose.nodejs.barcode.internal.tiff6.UndefinedValue;
import com.aspose.nodejs.barcode.internal.tiffutils.ElementCounter;

public class TiffDirectory {
    public static final int HEADER_SIZE = 8;
    private static final int EXIF_IFD_POINTER = 34665;
    private static final int GPS_IFD_POINTER = 34853;
    private static final int XMP_TAG = 700;
    private final ObjectList<TiffDataType> entries;

    /**
     * Copies items and drops any entry whose low 16 tag bits match the EXIF, GPS or XMP tags. It
     * then adds a SubDirectoryEntry for items1 under the EXIF tag and one for items2 under the GPS
     * tag when they are non-empty, appends items3 unchanged, and sorts. items must be non-null
     * with no null elements, since each element's tag is read.
     */
    public TiffDirectory(TiffDataType[] items, TiffDataType[] items1, TiffDataType[] items2, TiffDataType[] items3) {
        entries = new ObjectList<>(SystemArray.asList(items));
        for (TiffDataType tiffDataType : items) {
            if ((tiffDataType.getTag() & 0xFFFF) == EXIF_IFD_POINTER || (tiffDataType.getTag() & 0xFFFF) == GPS_IFD_POINTER || (tiffDataType.getTag() & 0xFFFF) == XMP_TAG) {
                entries.removeItem(tiffDataType);
            }
        }
        if (items1 != null && items1.length > 0) {
            entries.addItem(new SubDirectoryEntry(items1, EXIF_IFD_POINTER));
        }
        if (items2 != null && items2.length > 0) {
            entries.addItem(new SubDirectoryEntry(items2, GPS_IFD_POINTER));
        }
        if (items3 != null && items3.length > 0) {
            for (TiffDataType add : items3) {
                entries.addItem(add);
            }
        }
        entries.sortNatural();
    }

    public final int getEntryDataLength() {
        return ElementCounter.countVisibleElements(entries.toArray(new TiffDataType[0]));
    }

    public static void writeHeader(StreamWriter writer) {
        // "MM" (big-endian) for big-endian writers, otherwise "II" (little-endian)
        int i = 19789;
        if (!TypeUtil.isInstance(writer, BigEndianStreamWriter.class)) {
            i = 18761;
        }
        writer.writeInt16((short) i);
        writer.writeInt16((short) 42);
        // Written from position 0, the two 16-bit fields leave the position at 4, so the first
        // directory offset is 8, equal to HEADER_SIZE.
        writer.writeUInt32(((writer.getPosition() + 4) & 4294967295L)); // DWORD offset
    }

    /**
     * Swaps each item in for the first entry with an identical tag. Items whose tag is absent are
     * ignored, not added.
     */
    public final void replaceEntries(TiffDataType[] items) {
        for (TiffDataType items1 : items) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.getItem(i).getTag() == items1.getTag()) {
                    entries.setItem(i, items1);
                    break;
                }
            }
        }
    }

    public final long getIfdSize() {
        // 12 bytes per entry plus the 2-byte count and the 4-byte next-directory offset; 10
        // entries give 126 bytes.
        return (getEntryDataLength() * 12L) + 2 + 4;
    }

    public final void write(StreamWriter writer, long offset, boolean isLastIfd) {
        // align the data offset to a 4-byte boundary
        long add = 4 - (offset % 4);
        // An offset of 13 gives add 3 and becomes 16; an offset already a multiple of 4 gives add
        // 4 and is left unchanged.
        if (add != 4) {
            offset += add;
        }
        writer.writeUInt16(getEntryDataLength() & 0xFFFF);
        TiffDataType[] tiffDataTypeArr = entries.toArray(new TiffDataType[0]);
        long writeEntryData = writeEntryData(writer, tiffDataTypeArr, offset);
        // writeEntryData returns the end of the value area, which becomes the next-directory
        // offset; the last directory writes 0 instead.
        writer.writeUInt32((isLastIfd ? 0L : writeEntryData & 4294967295L));
        // Values go at the aligned offset that the entries already point to, so this seek must
        // come before writePadding.
        writer.seek(offset);
        writePadding(writer, tiffDataTypeArr);
    }

    private static long writeEntryData(StreamWriter writer, TiffDataType[] items, long offset) {
        for (TiffDataType tiffDataType : items) {
            // Entries that are null, have no count or are UndefinedValue are skipped here and in
            // writePadding alike, so the offsets handed out match the order in which values are
            // written.
            if (tiffDataType != null && tiffDataType.hasCount() && !TypeUtil.isInstance(tiffDataType, UndefinedValue.class)) {
                tiffDataType.writeTo(writer, offset);
                offset += (long) (tiffDataType.getByteSize() & 4294967295L);
            }
        }
        return offset;
    }

    private static void writePadding(StreamWriter writer, TiffDataType[] items) {
        for (TiffDataType tiffDataType : items) {
            if (tiffDataType != null && tiffDataType.hasCount() && !TypeUtil.isInstance(tiffDataType, UndefinedValue.class)) {
                // Pads each value to a multiple of 4: a 6-byte value gets 2 zero bytes, an 8-byte
                // value gets none.
                long writeValues = 4 - tiffDataType.writeValues(writer) % 4;
                if (writeValues != 4) {
                    writer.writeBytes(new byte[(int) writeValues]);
                }
            }
        }
    }

    /**
     * Represents a nested directory as one entry with count 1, whose value field holds the offset
     * of its own directory block.
     */
    private static class SubDirectoryEntry extends TiffDataType {
        private final TiffDataType[] subEntries;
        private final long size;
        private long count;

        public SubDirectoryEntry(TiffDataType[] items, int i) {
            super(i);
            subEntries = items;
            long sizeInBytes = 0;
            for (TiffDataType tiffDataType : subEntries) {
                if (tiffDataType != null && tiffDataType.hasCount() && !TypeUtil.isInstance(tiffDataType, UndefinedValue.class)) {
                    sizeInBytes = ((sizeInBytes & 4294967295L) + (long) (tiffDataType.getByteSize() & 4294967295L)) & 4294967295L;
                    count += 1;
                }
            }
            // data bytes plus 12 bytes per directory entry
            long totalSize = ((sizeInBytes & 4294967295L) + (12 * (count & 4294967295L) & 4294967295L)) & 4294967295L;
            // The extra 4 bytes cover the 2-byte count and the 2-byte zero that writeValues writes
            // after the entries. Three qualifying sub-entries of 8, 4 and 0 bytes give 12 + 36 + 4
            // = 52.
            if ((totalSize & 4294967295L) > 0) {
                totalSize = ((totalSize & 4294967295L) + 4) & 4294967295L;
            }
            size = totalSize;
        }

        @Override
        public long getCount() {
            return 1;
        }

        @Override
        public int getType() {
            return 4;
        }

        @Override
        public long getRawSize() {
            return size;
        }

        @Override
        public Object getValue() {
            throw new NotImplementedException();
        }

        @Override
        public void setValue(Object obj) {
            throw new NotImplementedException();
        }

        @Override
        public long writeValues(StreamWriter writer) {
            writer.writeUInt16((int) (count & 0xFFFF));
            // The position is already past the count, so sub-entry values start after 12 bytes per
            // entry plus the 2-byte zero written below.
            long offset = writer.getPosition() + (12 * (count & 4294967295L) & 4294967295L) + 2;
            writeEntryData(writer, subEntries, offset);
            writer.writeInt16((short) 0);
            writePadding(writer, subEntries);
            long byteSize = getByteSize() & 4294967295L;
            // Zero-fills the gap when getByteSize exceeds size; the returned getByteSize is what
            // the parent's writePadding uses for alignment.
            long padding = byteSize - (size & 4294967295L);
            if (padding > 0) {
                writer.writeBytes(new byte[(int) padding]);
            }
            return byteSize;
        }

        @Override
        protected void readData(StreamReader reader, long j, long j2) {
            throw new NotImplementedException();
        }

        @Override
        protected void writeData(StreamWriter writer, long j) {
            // The value field holds j, the data offset this entry was assigned, as an unsigned
            // 32-bit number.
            writer.writeUInt32(j & 4294967295L);
        }

        @Override
        protected TiffDataType createCopy() {
            throw new NotImplementedException();
        }
    }
}
