/*
 * Locates and parses TIFF-structured metadata. readExif and readTiff check a byte-order mark and
 * the magic number 42, then wrap the bytes or stream in a TiffStreamReader that starts at the
 * header. readExifDirectory follows the header's first directory offset and reads that directory's
 * 12-byte entries through readFieldList. It then checks the following directory for an embedded
 * JPEG thumbnail and resolves the Exif and GPS pointer tags through collectSubDirectories and
 * findSubDirectory, gathering the resulting arrays into an ExifDirectory. readXmp and
 * findJpegTables pull single tags out of a field array already read, while FieldGroups and
 * FieldList carry results between these steps.
 */
package com.aspose.nodejs.barcode.internal.pe;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.exif3.ExifDirectory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReaderFactory;
import com.aspose.nodejs.barcode.internal.tiff6.LongArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.UnsignedShortArrayValue;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;
import com.aspose.nodejs.barcode.internal.xmppacket.XmpMetaParser;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**

 Reads EXIF and TIFF directory data.
*/
public class ExifReader {
    /**
     * Filled and sorted once in the static block; sortNatural leaves the codes in natural Integer
     * order whatever order they are added in.
     */
    protected static final ObjectList<Integer> COMPRESSION_CODES = new ObjectList<>();

    static {
        COMPRESSION_CODES.addItem(5);
        COMPRESSION_CODES.addItem(3);
        COMPRESSION_CODES.addItem(2);
        COMPRESSION_CODES.addItem(4);
        COMPRESSION_CODES.addItem(7);
        COMPRESSION_CODES.addItem(1);
        COMPRESSION_CODES.addItem(32946);
        COMPRESSION_CODES.addItem(8);
        COMPRESSION_CODES.addItem(6);
        COMPRESSION_CODES.addItem(32773);
        COMPRESSION_CODES.sortNatural();
    }


    /**
     * Expects b[offset] to start a TIFF header: two byte-order bytes, then the magic number.
     * Returns null when fewer than 4 bytes remain from offset, and throws SchemaException for an
     * unknown byte order or a magic number other than 42. Otherwise the returned reader covers b
     * from offset to the end, so directory offsets inside it count from the header start.
     */
    public static TiffStreamReader readExif(byte[] b, int offset) {
        TiffStreamReader temp = null;
        if (b.length - offset >= 4) {
            // Both accepted marks consist of two identical bytes, so the value read is the same
            // whatever byte order readInt16 assumes.
            short byteOrder = (short) com.aspose.nodejs.barcode.internal.math.ByteConverter.readInt16(b, offset);
            offset += 2;
            int[] order = new int[1];
            // With throwException set, checkByteOrder either returns true or throws, so this
            // method returns null only through the length check above.
            if (checkByteOrder(byteOrder, true, order)) {
                byteOrder = (short) order[0];
                int magicNumber = 0;
                // 19789 ("MM") marks big-endian data
                if (byteOrder == 19789) {
                    // The magic number is read in the byte order the mark names: readShort for
                    // big-endian here, readInt16 otherwise.
                    magicNumber = com.aspose.nodejs.barcode.internal.imaging2.ByteConverter.readShort(b, offset);
                } else {
                    magicNumber = (short) com.aspose.nodejs.barcode.internal.math.ByteConverter.readInt16(b, offset);
                }
                // 42 is the TIFF magic number
                if (magicNumber != 42) {
                    throw new com.aspose.nodejs.barcode.internal.mx.SchemaException("The EXIF header is unknown. Probably it is not a EXIF data format.");
                }
                // Steps back over the byte-order mark so the reader starts at the header itself,
                // which is what makes offset 4 in readExifDirectory the first directory pointer.
                offset -= 2;
                temp = TiffStreamReaderFactory.create(new com.aspose.nodejs.barcode.internal.file.ByteStream(b, offset, b.length - offset), byteOrder);
            }
        }
        return temp;
    }

    /**
     * order is an out parameter of length at least 1. It receives the recognised mark, or 0 for an
     * unknown mark, in which case the method throws or returns false depending on throwException.
     */
    public static boolean checkByteOrder(short byteOrder, boolean throwException, int[] order) {
        boolean result = true;
        // 18761 is "II" (little-endian), 19789 is "MM" (big-endian)
        if (byteOrder == 18761) {
            order[0] = 18761;
        } else if (byteOrder == 19789) {
            order[0] = 19789;
        } else {
            result = false;
            order[0] = 0;
            if (throwException) {
                throw new com.aspose.nodejs.barcode.internal.mx.SchemaException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }

        }
        return result;
    }

    /**
     * Checks the header at the very start of stream rather than at its current position; a bad
     * header gives null only when throwException is false.
     */
    public static TiffStreamReader readTiff(StreamContainer stream, boolean throwException) {
        TiffStreamReader temp = null;
        byte[] header = new byte[4];
        // Locking on the stream's underlying value keeps seek and read together, so another thread
        // synchronizing on the same object cannot move the position between them.
        synchronized (stream.getValue()) {
            stream.seek(0L, 0);
            stream.readInto(header, 0, 4);
        }
        short byteOrder = (short) com.aspose.nodejs.barcode.internal.math.ByteConverter.readInt16(header, 0);
        int[] outByteOrder = new int[1];
        boolean valid = checkByteOrder(byteOrder, throwException, outByteOrder);
        byteOrder = (short) outByteOrder[0];
        if (valid) {
            int magicNumber = 0;
            if (byteOrder == 19789) {
                magicNumber = com.aspose.nodejs.barcode.internal.imaging2.ByteConverter.readShort(header, 2);
            } else {
                magicNumber = (short) com.aspose.nodejs.barcode.internal.math.ByteConverter.readInt16(header, 2);
            }
            valid = true;
            if (magicNumber != 42) {
                valid = false;
                if (throwException) {
                    throw new com.aspose.nodejs.barcode.internal.mx.SchemaException("The tiff header is unknown. Probably it is not a tiff file format.");
                }

            }
            if (valid) {
                // The header read moved the position, so the stream is sought back to 0 under the
                // same lock before the reader is created over it.
                synchronized (stream.getValue()) {
                    stream.seek(0L, 0);
                    temp = TiffStreamReaderFactory.create(stream, byteOrder);
                }
            }
        }

        return temp;
    }

    /**
     * Passes no GraphicsState, so a read failure inside the directory is rethrown instead of
     * truncated. The copy shares the same fields array as the list that was read.
     */
    public static TiffDataType[] readFields(TiffStreamReader data, long offset) {
        FieldList result = readFieldList(data, null, offset);
        return result.copy().fields;
    }


    /**

     Read the directory information.

     @param data The data.
     @return The directory or null.
    */
    public static ExifDirectory readExifDirectory(TiffStreamReader data) {
        RasterImage2 thumbnail = null;
        ExifDirectory tempVar = null;
        // Bytes 4 to 7 of the header hold the first directory offset, masked to stay unsigned; 0
        // means there is no directory and the method returns null.
        long offset = data.readUInt32(4) & 0xffffffffL;
        if (offset > 0) {
            TiffDataType[] fields = readFields(data, offset);

            // Read the next IFD List.
            int nextOffset = (int) data.readUInt32(offset + (fields.length * 12 + 2));
            if (nextOffset != 0) {
                // There are more IFDs left.
                TiffDataType[] nextFields = readFields(data, nextOffset);

                // We are expecting a Jpeg thumbnail inside the EXIF data.
                boolean isJpegCompression = false;
                long thumbnailOffset = 0;
                long thumbnailLength = 0;
                // Scans the second directory for the compression tag and the thumbnail offset and
                // length; a later duplicate of tag 513 or 514 overwrites an earlier one.
                for (int i = 0; i < nextFields.length; i++) {
                    // Tag 259 is Compression, value 6 is JPEG
                    if ((nextFields[i].getTag() & 0xffff) == 259)
                        if ((((UnsignedShortArrayValue) nextFields[i]).getValues()[0] & 0xffff) == 6)
                            isJpegCompression = true;
                    // Tags 513/514 are the JPEG interchange format offset and length
                    if ((nextFields[i].getTag() & 0xffff) == 513)
                        thumbnailOffset = ((LongArrayValue) nextFields[i]).getLongs()[0] & 0xffffffffL;
                    if ((nextFields[i].getTag() & 0xffff) == 514)
                        thumbnailLength = ((LongArrayValue) nextFields[i]).getLongs()[0] & 0xffffffffL;
                }


                // A thumbnail is decoded only for JPEG compression with a positive offset and
                // length lying inside the data; otherwise thumbnail stays null. Writing the length
                // check as a subtraction avoids adding offset and length together.
                if (isJpegCompression && thumbnailOffset > 0 && thumbnailLength > 0
                        && thumbnailOffset <= data.getLength()
                        && thumbnailLength <= data.getLength() - thumbnailOffset) {

                    // Read the Thumbnail from the EXIF data
                    byte[] b = data.readBytes(thumbnailOffset, thumbnailLength);
                    thumbnail = (RasterImage2) com.aspose.nodejs.barcode.internal.imaging2.RasterImage.loadImage(new com.aspose.nodejs.barcode.internal.file.ByteStream(b));
                }
            }

            // The first directory's own offset is passed so that a pointer tag referring back to
            // it is recognised and not read a second time.
            FieldGroups groups = collectSubDirectories(fields, data, offset, null);
            if (groups.hasFields()) {
                // There is a EXIF IFD in the fields.
                com.aspose.nodejs.barcode.internal.collections2.ObjectList<TiffDataType> result = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<TiffDataType>();
                result.addRange(com.aspose.nodejs.barcode.internal.math.SystemArray.asList(fields));
                if (groups.getMainFields() != null && groups.getMainFields() != fields) {
                    result.addRange(com.aspose.nodejs.barcode.internal.math.SystemArray.asList(groups.getMainFields()));
                }

                // The first directory's fields become the first sub fields and the Exif and GPS
                // directories the second and third; either of the latter can be null when only the
                // other was found.
                ExifDirectory dir = new com.aspose.nodejs.barcode.internal.exif3.ExifDirectory();
                dir.setFirstSubFields((TiffDataType[]) result.toArray(new TiffDataType[0]));
                dir.setSecondSubFields(groups.getExifFields());
                dir.setThirdSubFields(groups.getGpsFields());
                dir.setThumbnail(thumbnail);

                tempVar = dir;
            } else {

                // Without Exif or GPS pointers a directory is built only when the first directory
                // has entries; an empty one gives null and drops any thumbnail read above.
                if (fields.length > 0) {
                    ExifDirectory dir = new com.aspose.nodejs.barcode.internal.exif3.ExifDirectory();
                    dir.setFirstSubFields(fields);
                    dir.setThumbnail(thumbnail);
                    tempVar = dir;
                }

            }

        }
        return tempVar;
    }

    /**
     * Searches from the end, so the last entry carrying directoryTag is the one used, and stops at
     * that entry even when it yields nothing. The entry needs a count above 0 and a long[] value
     * whose first element is taken as an unsigned offset; an offset beyond the data length gives
     * null. An offset equal to currentOffset returns mainFields itself, which callers test with ==
     * to tell a self-reference from a separate directory.
     */
    private static TiffDataType[] findSubDirectory(TiffDataType[] mainFields, TiffStreamReader data, long currentOffset, int directoryTag, GraphicsState block) {
        TiffDataType[] resultFields = null;
        for (int i = mainFields.length - 1; i >= 0; i--) {
            if ((mainFields[i].getTag() & 0xffff) == (directoryTag & 0xffff)) {
                TiffDataType f = mainFields[i];
                if ((f.getCount() & 0xffffffffL) > 0 && TypeUtil.isInstanceOf(f.getValue(), long[].class)) {
                    long offset = TypeUtil.cast(mainFields[i].getValue(), long[].class)[0] & 0xffffffffL;
                    if (offset <= data.getLength()) {
                        if (offset == currentOffset)
                            resultFields = mainFields;
                        else {
                            // block is passed on, so a failure inside the sub directory may be
                            // truncated rather than thrown, as readFieldList decides.
                            FieldList result = readFieldList(data, block, offset);
                            resultFields = result.fields;
                        }
                    }
                }

                break;
            }

        }
        return resultFields;
    }

    /**

     Reads a Xmp metadata from the fields.

     @param fields The fields.
     @return The xmp metadata or null.
    */
    protected static XmpMetadata readXmp(TiffDataType[] fields) {
        TiffDataType field = null;
        // Tag 700 holds the XMP packet
        for (TiffDataType f : fields) {
            if (f.getTag() == 700) {
                field = f;
            }
        }

        XmpMetadata tempVar = null;
        // If any of these conditions fails, the method returns null.
        if (field != null && field.getValue() != null && TypeUtil.isInstanceOf(field.getValue(), com.aspose.nodejs.barcode.internal.math.SystemArray.class)) {
            com.aspose.nodejs.barcode.internal.file.ByteStream stream = new com.aspose.nodejs.barcode.internal.file.ByteStream(TypeUtil.cast(field.getValue(), byte[].class));
            try {
                com.aspose.nodejs.barcode.internal.xmputils.BinaryStreamCodec cod = new com.aspose.nodejs.barcode.internal.xmputils.BinaryStreamCodec(TextEncoding.getUTF8());
                // getRawSize sets how many bytes are decoded as UTF-8 into the XML text handed to
                // the parser.
                String xml = cod.readString(stream, (int) field.getRawSize());
                XmpMetaParser parser = new com.aspose.nodejs.barcode.internal.xmppacket.XmpMetaParser(xml);
                return parser.getMetadata();
            }
            finally {
                // Runs on both the return path and any exception from decoding or parsing.
                if (stream != null)
                    stream.dispose();
            }
        }
        return tempVar;
    }

    /**
     * Looks up the Exif pointer (0x8769) and then the GPS pointer (0x8825). A pointer resolving to
     * currentOffset sets the main fields instead of its own group, so hasFields on the result is
     * true whenever either pointer resolved, including back to the current directory.
     */
    protected static FieldGroups collectSubDirectories(TiffDataType[] mainFields, TiffStreamReader data, long currentOffset, GraphicsState block) {
        FieldGroups result = new FieldGroups();

        // Search for the Exif Data.
        TiffDataType[] subDirFields = findSubDirectory(mainFields, data, currentOffset, 0x8769, block);
        if (subDirFields != null) {
            if (subDirFields == mainFields)
                result.setMainFields(subDirFields);
            else
                result.setExifFields(subDirFields);
        }

        // Search for the GPS Data.
        subDirFields = findSubDirectory(mainFields, data, currentOffset, 0x8825, block);
        if (subDirFields != null) {
            if (subDirFields == mainFields)
                result.setMainFields(subDirFields);
            else
                result.setGpsFields(subDirFields);
        }

        return result;
    }


    /**

     Reads the fields from the defined offset.

     @param data The data.
     @param block The block.
     @param offset The offset.
     @return An FieldList.

     @exception com.aspose.nodejs.barcode.internal.mx.IndexException Unable to parse the file, the file may be corrupt.
    */
    protected static FieldList readFieldList(TiffStreamReader data, GraphicsState block, long offset)
    {
        // The entry count is an unsigned 16-bit value, so a directory holds at most 65535 entries
        // and the array size always fits in an int.
        long count = data.readUInt16(offset) & 0xffff;
        offset += 2;
        TiffDataType[] resultArray = new TiffDataType[(int) (count & 0xffffffffL)];
        // Each entry occupies 12 bytes after the 2-byte count.
        for (int i = 0; i < (count & 0xffffffffL); i++) {
            try {
                TiffDataType dataType = TiffDataType.readField(data, offset);
                offset += 12;
                resultArray[i] = dataType;
            } catch (com.aspose.nodejs.barcode.internal.mx.IndexException exception) {
                // A broken entry is tolerated only with a block on a page other than index 0; then
                // the array is cut to the i entries already read. For example a count of 5 failing
                // at i = 3 leaves 3 fields, while count below still records 5. Without a block, or
                // on page 0, the IndexException propagates.
                if (block != null && block.getPageIndex() != 0) {
                    // Keep the fields read so far
                    TiffDataType[] dest = new TiffDataType[i];
                    System.arraycopy(resultArray, 0, dest, 0, i);
                    resultArray = dest;
                    break;
                } else {
                    throw exception;
                }

            }

        }
        FieldList result = new FieldList();
        result.count = count & 0xffffffffL;
        result.fields = resultArray;
        return result;
    }

    /**

     Finds the jpeg tables mentioned in the field list (tag 347).

     @param fields The fields.
     @param tables The tables.
    */
    protected static void findJpegTables(TiffDataType[] fields, byte[][] tables) {
        // tables is an out parameter: tables[0] receives the value of the first entry with tag 347
        // and is left untouched when no such entry exists.
        for (TiffDataType f : fields) {
            if ((f.getTag() & 0xffff) == 347) {
                tables[0] = TypeUtil.cast(f.getValue(), byte[].class);
                return;
            }

        }
    }


    /**
     * Holds the outcome of collectSubDirectories. mainFields is set only when a pointer referred
     * back to the directory being searched, and exifFields or gpsFields when a pointer led to a
     * separate directory; each stays null otherwise.
     */
    protected static class FieldGroups {
        private TiffDataType[] mainFields;
        private TiffDataType[] exifFields;
        private TiffDataType[] gpsFields;

        public final TiffDataType[] getMainFields() {
            return mainFields;
        }

        public final void setMainFields(TiffDataType[] value) {
            mainFields = value;
        }

        public final TiffDataType[] getExifFields() {
            return exifFields;
        }

        public final void setExifFields(TiffDataType[] value) {
            exifFields = value;
        }

        public final TiffDataType[] getGpsFields() {
            return gpsFields;
        }

        public final void setGpsFields(TiffDataType[] value) {
            gpsFields = value;
        }

        /**
         * True as soon as any one of the three groups has been set.
         */
        public final boolean hasFields() {
            return getMainFields() != null || getExifFields() != null || getGpsFields() != null;
        }

        public FieldGroups() {
        }
    }

    /**
     * Pairs the entries read from a directory with the entry count stored in it; after truncation
     * in readFieldList, count can exceed fields.length.
     */
    protected static class FieldList extends com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase 
    {
        public TiffDataType[] fields;
        public long count;

        public FieldList() {
        }

        /**
         * Copies references only, so the target ends up sharing this list's fields array.
         */
        public void copyTo(FieldList target)
        {
            FieldList temp = target == null ? new FieldList() : target;
            temp.fields = fields;
            temp.count = count;
        }

        public FieldList copy()
        {
            FieldList temp = new FieldList();
            copyTo(temp);
            return temp;
        }
        
        @Override
        public Object clone() {

            return copy();
        
        }

        /**
         * Both the arrays, compared through TypeUtils.areEqual, and the counts must match.
         */
        private boolean matches(FieldList other) {
            return com.aspose.nodejs.barcode.internal.math.TypeUtils.areEqual(other.fields, fields) && other.count == count;
        }

        @Override
        public boolean equals(Object other) {
            // Null and non-FieldList objects are unequal and the same instance is equal; only
            // other FieldList objects reach matches.
            if (com.aspose.nodejs.barcode.internal.math.TypeUtils.areSame(null, other))
                return false;
            if (com.aspose.nodejs.barcode.internal.math.TypeUtils.areSame(this, other))
                return true;
            if (!(other instanceof FieldList))
                return false;

            return matches((FieldList) other);
        }

        public static boolean equal(FieldList value1, FieldList value2) {
            return value1.equals(value2);
        }
        /**
         * Clone and CloneTo delegate to copy and copyTo, so they share the same reference-only
         * copying.
         */
        @Override
        public Object Clone() 
        { 
            return this.copy(); 
        } 
        @Override
        public void CloneTo(Object obj1) 
        { 
            this.copyTo((FieldList)obj1); 
        } 
        
    }
}
