/*
 * Reads a TIFF stream into frames and metadata. convert checks the header with readTiff, then
 * readAllImages follows the chain of image file directories that starts from the pointer at byte
 * 4. For each directory it reads the 12-byte entries with readIfd and collects Exif and GPS
 * sub-directories through readSubIfds and findSubIfd. It fills in missing strip byte counts with
 * fixStripCounts and wraps the result in a TiffFrame backed by a CodecSource. JPEG tables from one
 * directory carry over to later frames, and readMetadata separately builds a TiffDirectory from
 * the first directory. All reads share one TiffStreamReader, so findSubIfd and fixStripCounts put
 * its position back after their side reads.
 */
package com.aspose.nodejs.barcode.internal.jpeg3;

import com.aspose.nodejs.barcode.internal.ccitt.CcittGroupDecoder;
import com.aspose.nodejs.barcode.internal.ccitt.TiffJpegFrame;
import com.aspose.nodejs.barcode.internal.scanning3.CodeException;
import com.aspose.nodejs.barcode.internal.codecs.ImageConverter;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.codec2.PositionException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffShortArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.UIntArrayTag;
import com.aspose.nodejs.barcode.internal.tiff.ImageTagSet;
import com.aspose.nodejs.barcode.internal.tiff.TiffDirectory;
import com.aspose.nodejs.barcode.internal.tiff2.CodecSource;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tiff2.TiffFrame;
import com.aspose.nodejs.barcode.internal.tiff2.TiffImage;
import com.aspose.nodejs.barcode.internal.tiff2.TiffStripInfo;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiffio.TiffBigEndianStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReaderFactory;

import java.util.HashSet;
import java.util.Set;

/// <summary>
/// TIFF reading library.
/// </summary>
public class TiffReader implements ImageConverter {

    /**
     * Holds the sub-directories found for one IFD. main is set only when an Exif or GPS pointer
     * points back at the IFD being read, and then holds that IFD's own entry array.
     */
    private static class ExifDirectories {
        private TiffEntry[] main;
        private TiffEntry[] exif;
        private TiffEntry[] gps;

        public TiffEntry[] getMain() {
            return main;
        }

        public void setMain(TiffEntry[] value) {
            main = value;
        }

        public TiffEntry[] getExif() {
            return exif;
        }

        public void setExif(TiffEntry[] value) {
            exif = value;
        }

        public TiffEntry[] getGps() {
            return gps;
        }

        public void setGps(TiffEntry[] value) {
            gps = value;
        }

        /**
         * True when at least one of the three slots was filled; callers use this to decide whether
         * to attach metadata at all.
         */
        public boolean hasEntries() {
            return getMain() != null || getExif() != null || getGps() != null;
        }

    }

    /**
     * Result of readIfd: the entries read, plus the declared entry count stored in the field named
     * offset.
     */
    private static class Ifd extends AnnotatedBase {
        public TiffEntry[] entries;
        /**
         * Holds the entry count from the IFD header, not a stream position; readAllImages
         * multiplies it by 12 to find the next-IFD pointer.
         */
        public long offset;

        public void copyTo(Ifd target) {
            if (target == null)
                target = new Ifd();

            target.entries = this.entries;
            target.offset = this.offset;
        }

        /**
         * The new Ifd's entries field refers to the same array as this one; the TiffEntry objects
         * are not duplicated.
         */
        public Ifd copy() {
            Ifd res = new Ifd();
            this.copyTo(res);
            return res;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Equality needs both the entry arrays (as compared by TypeUtils.areEqual) and the stored
         * count to match.
         */
        private boolean sameAs(Ifd other) {
            return TypeUtils.areEqual(other.entries, this.entries) && other.offset == this.offset;
        }

        @Override
        public boolean equals(Object obj) {
            if (TypeUtils.areSame(null, obj)) return false;
            if (TypeUtils.areSame(this, obj)) return true;
            if (obj instanceof Ifd) return sameAs((Ifd) obj);
            else return false;
        }

        public static boolean isEqual(Ifd a, Ifd b) {
            return a.equals(b);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((Ifd) o);
        }
    }

    /**
     * TIFF compression codes that readAllImages accepts when a directory carries a Compression
     * tag.
     */
    private static final ObjectList<Integer> supportedCompressions;

    static {
        supportedCompressions = new ObjectList<Integer>();
        supportedCompressions.addItem(Integer.valueOf(5));     // LZW
        supportedCompressions.addItem(Integer.valueOf(3));     // CCITT Group 3 fax
        supportedCompressions.addItem(Integer.valueOf(2));     // CCITT modified Huffman RLE
        supportedCompressions.addItem(Integer.valueOf(4));     // CCITT Group 4 fax
        supportedCompressions.addItem(Integer.valueOf(7));     // JPEG
        supportedCompressions.addItem(Integer.valueOf(1));     // no compression
        supportedCompressions.addItem(Integer.valueOf(32946)); // Deflate
        supportedCompressions.addItem(Integer.valueOf(8));     // Adobe Deflate
        supportedCompressions.addItem(Integer.valueOf(6));     // old-style JPEG
        supportedCompressions.addItem(Integer.valueOf(32773)); // PackBits

        // binarySearch in readAllImages only works on a sorted list, so the codes are sorted once
        // here after insertion.
        supportedCompressions.sortNatural();
    }

    /**
     * Reads the 4-byte header of an embedded Exif block and returns a reader positioned at its
     * start. An unknown byte-order mark or a magic number other than 42 throws FormatException.
     */
    public static TiffStreamReader readExif(ColorProfile stream) {
        TiffStreamReader exif = null;
        byte[] init = new byte[4];
        stream.read(init, 0, init.length);
        short endian = (short) ByteConverter.readInt16(init, 0);
        int[] others = new int[]{0};
        // With check set to true, an unknown mark throws inside checkByteOrder, so the null return
        // below is reached only through the 42 test.
        boolean bigEndian = checkByteOrder(endian, true, others);

        int endianFlag = others[0];

        if (bigEndian) {
            // 19789 is 0x4D4D, so this tests the same mark as readTiff; the magic number is
            // decoded in the byte order that mark announces.
            short magic = endianFlag == 19789
                    ? PixelPacker.toInt16BigEndian(init, 2)
                    : (short) ByteConverter.readInt16(init, 2);
            if (magic != 42) {
                throw new FormatException("The EXIF header is unknown. Probably it is not a EXIF data format.");
            }

            // Rewind to the start of the header.
            stream.setPosition(stream.getPosition() - 4L);

            // The reader starts at the header's first byte, because the stream was moved back by
            // the 4 bytes just consumed.
            exif = TiffStreamReaderFactory.create(stream, endianFlag);
        }
        return exif;
    }

    /**
     * Returns true when the mark is either 0x4949 or 0x4D4D and stores that mark in others[0].
     * Otherwise it stores 0 and returns false, or throws when check is set.
     */
    public static boolean checkByteOrder(short endian, boolean check, int[] others) {
        boolean bigEndian;
        if (endian == 0x4949) {
            bigEndian = true;
            others[0] = 0x4949;   // TIFF_LITTLE_ENDIAN
        } else if (endian == 0x4D4D) {
            bigEndian = true;
            others[0] = 0x4D4D;   // TIFF_BIG_ENDIAN
        } else {
            others[0] = 0;
            bigEndian = false;
            if (check) {
                throw new FormatException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }
        return bigEndian;
    }

    /**
     * Like readExif, but with check false it returns null instead of throwing for an unknown mark
     * or a magic number other than 42. That lets callers probe whether a stream is TIFF.
     */
    public static TiffStreamReader readTiff(ColorProfile stream, boolean check) {
        TiffStreamReader tiff = null;
        byte[] init = new byte[4];
        stream.read(init, 0, init.length);

        short endian = (short) ByteConverter.readInt16(init, 0);
        int[] others = new int[]{0};
        boolean bigEndian = checkByteOrder(endian, check, others);
        int endianFlag = others[0];
        if (bigEndian) {
            // For 0x4D4D the magic number is read as big-endian, and for 0x4949 through
            // ByteConverter. A valid header gives 42 either way.
            short magic = (endianFlag == 0x4D4D)
                    ? PixelPacker.toInt16BigEndian(init, 2)
                    : (short) ByteConverter.readInt16(init, 2);

            boolean magicCorrect = true;
            if (magic != 42) {
                magicCorrect = false;
                if (check) {
                    throw new FormatException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            if (magicCorrect) {
                // Moves back to offset 0, so the reader sees the whole header including the
                // first-IFD pointer at byte 4.
                stream.seek(0L, 0);
                tiff = TiffStreamReaderFactory.create(stream, endianFlag);
            }
        }

        return tiff;
    }

    /*
     * <summary>
     * Converts TIFF content of specified stream to a TiffImage instance.
     * </summary>
     */
    @Override
    public Canvas convert(OffsetStream stream, ColorOptions colorOptions) {
        // check is true here, so a non-TIFF stream throws FormatException rather than passing null
        // to readAllImages.
        TiffStreamReader tiff = readTiff(stream.getBaseStream(), true);
        TiffFrame[] frames = this.readAllImages(tiff, colorOptions);
        return new TiffImage(frames);
    }

    /**
     * Builds a TiffDirectory from the first IFD and its Exif/GPS sub-directories. It returns null
     * when the first-IFD pointer is zero, or when the first IFD has no entries and no
     * sub-directory was found.
     */
    static TiffDirectory readMetadata(TiffStreamReader tiff) {
        long offset;
        tiff.seek(4L, 0);
        TiffDirectory meta;
        long firstOffest;

        RasterImage stream = null;

        // The uint32 at byte 4 of a TIFF header is the offset of the first IFD.
        firstOffest = TypeUtil.toInt64(tiff.readUInt32(), 10);

        if (firstOffest > 0) {
            meta = null;
            long ifdPosition = tiff.seek(firstOffest, 0);
            TiffEntry[] primary = TiffReader.readEntries(tiff);
            // An IFD is a 2-byte count, 12 bytes per entry, then the 4-byte next-IFD pointer. With
            // 10 entries the pointer sits at ifdPosition + 2 + 120 = ifdPosition + 122.
            long thumbnailOffest = 2 + primary.length * 12;
            tiff.seek(ifdPosition + thumbnailOffest, 0);
            // A nonzero value here is the offset of a second IFD, which is then read and scanned.
            offset = (long) TypeUtil.toInt32(tiff.readUInt32(), 10);
            if (offset != 0) {
                tiff.seek(offset, 0);
                TiffEntry[] tiffEntries = TiffReader.readEntries(tiff);
                boolean x = false;
                long jpegStreamOffset = 0L;
                long jpegStreamLength = 0L;
                // Scans the second IFD for Compression (0x0103) equal to 6 and for tags 0x0201 and
                // 0x0202. The casts require those entries to be TiffShortArrayValue and
                // UIntArrayTag respectively.
                for (int i = 0; i < tiffEntries.length; i++) {
                    if (TypeUtil.toUInt16(Integer.valueOf(tiffEntries[i].getTag()), 8) == 0x0103 && TypeUtil.toUInt16(Integer.valueOf(((TiffShortArrayValue) tiffEntries[i]).getUshorts()[0]), 8) == 0x06) {
                        x = true;
                    }
                    if (TypeUtil.toUInt16(Integer.valueOf(tiffEntries[i].getTag()), 8) == 0x0201) {
                        jpegStreamOffset = ((UIntArrayTag) tiffEntries[i]).getData()[0];
                    }
                    if (TypeUtil.toUInt16(Integer.valueOf(tiffEntries[i].getTag()), 8) == 0x0202) {
                        jpegStreamLength = ((UIntArrayTag) tiffEntries[i]).getData()[0];
                    }
                }
                // The block is read only when offset and length are both positive, the length fits
                // an int, and offset plus length does not run past the end of the stream.
                if (x && TypeUtil.toUInt32(jpegStreamOffset, 10) > 0 && TypeUtil.toUInt32(jpegStreamLength, 10) > 0
                        && TypeUtil.toUInt32(jpegStreamLength, 10) <= Integer.MAX_VALUE
                        && TypeUtil.toUInt32(jpegStreamOffset, 10) + TypeUtil.toUInt32(jpegStreamLength, 10) <= tiff.getLength()) {
                    long dataOffset = TypeUtil.toInt64(Long.valueOf(jpegStreamOffset), 10);
                    tiff.seek(dataOffset, 0);
                    byte[] jpegData = new byte[(int) TypeUtil.toUInt32(Long.valueOf(jpegStreamLength), 10)];
                    tiff.read(jpegData, 0, TypeUtil.toInt32(Long.valueOf(jpegStreamLength), 10));
                }
            }
            // colorOptions is null here, so a truncated sub-directory throws instead of being cut
            // short.
            ExifDirectories exifDirectories = TiffReader.readSubIfds(primary, tiff, firstOffest, null);
            TiffDirectory tdir;
            // The Exif directory becomes the secondary entries and the GPS directory the tertiary
            // entries; the primary entries always hold the first IFD.
            if (exifDirectories.hasEntries()) {
                ObjectList<TiffEntry> primaryEntries = new ObjectList<TiffEntry>();
                primaryEntries.addRange(SystemArray.asList(primary));
                if (exifDirectories.getMain() != null && exifDirectories.getMain() != primary)
                    primaryEntries.addRange(SystemArray.asList(exifDirectories.getMain()));
                tdir = new TiffDirectory();
                tdir.setPrimaryEntries(primaryEntries.toArray(new TiffEntry[0]));
                tdir.setSecondaryEntries(exifDirectories.getExif());
                tdir.setTertiaryEntries(exifDirectories.getGps());
                tdir.setStream(stream);
                meta = tdir;
            } else {
                // With no sub-directories, a directory is built only if the first IFD has at least
                // one entry; otherwise meta stays null.
                if (primary.length > 0) {
                    tdir = new TiffDirectory();
                    tdir.setPrimaryEntries(primary);
                    tdir.setStream(stream);
                    meta = tdir;
                }
            }
        } else {
            return null;
        }
        return meta;
    }

    /**
     * Returns the entries of the sub-IFD named by tag, or null. It returns primaryEntries itself,
     * as the same array reference, when the pointer equals ifdOffset, so the caller can tell a
     * self-reference with ==.
     */
    private static TiffEntry[] findSubIfd(TiffEntry[] primaryEntries, TiffStreamReader tiff, long ifdOffset, int tag, ColorOptions colorOptions) {
        TiffEntry[] res = null;
        // Walks backwards and stops at the first match, so with duplicate tags the last one in the
        // IFD decides. The break also stops the search when that entry fails the checks below.
        for (int i = primaryEntries.length - 1, j = 0; i >= j; i--) {
            if (TypeUtil.toUInt16(Integer.valueOf(primaryEntries[i].getTag()), 8) == TypeUtil.toUInt16(Integer.valueOf(tag), 8)) {
                TiffEntry gpsEntry = primaryEntries[i];
                // Only an entry whose runtime type is exactly UIntArrayTag and whose count is at
                // least 1 is followed as a pointer.
                if (TypeUtil.toUInt32(Long.valueOf(gpsEntry.getCount()), 10) > 0 && (TypeUtils.getTypeOf(gpsEntry) == TypeUtil.typeOf(UIntArrayTag.class))) {
                    long offset = TypeUtil.toInt64(TypeUtil.castTo(primaryEntries[i].getValue(), long[].class)[0], 10);

                    if (offset <= tiff.getLength()) {
                        // A pointer back to the IFD currently being read is not read again; its
                        // existing entries are reused.
                        if (offset == ifdOffset) {
                            res = primaryEntries;
                        } else {
                            // The side read moves the shared reader, so the position is saved and
                            // restored to keep the caller's place.
                            long prevOffset = tiff.getPosition();

                            tiff.seek(offset, 0);
                            Ifd ifd = TiffReader.readIfd(tiff, colorOptions);

                            tiff.seek(prevOffset, 0);

                            res = ifd.entries;
                        }
                    }
                }
                break;
            }
        }
        return res;
    }

    /**
     * Looks up the Exif IFD pointer (0x8769) and the GPS IFD pointer (0x8825). When a pointer
     * refers back to the primary IFD, its result goes to main instead of the Exif or GPS slot.
     */
    private static ExifDirectories readSubIfds(TiffEntry[] primary, TiffStreamReader tiff, long firstOffset, ColorOptions colorOptions) {
        ExifDirectories exifDirectories = new ExifDirectories();
        TiffEntry[] secondaryEntries = findSubIfd(primary, tiff, firstOffset, 0x8769, colorOptions);
        if (secondaryEntries != null) {
            // Identity, not content, decides this: findSubIfd returns the very same array only for
            // a self-reference.
            if (secondaryEntries == primary) {
                exifDirectories.setMain(secondaryEntries);
            } else {
                exifDirectories.setExif(secondaryEntries);
            }
        }
        // process gps directory
        TiffEntry[] tertiaryEntries = findSubIfd(primary, tiff, firstOffset, 0x8825, colorOptions);
        if (tertiaryEntries != null) {
            if (tertiaryEntries == primary) {
                exifDirectories.setMain(tertiaryEntries);
            } else {
                exifDirectories.setGps(tertiaryEntries);
            }
        }
        return exifDirectories;
    }

    /**
     * colorOptions is null, so any PositionException while reading an entry propagates to the
     * caller.
     */
    public static TiffEntry[] readEntries(TiffStreamReader tiff) {
        return readIfd(tiff, null).copy().entries;
    }

    /**
     * Reads an IFD at the current position: a uint16 count followed by that many 12-byte entries.
     */
    private static Ifd readIfd(TiffStreamReader tiff, ColorOptions colorOptions) {
        TiffEntry[] entries;
        Ifd ifd;
        long count = TypeUtil.toUInt32(tiff.readUInt16(), 8);

        // offset tracks the start of the next 12-byte entry slot, beginning right after the count.
        long offset = tiff.getPosition();
        entries = new TiffEntry[(int) TypeUtil.toUInt32(count, 10)];
        for (int i = 0; i < TypeUtil.toUInt32(count, 10); i++) {
            // Seeking to the slot before every read keeps each entry aligned to its 12-byte slot
            // wherever the previous TiffEntry.read left the stream.
            tiff.seek(offset, 0);
            try {
                entries[i] = TiffEntry.read(tiff);
                offset += 12;
            } catch (PositionException ex) {
                // With non-zero padding in colorOptions, an entry that runs past the data ends the
                // IFD. The entries read so far are kept, e.g. 3 of a declared 10.
                if (colorOptions != null && colorOptions.getPadding() != 0) {
                    //Next chunk read partly
                    TiffEntry[] tmpEntries = new TiffEntry[i];
                    System.arraycopy(entries, 0, tmpEntries, 0, i);
                    entries = tmpEntries;
                } else {
                    throw ex;
                }
                break;
            }
        }
        ifd = new Ifd();
        // The declared count is stored even when entries was truncated, so the next-IFD pointer
        // computed from it still matches the file layout.
        ifd.offset = TypeUtil.toInt64(count, 10);
        ifd.entries = entries;
        return ifd;
    }

    /**
     * Stores the value of the first JPEGTables (0x015B) entry in tablesHolder[0]. When no such
     * entry exists the holder is left untouched, so tables from an earlier IFD remain.
     */
    private static void extractJpegTables(TiffEntry[] entries, /* ref */ byte[][] tablesHolder) {
        for (TiffEntry entry : entries) {
            if (TypeUtil.toUInt16(Integer.valueOf(entry.getTag()), 8) == 0x015B) {
                tablesHolder[0] = TypeUtil.castTo(entry.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * Fills in strip byte counts when they are absent or the first count is zero. The reader must
     * be positioned at the IFD's next-IFD pointer, which is read as the end of the image data and
     * then seeked back to.
     */
    private static void fixStripCounts(TiffOptions opts, TiffStreamReader tiff, long firstIfdOffset, long afterIfdOffset) {
        TiffEntry[] entries = opts.getTags();
        long ifdSize = TypeUtil.toUInt32(entries.length, 9);

        long[] stripOffsets = opts.getStripOffsets();
        long[] stripByteCounts = opts.getStripByteCounts();
        // Nothing is done without strip offsets, when the first offset is zero, or when byte
        // counts exist and the first one is non-zero.
        if (stripOffsets == null || stripOffsets.length <= 0 || TypeUtil.toUInt32(Long.valueOf(stripOffsets[0]), 10) == 0 || (stripByteCounts != null && (stripByteCounts.length <= 0 || TypeUtil.toUInt32(Long.valueOf(stripByteCounts[0]), 10) != 0)))
            return;

        if (stripByteCounts == null) {
            stripByteCounts = new long[stripOffsets.length];
        }

        // The next IFD's offset marks where this image's data ends; 0 (last IFD) or a value past
        // the stream falls back to the stream length.
        long imageEnd = tiff.readUInt32();
        tiff.seek(afterIfdOffset, 0);
        if (TypeUtil.toUInt32(Long.valueOf(imageEnd), 10) == 0 || TypeUtil.toUInt32(imageEnd, 10) > tiff.getLength()) {
            imageEnd = TypeUtil.toUInt32(tiff.getLength(), 11);
        }

        // compression 1 means uncompressed data
        if (opts.getCompression() != 1) {

            // IFD header, entries and next-IFD pointer
            long stripLength = TypeUtil.toUInt32(TypeUtil.toUInt32(TypeUtil.toUInt32(TypeUtil.toUInt32(TypeUtil.toUInt32(firstIfdOffset, 11), 10) + TypeUtil.toUInt32(2L, 10), 10) + TypeUtil.toUInt32(TypeUtil.toUInt32(ifdSize, 10) * TypeUtil.toUInt32(12, 9), 10), 10) + 4L, 10);
            // Starts from the byte after this IFD (firstIfdOffset + 2 + 12 per entry + 4, e.g. 8 +
            // 2 + 120 + 4 = 134 for 10 entries) and adds each entry's unsigned value.
            for (TiffEntry entry : entries) {
                stripLength = TypeUtil.toUInt32(TypeUtil.toUInt32(stripLength, 10) + TypeUtil.toUInt32(entry.getUnsignedValue(), 10), 10);
            }

            // The space left up to imageEnd is given to every strip as its count.
            stripLength = TypeUtil.toUInt32(TypeUtil.toUInt32(imageEnd, 10) - TypeUtil.toUInt32(stripLength, 10), 10);
            // Planar configuration 2 stores each sample in its own plane, so the space is split
            // evenly among samplesPerPixel planes.
            if (opts.getPlanarConfiguration() == 2) {
                stripLength = TypeUtil.toUInt32(TypeUtil.toUInt32(stripLength, 10) / TypeUtil.toUInt32(opts.getSamplesPerPixel(), 8), 10);
            }

            int sidx;
            for (sidx = 0; sidx < stripByteCounts.length; sidx++) {
                stripByteCounts[sidx] = stripLength;
            }

            // After the loop sidx equals the strip count, so stepping back one addresses the last
            // strip, which is clipped so it ends no later than imageEnd.
            sidx -= 1;
            if (TypeUtil.toUInt32(TypeUtil.toUInt32(stripOffsets[sidx], 10) + TypeUtil.toUInt32(stripByteCounts[sidx], 10), 10) > TypeUtil.toUInt32(imageEnd, 10)) {
                stripByteCounts[sidx] = TypeUtil.toUInt32(TypeUtil.toUInt32(imageEnd, 10) - TypeUtil.toUInt32(stripOffsets[sidx], 10), 10);
            }
        } else {
            // Uncompressed data has an exact size: bytes per scan line times rows per strip, the
            // same for every strip.
            long scanlineSize = estimateScanLineSize(opts);
            long rowsInStrip = TypeUtil.toUInt32(TiffStripInfo.getRowsPerStrip(opts), 9);
            for (int sidx = 0; sidx < stripByteCounts.length; sidx++) {
                stripByteCounts[sidx] = TypeUtil.toUInt32(TypeUtil.toUInt32(scanlineSize, 10) * TypeUtil.toUInt32(rowsInStrip, 10), 10);
            }
        }
        opts.setStripByteCounts(stripByteCounts);
    }

    /**
     * Returns the byte size of one row of image data, rounding bits up to whole bytes. It throws
     * CodeException when bits per sample is missing or the YCbCr subsampling tag is unusable.
     */
    private static long estimateScanLineSize(TiffOptions opts) {
        long scanlineSize;
        int[] bpsTag = opts.getBitsPerSample();
        if (bpsTag != null && bpsTag.length != 0) {
            long samplesPerScanLine;
            // Planar configuration 1 interleaves all samples of a pixel in one row, and
            // photometric 6 takes the YCbCr subsampling path below.
            if (opts.getPlanarConfiguration() == 1) {
                if (opts.getPhotometric() == 6) {
                    // YCbCrSubSampling (0x0212) defaults to horizontal factor 2 when absent; only
                    // the first value is used.
                    TiffEntry ycsub = opts.getTag(0x0212);
                    if (ycsub == null) {
                        // default subsampling value is 2
                        ycsub = new TiffShortArrayValue(0x0212);
                        ycsub.setValue(new int[]{2});
                    }
                    if (!(TypeUtil.isInstance(ycsub.getValue(), int[].class))) {
                        throw new CodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                    }
                    int[] subsamples = TypeUtil.castTo(ycsub.getValue(), int[].class);
                    if (subsamples.length == 0) {
                        throw new CodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                    }
                    int modulo = subsamples[0];
                    if (TypeUtil.toUInt16(Integer.valueOf(modulo), 8) == 0) {
                        throw new CodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                    }

                    long imageWidth = TypeUtil.toInt64(opts.getImageWidth(), 10);
                    // Rounds the width up to whole chroma blocks: width 101 with factor 2 gives
                    // (101 + 1) / 2 = 51 blocks. Values above 0x7FFFFFFF are replaced by 0.
                    long chromaBlocks = (imageWidth + (TypeUtil.toInt64(modulo, 8) - 1L)) / TypeUtil.toInt64(modulo, 8);
                    // Capping at 0x7FFFFFFF keeps the product with modulo below within the 32-bit
                    // range.
                    if (chromaBlocks > 0x7FFFFFFF) {
                        chromaBlocks = 0;
                    }
                    long samplesPerVScanLines = TypeUtil.toUInt32(TypeUtil.toUInt32(TypeUtil.toUInt32(chromaBlocks, 11), 10) * TypeUtil.toUInt32(modulo, 8), 10);
                    long intersectPixels = TypeUtil.toUInt32(TypeUtil.toUInt32(samplesPerVScanLines, 10) * TypeUtil.toUInt32(bpsTag[0], 8), 10);
                    intersectPixels = TypeUtil.toUInt32(intersectPixels + 7L, 10);
                    intersectPixels = TypeUtil.toUInt32(intersectPixels / 8L, 10);
                    // Adds two chroma bytes per block of luma bytes. For width 100, factor 2 and 8
                    // bits: 100 luma bytes + 2 * (100 / 2) = 200.
                    return TypeUtil.toUInt32(TypeUtil.toUInt32(intersectPixels, 10) + TypeUtil.toUInt32(2L * TypeUtil.toUInt32(TypeUtil.toUInt32(intersectPixels, 10) / TypeUtil.toUInt32(modulo, 8), 10), 10), 10);
                } else {
                    samplesPerScanLine = TypeUtil.toUInt32(TypeUtil.toUInt32(opts.getImageWidth(), 10) * TypeUtil.toUInt32(opts.getSamplesPerPixel(), 8), 10);
                }
            } else {
                // For separate planes a row of one plane holds just one sample per pixel.
                samplesPerScanLine = opts.getImageWidth();
            }

            // Converts samples to bytes, rounding up. For width 101, 3 samples and 8 bits this
            // gives 303 bytes, and for width 101 at 1 bit it gives (101 + 7) / 8 = 13 bytes.
            scanlineSize = TypeUtil.toUInt32(TypeUtil.toUInt32(samplesPerScanLine, 10) * TypeUtil.toUInt32(bpsTag[0], 8), 10);
            scanlineSize = TypeUtil.toUInt32(scanlineSize + 7L, 10);
            scanlineSize = TypeUtil.toUInt32(scanlineSize / 8L, 10);
        } else {
            throw new CodeException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }
        return scanlineSize;
    }

    /**
     * Follows the IFD chain and builds one TiffFrame per directory. The walk ends at a zero
     * pointer, a pointer at or past the stream end, a directory already visited or an empty
     * directory. Any RuntimeException raised inside is rethrown as a FormatException.
     */
    private TiffFrame[] readAllImages(TiffStreamReader tiff, ColorOptions colorOptions) {
        long offset;
        ObjectList<TiffFrame> images = new ObjectList<TiffFrame>();
        byte[] jpegTables = null;
        // Offsets of directories already read; a chain that loops back to one of them stops
        // instead of repeating forever.
        Set<Long> visitedOffsets = new HashSet<Long>();
        try {
            // Byte 4 holds the first-IFD pointer; on later passes offset holds the position of the
            // previous IFD's next-IFD pointer.
            offset = 4;
            do {
                tiff.seek(offset, 0);
                offset = TypeUtil.toInt64(tiff.readUInt32(), 10);

                // A pointer at or past the end of the stream cannot start a directory, so reading
                // stops there.
                if (offset >= tiff.getLength()) {
                    break;
                }

                // In a do-while, continue jumps to the while test, which fails for 0, so a zero
                // pointer ends the chain.
                if (offset <= 0) {
                    continue;
                }

                if (!visitedOffsets.add(Long.valueOf(offset))) {
                    break;
                }

                tiff.seek(offset, 0);

                // Strict mode is off only while entries are read; the finally block turns it back
                // on even when readIfd throws.
                tiff.setStrictMode(false);

                Ifd ifd = new Ifd();
                try {
                    readIfd(tiff, colorOptions).copyTo(ifd);
                } finally {
                    tiff.setStrictMode(true);
                }

                TiffOptions options = new TiffOptions(ifd.entries);
                ExifDirectories exifDirectories = TiffReader.readSubIfds(ifd.entries, tiff, offset, colorOptions);
                // ifd.offset holds the entry count, so with the IFD at 8 and 10 entries the next
                // pointer is at 8 + 120 + 2 = 130.
                long prevOffset = offset;
                // Position of the next-IFD pointer after the entries of this IFD.
                offset = prevOffset + 12 * ifd.offset + 2;

                tiff.seek(offset, 0);

                // fixStripCounts reads the next-IFD pointer at this position and seeks back to it;
                // the loop rereads it on the next pass.
                fixStripCounts(options, tiff, prevOffset, offset);

                // An empty directory ends the walk, and no frame is produced for it.
                if (ifd.entries.length <= 0) {
                    break;
                }

                int frameWidth = TypeUtil.toInt32(options.getImageWidth(), 10);
                int frameHeight = TypeUtil.toInt32(options.getImageLength(), 10);

                // The array acts as a by-reference slot, so tables from an earlier IFD are kept
                // when this one has none.
                byte[][] tablesHolder = new byte[][]{jpegTables};
                TiffReader.extractJpegTables(ifd.entries, /* ref */ tablesHolder);
                jpegTables = tablesHolder[0];

                if (options.hasTag(0x0103)) {
                    // Directories without a Compression tag skip this check; the codes are matched
                    // against the sorted supportedCompressions list.
                    boolean contained = TiffReader.supportedCompressions.binarySearch(Integer.valueOf(options.getCompression())) >= 0;
                    if (!contained) {
                        throw new NotSupportedException("Unsupported compression type " + EnumBase.getName(TiffCompressions.class, options.getCompression()));
                    }
                }

                TiffOptions codecOptions = new TiffOptions(options);
                CodecSource source = new CodecSource(codecOptions, frameWidth, frameHeight, tiff.getStream(), colorOptions);

                // CCITT codecs receive the current JPEG tables through setStripBytes, and
                // TiffJpegFrame codecs receive the full entry list.
                CcittGroupDecoder invalidHandler = TypeUtil.asType(source.getCodec(), CcittGroupDecoder.class);
                if (invalidHandler != null) {
                    invalidHandler.setStripBytes(jpegTables);
                }

                if (TypeUtil.isInstance(source.getCodec(), TiffJpegFrame.class)) {
                    TypeUtil.asType(source.getCodec(), TiffJpegFrame.class).setEntries(ifd.entries);
                }

                TiffFrame frame = new TiffFrame(options, frameWidth, frameHeight, source);
                if (exifDirectories.hasEntries()) {
                    ImageTagSet meta = new ImageTagSet();
                    meta.setPrimaryEntries(exifDirectories.getMain());
                    meta.setSecondaryEntries(exifDirectories.getExif());
                    meta.setTertiaryEntries(exifDirectories.getGps());
                    // Metadata is attached to each frame, but its enabled flag is set only when
                    // the reader is a TiffBigEndianStreamReader.
                    meta.setEnabled(TypeUtil.isInstance(tiff, TiffBigEndianStreamReader.class));
                    frame.setDirectory(meta);
                }

                images.addItem(frame);
            } while (offset > 0);
            TiffFrame[] tiffFrames = new TiffFrame[images.size()];
            images.copyTo(tiffFrames, 0);
            return tiffFrames;

        } catch (RuntimeException e) {
            // Wrapping keeps a single exception type for callers, with the inner message appended
            // after the fixed prefix.
            throw new FormatException(StringUtil.concatAll(new String[]{"Unable to read file. Exception: ", e.getMessage()}));
        }
    }
}
