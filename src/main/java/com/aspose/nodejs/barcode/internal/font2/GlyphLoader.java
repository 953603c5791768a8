/*
 * Reads the TrueType loca offsets and then either rebuilds subset glyf, loca and hmtx tables or
 * decodes glyph outlines into GlyphPath objects. Every path must first run readLocaOffsets,
 * because both glyphOffsets and the checks on glyph indices depend on it. The index map passed in
 * maps old glyph index to new index. copyIndexMap inverts it, so glyphs are visited in new-index
 * order. For subsetting, writeGlyphs fills locaTable, glyfStream and hmtxStream, and writeLoca
 * then turns locaTable into bytes. All methods share one reader and move its position freely, so
 * they must not run at the same time.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;
import com.aspose.nodejs.barcode.internal.fonts4.BitUtils;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.fonts4.SortedTable;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class GlyphLoader {

    /**
     * Bit masks for the flags word of a composite glyph component. The static block registers the
     * same names and values with EnumBase.
     */
    @TypeAnnotation
    private static final class GlyphFlags extends EnumBase {
        public static final int ARG_1_AND_2_ARE_WORDS = 1;
        public static final int ARGS_ARE_XY_VALUES = 2;
        public static final int ROUND_XY_TO_GRID = 4;
        public static final int WE_HAVE_A_SCALE = 8;
        public static final int RESERVED = 16;
        public static final int MORE_COMPONENTS = 32;
        public static final int WE_HAVE_AN_X_AND_Y_SCALE = 64;
        public static final int WE_HAVE_A_TWO_BY_TWO = 128;
        public static final int WE_HAVE_INSTRUCTIONS = 256;
        public static final int USE_MY_METRICS = 512;
        static {
            register(new EnumBase.FlagEnumInfo(GlyphFlags.class, Integer.class) {
                    {
                        addValue("ARG_1_AND_2_ARE_WORDS", 0x00000001);
                        addValue("ARGS_ARE_XY_VALUES", 0x00000002);
                        addValue("ROUND_XY_TO_GRID", 0x00000004);
                        addValue("WE_HAVE_A_SCALE", 0x00000008);
                        addValue("RESERVED", 0x00000010);
                        addValue("MORE_COMPONENTS", 0x00000020);
                        addValue("WE_HAVE_AN_X_AND_Y_SCALE", 0x00000040);
                        addValue("WE_HAVE_A_TWO_BY_TWO", 0x00000080);
                        addValue("WE_HAVE_INSTRUCTIONS", 0x00000100);
                        addValue("USE_MY_METRICS", 0x00000200);
                    }
                }
            );
        }
    }

    /**
     * Shared source; readGlyph, readLocaOffsets and writeGlyphs each seek it to absolute positions
     * before reading.
     */
    private BinaryReader reader;
    /**
     * Chooses between loca entries that store offset/2 in 16 bits and entries that store the full
     * offset, for both reading and writing.
     */
    private boolean shortOffsets;

    /**
     * Byte offset of each glyph inside glyf, with one extra trailing entry. Glyph i spans
     * glyphOffsets[i] up to glyphOffsets[i+1].
     */
    private int[] glyphOffsets;
    /**
     * Marks the glyphs on the current recursion chain of composite reading, indexed like
     * glyphOffsets.
     */
    private boolean[] glyphsInProgress;
    /**
     * Output glyf positions: one entry per written glyph plus a closing end position.
     */
    private IntList locaTable;
    /**
     * Receives the encoded loca table written by writeLoca, not glyph data.
     */
    private ByteStream glyphStream;
    private ByteStream glyfStream;
    private ByteStream hmtxStream;

    public final ByteStream getGlyphStream() {
        return glyphStream;
    }

    public final ByteStream getGlyfStream() {
        return glyfStream;
    }

    public final ByteStream getHmtxStream() {
        return hmtxStream;
    }



    public GlyphLoader(BinaryReader reader, boolean shortOffsets) {
        this.reader = reader;
        this.shortOffsets = shortOffsets;
    }

    /**
     * The order is required: offsets must be read before glyphs are copied, and writeLoca needs
     * the positions that writeGlyphs collects. The caller's indexMap may gain entries for
     * composite components.
     */
    public final int buildGlyphTables(TableRecord locaRecord, TableRecord glyfRecord, HorizontalMetricsTable hmtxTable, SortedTable indexMap) {
        readLocaOffsets(locaRecord);
        writeGlyphs(glyfRecord, hmtxTable, indexMap);
        writeLoca();

        // locaTable holds one more entry than there are glyphs, so this is the number of glyphs
        // written. For example, 5 glyphs give 6 entries and a return value of 5.
        return locaTable.getCount() - 1;
    }

    /**
     * Each resulting path is keyed by its position in new-index order, and every path is built
     * with pointsCapacity.
     */
    public final Hashtable2 readGlyphs(TableRecord locaRecord, TableRecord glyfRecord, SortedTable indexMap, int pointsCapacity) {
        readLocaOffsets(locaRecord);
        // Recreated on every call so that no marks remain from a previous run.
        glyphsInProgress = new boolean[glyphOffsets.length];

        Hashtable2 index2glyph = new Hashtable2();

        SortedTable updatedIndexMap = copyIndexMap(indexMap);

        for (int i = 0; i < updatedIndexMap.size(); i++) {
            GlyphPath glyphPath = new GlyphPath(pointsCapacity);

            int glyphIndex = TypeUtil.cast(updatedIndexMap.getValueAt(i), int.class);

            readGlyph(glyphIndex, glyfRecord, glyphPath);

            index2glyph.put(i, glyphPath);
        }


        return index2glyph;
    }

    private void readGlyph(int glyphIndex, TableRecord glyfRecord, GlyphPath glyfPath) {
        checkGlyphIndex(glyphIndex);
        // A glyph met again while still on its own recursion chain would loop forever, so the read
        // stops here.
        if (glyphsInProgress[glyphIndex]) {
            throw new IllegalArgumentException("Composite glyph refers to itself.");
        }
        glyphsInProgress[glyphIndex] = true;
        try {
            // Equal neighbouring offsets mean a glyph with no outline, so the path gets nothing.
            if (glyphOffsets[glyphIndex + 1] == glyphOffsets[glyphIndex]) {
                return;
            }
            reader.getSource().seek(glyfRecord.offset + glyphOffsets[glyphIndex]);

            short numberOfContours = reader.readShort();
            // Only peeks at the contour count; stepping back lets the simple and composite readers
            // parse the header themselves.
            reader.getSource().seek(reader.getSource().getPosition() - 2);

            if (numberOfContours < 0) {
                readCompositeGlyph(glyfPath, glyfRecord);
            } else {
                readSimpleGlyph(glyfPath);
            }
        } finally {
            // Cleared on exit, so a component shared by several composites, or used twice, can
            // still be read later.
            glyphsInProgress[glyphIndex] = false;
        }
    }

    private void checkGlyphIndex(int glyphIndex) {
        // Index i+1 must also exist, because the glyph size uses the following offset. With 11
        // offsets, the valid glyphs are 0 to 9.
        if (glyphIndex < 0 || glyphIndex + 1 >= glyphOffsets.length) {
            throw new IllegalArgumentException("Invalid glyph index.");
        }
    }

    private void readCompositeGlyph(GlyphPath glyfPath, TableRecord glyfRecord) {
        // skip the glyph header: contour count and bounding box
        reader.readShort();
        reader.readShort();
        reader.readShort();
        reader.readShort();
        reader.readShort();

        int flags;
        do {
            // Masking keeps each field in 0..65535.
            flags = reader.readBigEndianInt() & 0xffff;
            int glyphIndex = reader.readBigEndianInt() & 0xffff;

            int arg1;
            int arg2;
            // Component arguments are either signed 16-bit words or single bytes.
            if ((flags & GlyphFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
                arg1 = (short) (reader.readBigEndianInt() & 0xffff);
                arg2 = (short) (reader.readBigEndianInt() & 0xffff);
            } else {
                arg1 = reader.readByte();
                arg2 = reader.readByte();
            }

            // The transform values are read only to move past them; the path receives no scale.
            if ((flags & GlyphFlags.WE_HAVE_A_SCALE) != 0) {
                readF2Dot14();
            } else if ((flags & GlyphFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                readF2Dot14();
                readF2Dot14();
            } else if ((flags & GlyphFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
            }

            // Saved because the recursive readGlyph seeks elsewhere, and the next component record
            // starts here.
            long streamPos = reader.getSource().getPosition();

            if ((flags & GlyphFlags.ARGS_ARE_XY_VALUES) != 0) {
                // The offset is registered on the path before the component's points are added.
                glyfPath.getPoints().addOffset(arg1, arg2);
            }

            readGlyph(glyphIndex, glyfRecord, glyfPath);

            reader.getSource().seek(streamPos);

        } while ((flags & GlyphFlags.MORE_COMPONENTS) != 0);

        // Instructions follow the last component and are consumed without being used.
        if ((flags & GlyphFlags.WE_HAVE_INSTRUCTIONS) != 0) {
            int instructionBytes = reader.readBigEndianInt() & 0xffff;
            byte[] instructions = reader.readBytes(instructionBytes);
        }
    }

    private void readSimpleGlyph(GlyphPath glyfPath) {
        short numberOfContours = reader.readShort();
        reader.readShort();
        reader.readShort();
        reader.readShort();
        reader.readShort();

        // A negative count would fail here, but readGlyph sends only non-negative counts to this
        // method.
        int[] endPoints = new int[numberOfContours];
        for (int i = 0; i < numberOfContours; i++) {
            endPoints[i] = reader.readBigEndianInt() & 0xffff;
        }


        int numPoints = 0;

        for (int i = 0; i < endPoints.length; i++) {
            // For ascending end points [2, 5], this gives 3 and then 6, which is the last end
            // point plus one.
            numPoints = (1) + ((numPoints < endPoints[i]) ? endPoints[i] : numPoints);
        }

        int instructionBytes = reader.readBigEndianInt() & 0xffff;
        byte[] instructions = reader.readBytes(instructionBytes);

        byte[] flags = new byte[numPoints];
        for (int i = 0; i < numPoints; i++) {
            byte flag = reader.readByte();

            flags[i] = flag;

            // bit 3: the flag is followed by a repeat count
            if (BitUtils.toBits(flags[i])[3]) {
                int repeatFlag = reader.readByte() & 0xff;

                // The repeats must fit in the points that are left. With 6 points at i = 3, a
                // repeat of 2 fills flags 4 and 5, while 3 would overrun.
                if (repeatFlag > numPoints - 1 - i) {
                    throw new IllegalArgumentException("Invalid glyph flag repeat count.");
                }

                for (int j = 0; j < repeatFlag; j++) {
                    flags[++i] = flag;
                }
            }
        }

        int[] coordsX = new int[numPoints];

        for (int i = 0; i < numPoints; i++) {
            boolean[] flag = BitUtils.toBits(flags[i]);

            // bit 1: one-byte x value, bit 4: its sign or "same as before"
            if (flag[1]) {
                // A one-byte value is an unsigned magnitude, so bit 4 set keeps it positive and
                // clear makes it negative; for example 0x05 becomes -5.
                coordsX[i] = (reader.readByte() & 0xff) * (flag[4] ? 1 : -1);
            } else {
                coordsX[i] = flag[4] ? coordsX[i] : reader.readShort();
            }
        }

        int[] coordsY = new int[numPoints];
        for (int i = 0; i < numPoints; i++) {
            boolean[] flag = BitUtils.toBits(flags[i]);

            // bit 2: one-byte y value, bit 5: its sign or "same as before"
            if (flag[2]) {
                coordsY[i] = (reader.readByte() & 0xff) * (flag[5] ? 1 : -1);
            } else {
                coordsY[i] = flag[5] ? coordsY[i] : reader.readShort();
            }
        }

        // Walks endPoints in step with i, so each point equal to the next end point closes a
        // contour.
        int endPointIndex = 0;
        for (int i = 0; i < numPoints; i++) {
            boolean[] flag = BitUtils.toBits(flags[i]);

            boolean isEnd = endPointIndex < endPoints.length && endPoints[endPointIndex] == i;

            if (isEnd) endPointIndex++;

            // bit 0: point lies on the curve
            glyfPath.getPoints().addPoint(coordsX[i], coordsY[i], flag[0], isEnd);
        }
    }

    /**
     * The integer part comes from the top two bits by arithmetic shift, and the low 14 bits are
     * scaled by 0x3FFF. For example, 0x4000 gives 1 + 0 = 1.0.
     */
    private float readF2Dot14() {
        short shortVal = reader.readShort();
        return ((shortVal) >> 14) + (shortVal & 0x3FFF) / (float) 0x3FFF;
    }

    private void readLocaOffsets(TableRecord locaRecord) {
        reader.getSource().seek(locaRecord.offset);

        int count;

        // Short entries hold half the offset, hence the doubling. A loca length of 24 gives 12
        // offsets, which is 11 glyphs.
        if (shortOffsets) {
            count = locaRecord.length / 2;
            glyphOffsets = new int[count];

            for (int i = 0; i < count; i++) {
                glyphOffsets[i] = (reader.readBigEndianInt() & 0xffff) * 2;

            }
        } else {
            // Long entries hold the offset directly, at 4 bytes each.
            count = locaRecord.length / 4;

            glyphOffsets = new int[count];

            for (int i = 0; i < count; i++) {
                glyphOffsets[i] = reader.readInt();
            }
        }
    }

    private void writeGlyphs(TableRecord glyfRecord, HorizontalMetricsTable hmtxTable, SortedTable indexMap) {
        // Visits glyphs by new index, and getValueAt yields the old index to copy from.
        SortedTable updatedIndexMap = copyIndexMap(indexMap);
        locaTable = new IntList();

        glyfStream = new ByteStream();
        BinaryWriter glyfWriter = new BinaryWriter(glyfStream);

        hmtxStream = new ByteStream();
        BinaryWriter hmtxWriter = new BinaryWriter(hmtxStream);

        // size() is read again on each pass, so components appended to the map below are copied
        // later in the same loop.
        for (int i = 0; i < updatedIndexMap.size(); i++) {

            // Each glyph's loca entry is where its data starts in the new glyf table.
            locaTable.add((int) glyfWriter.getTarget().getPosition());

            int glyphIndex = TypeUtil.cast(updatedIndexMap.getValueAt(i), int.class);
            checkGlyphIndex(glyphIndex);
            reader.getSource().seek(glyfRecord.offset + glyphOffsets[glyphIndex]);

            // An empty glyph still gets a loca entry and a metric, but no bytes.
            int size = glyphOffsets[glyphIndex + 1] - glyphOffsets[glyphIndex];

            if (size > 0) {
                short numberOfContours = reader.readShort();


                if (numberOfContours < 0) {
                    int flags;

                    // The contour count and 8-byte bounding box are copied as they are; only
                    // component indices change.
                    glyfWriter.writeShort(numberOfContours);
                    byte[] bbox = reader.readBytes(8);
                    glyfWriter.writeBytes(bbox, 0, bbox.length);

                    do {
                        flags = reader.readBigEndianInt() & 0xffff;
                        glyfWriter.writeShort(flags);

                        int oldIndex = reader.readBigEndianInt() & 0xffff;

                        int newIndex;
                        Object tmp;
                        // A component already in the subset reuses its new index.
                        if ((tmp = indexMap.get(oldIndex)) != null) {
                            newIndex = TypeUtil.cast(tmp, int.class);
                        } else {
                            // An unseen component takes the key at the last position plus one;
                            // with new indices 0 to 4 it gets 5. It is added to both maps, so
                            // later references reuse it, and the caller's indexMap changes too.
                            newIndex = updatedIndexMap.getKeyAt(updatedIndexMap.size() - 1) + 1;
                            indexMap.addSorted(oldIndex, newIndex);

                            updatedIndexMap.addSorted(newIndex, oldIndex);
                        }

                        // The arguments and transform are copied raw, with their length taken from
                        // the flags.
                        byte[] args = reader.readBytes(getComponentLength(flags));

                        glyfWriter.writeShort(newIndex);

                        glyfWriter.writeBytes(args, 0, args.length);
                    } while ((flags & GlyphFlags.MORE_COMPONENTS) != 0);

                    if ((flags & GlyphFlags.WE_HAVE_INSTRUCTIONS) != 0) {
                        int instructionBytes = reader.readBigEndianInt() & 0xffff;
                        byte[] instructions = reader.readBytes(instructionBytes);

                        glyfWriter.writeShort(instructionBytes);
                        glyfWriter.writeBytes(instructions, 0, instructions.length);
                    }

                } else {
                    // A simple glyph is copied byte for byte, starting from its contour count.
                    reader.getSource().seek(reader.getSource().getPosition() - 2);
                    byte[] contour = reader.readBytes(size);
                    glyfWriter.writeBytes(contour, 0, contour.length);
                }

                // Keeps every glyph start even, so short loca entries (offset/2) stay exact. A
                // 13-byte glyph at 0 is padded to 14, and the next entry is written as 7.
                if (BitUtils.isOdd(glyfWriter.getTarget().getPosition())) {
                    glyfWriter.writeByte((byte) 0);
                }
            }

            // Metrics are written in the same new-index order as the glyphs.
            HorizontalMetric metric = hmtxTable.getMetric(glyphIndex);
            metric.copy().write(hmtxWriter);
        }

        // The closing entry marks the end of the last glyph.
        locaTable.add((int) glyfWriter.getTarget().getPosition());


    }

    private void writeLoca() {
        glyphStream = new ByteStream();
        BinaryWriter writer = new BinaryWriter(glyphStream);

        // Must match the format used for reading, because short entries store half of each even
        // position.
        if (shortOffsets) {
            for (int i = 0; i < locaTable.getCount(); i++) {
                writer.writeShort(locaTable.get(i) / 2);
            }
        } else {
            for (int i = 0; i < locaTable.getCount(); i++) {
                writer.writeInt(locaTable.get(i));
            }
        }
    }

    /**
     * Counts the bytes after the flags and glyph index. For example, word arguments with one scale
     * give 4 + 2 = 6.
     */
    private static int getComponentLength(int flags) {
        int length = (flags & GlyphFlags.ARG_1_AND_2_ARE_WORDS) != 0 ? 4 : 2;

        if ((flags & GlyphFlags.WE_HAVE_A_SCALE) != 0) {
            length += 2;
        } else if ((flags & GlyphFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
            length += 4;
        } else if ((flags & GlyphFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
            length += 8;
        }

        return length;
    }

    /**
     * Swaps keys and values, so the result maps new index to old index.
     */
    private static SortedTable copyIndexMap(SortedTable indexMap) {
        SortedTable res = new SortedTable();

        for (int i = 0; i < indexMap.size(); i++) {
            int key = indexMap.getKeyAt(i);
            int value = TypeUtil.cast(indexMap.getValueAt(i), int.class);

            res.addSorted(value, key);
        }

        return res;
    }

}
