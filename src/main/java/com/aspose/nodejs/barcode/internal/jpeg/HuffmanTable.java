package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * Holds information about Huffman table (used in JPEG image)
 * 
 */
public class HuffmanTable {
    /**
     * Table class (high 4 bits) and table identifier (low 4 bits).
     */

    public byte tableInfo;

    /**
     * Number of symbols with codes of length 1..16.
     */

    private byte[] bitCounts;
    /**
     * Encoding table: code for each value. Note that table contents correspond
     * to the order of huffValues[].
     */

    private int[] codeByValue = new int[256];
    /**
     * Encoding table: size of code for each value.
     */

    private int[] sizeByValue = new int[256];
    /**
     * Decoding table: code for each value (internal order).
     */

    private int[] huffCodes;

    /**
     * Decoding table: code length for each value (internal order).
     */

    private byte[] huffSizes;
    /**
     * Decoding table: data value for each code.
     */

    private byte[] huffValues = new byte[256];
    /**
     * Length of data in huffValues.
     */

    private byte codeCount;
    /**
     * Fast decoding table. If non–0, entry contains the code length for this
     * code.
     */

    private int[] lookaheadBits = new int[256];
    /**
     * Data value for this code (if fast-lookahead table contains code length).
     */

    private int[] lookaheadValue = new int[256];
    /**
     * Slow decoding table: largest code of each length, -1 if there is none.
     */

    private int[] maxCode;
    /**
     * Slow decoding table: value pointers for each code length.
     */

    private short[] valPointers;
    /**
     * Slow decoding table: offset that turns a code of each length into an
     * index into huffValues.
     */

    private int[] valOffset;
    /**
     * Set when table has been written to disk.
     */

    private boolean written;

    /**
     * Initializes a new instance of the HuffTable class.
     */
    public HuffmanTable() {
        // Index 0 is unused; entries 1..16 hold the number of codes of each bit length, so 17
        // slots are needed.
        this.bitCounts = new byte[17];
    }

    /**
     * Initializes a new instance of the HuffTable class.
     *
     * @param bitCounts
     *            The bitCounts.
     * @param huffValues
     *            The huffValues.
     */
    public HuffmanTable(byte[] bitCounts, byte[] huffValues) {
        // Unlike the four-argument constructor, this one does not derive the tables, so
        // deriveTables must run before the encoding or decoding tables are used.
        this.bitCounts = bitCounts;
        this.huffValues = huffValues;
    }

    /**
     * Initializes a new instance of the HuffTable class.
     * 
     * @param tableClass
     *            Class of the table.
     * @param tableId
     *            Table identifier.
     * @param bitCounts
     *            The bitCounts.
     * @param huffValues
     *            The huffValues
     */
    public HuffmanTable(byte tableClass, byte tableId, byte[] bitCounts, byte[] huffValues) {
        // tableInfo starts at 0, so writing the id and then OR-ing in the class gives class << 4 |
        // id. For example, class 1 and id 0 give 0x10.
        setTableId(tableId);
        setTableClass(tableClass);
        this.bitCounts = bitCounts;
        this.huffValues = huffValues;
        // The tables are derived here, so the instance can encode and decode as soon as it is
        // built.
        deriveTables();
    }

    /**
     * Gets the bitCounts.
     * 
     * @return the bitCounts.
     */
    public byte[] getBitCounts() {
        return this.bitCounts;
    }

    /**
     * Sets the bitCounts.
     * 
     * @param value
     *            the bitCounts.
     */

    public void setBitCounts(byte[] value) {
        this.bitCounts = value;
    }

    /**
     * Gets the huffman table identifier.
     * 
     * @return the huffman table identifier.
     */
    public byte getTableId() {
        // The id is the low nibble. For example, tableInfo 0x11 gives id 1.
        return (byte) (this.tableInfo & 0xFF & 0x0F);
    }

    /**
     * Sets the huffman table identifier.
     * 
     * @param value
     *            the huffman table identifier.
     */

    public void setTableId(byte value) {
        // Clears the low nibble and keeps the class bits, then merges in the id.
        this.tableInfo = (byte) ((this.tableInfo & 0xFF & 0xF0) | (value & 0xFF));
    }

    /**
     * Gets the codeByValue.
     * 
     * @return the codeByValue.
     */
    public int[] getCodeByValue() {
        return this.codeByValue;
    }

    /**
     * Sets the codeByValue.
     * 
     * @param value
     *            the codeByValue.
     */

    public void setCodeByValue(int[] value) {
        this.codeByValue = value;
    }

    /**
     * Gets the sizeByValue.
     * 
     * @return the sizeByValue.
     */
    public int[] getSizeByValue() {
        return this.sizeByValue;
    }

    /**
     * Sets the sizeByValue.
     * 
     * @param value
     *            the sizeByValue.
     */

    public void setSizeByValue(int[] value) {
        this.sizeByValue = value;
    }

    /**
     * Gets the huffCodes.
     * 
     * @return the huffCodes.
     */
    public int[] getHuffCodes() {
        return this.huffCodes;
    }

    /**
     * Sets the huffCodes.
     * 
     * @param value
     *            the huffCodes.
     */

    public void setHuffCodes(int[] value) {
        this.huffCodes = value;
    }

    /**
     * Gets the huffSizes.
     * 
     * @return the huffSizes.
     */
    public byte[] getHuffSizes() {
        return this.huffSizes;
    }

    /**
     * Sets the huffSizes.
     * 
     * @param value
     *            the huffSizes.
     */

    public void setHuffSizes(byte[] value) {
        this.huffSizes = value;
    }

    /**
     * Gets the huffValues.
     * 
     * @return the huffValues.
     */
    public byte[] getHuffValues() {
        return this.huffValues;
    }

    /**
     * Sets the huffValues.
     * 
     * @param value
     *            the huffValues.
     */

    public void setHuffValues(byte[] value) {
        this.huffValues = value;
    }

    /**
     * Gets the codeCount.
     * 
     * @return the codeCount.
     */
    public byte getCodeCount() {
        return this.codeCount;
    }

    /**
     * Sets the codeCount.
     * 
     * @param value
     *            the codeCount.
     */

    public void setCodeCount(byte value) {
        this.codeCount = value;
    }

    /**
     * Gets the lookaheadBits.
     * 
     * @return the lookaheadBits.
     */
    public int[] getLookaheadBits() {
        return this.lookaheadBits;
    }

    /**
     * Sets the lookaheadBits.
     * 
     * @param value
     *            the lookaheadBits.
     */

    public void setLookaheadBits(int[] value) {
        this.lookaheadBits = value;
    }

    /**
     * Gets the lookaheadValue.
     * 
     * @return the lookaheadValue.
     */
    public int[] getLookaheadValue() {
        return this.lookaheadValue;
    }

    /**
     * Sets the lookaheadValue.
     * 
     * @param value
     *            the lookaheadValue.
     */

    public void setLookaheadValue(int[] value) {
        this.lookaheadValue = value;
    }

    /**
     * Gets the maxCode.
     * 
     * @return the maxCode.
     */
    public int[] getMaxCode() {
        return this.maxCode;
    }

    /**
     * Sets the maxCode.
     * 
     * @param value
     *            the maxCode.
     */

    public void setMaxCode(int[] value) {
        this.maxCode = value;
    }

    /**
     * Gets the valPointers.
     * 
     * @return the valPointers.
     */
    public short[] getValPointers() {
        return this.valPointers;
    }

    /**
     * Sets the valPointers.
     * 
     * @param value
     *            the valPointers.
     */

    public void setValPointers(short[] value) {
        this.valPointers = value;
    }

    /**
     * Gets the value indicating whether this instance is written.
     * 
     * @return the value indicating whether this instance is written.
     */
    public boolean isWritten() {
        return this.written;
    }

    /**
     * Sets the value indicating whether this instance is written.
     * 
     * @param value
     *            the value indicating whether this instance is written.
     */

    public void setWritten(boolean value) {
        this.written = value;
    }

    /**
     * Gets the table class identifier.
     * 
     * @return the table class identifier.
     */
    public byte getTableClass() {
        // Masking with 0xFF before the shift stops sign extension, so 0x90 gives class 9, not a
        // negative value.
        return (byte) (((int) this.tableInfo & 0xFF) >> 4);
    }

    /**
     * Sets the table class identifier.
     * 
     * @param value
     *            the table class identifier.
     */

    public void setTableClass(byte value) {
        // Existing bits are kept, not cleared, so the result is class << 4 | id only while the
        // high nibble is still zero.
        this.tableInfo = (byte) ((this.tableInfo & 0xFF) | (((int) value & 0xFF) << 4));
    }

    /**
     * Gets the valOffset.
     * 
     * @return the valOffset.
     */
    public int[] getValOffset() {
        return this.valOffset;
    }

    /**
     * Sets the valOffset.
     * 
     * @param value
     *            the valOffset.
     */

    public void setValOffset(int[] value) {
        this.valOffset = value;
    }

    /**
     * Prepares tables that are ready to use.
     */
    public void deriveTables() {
        // The order matters. Codes need huffSizes, offsets need huffCodes, the value maps need
        // codeCount, codes and sizes, and the lookahead needs the codes.
        generateSizes();
        generateCodes();
        computeOffsets();
        buildValueMaps();
        buildLookahead();
    }

    /**
     * Reads the Huffman tables from a JPEG payload.
     * 
     * @param br
     *            The bit reader.
     * @return The Huffman tables.
     */
    public static HuffmanTable[] readTables(EntropyReader br) {
        // One DHT segment can hold several tables. Tables are read until the consumed byte count
        // reaches the segment length.
        ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
        int MinDataSize = 2;
        int[] intOut0 = { 0 };
        br.readUInt16(intOut0);
        int sectionLen = intOut0[0];

        // The length field counts its own two bytes, so consumption starts at 2.
        int totalLength = MinDataSize;

        while (totalLength < sectionLen) {
            HuffmanTable table = new HuffmanTable();

            int[] intOut1 = { 0 };
            br.readByte(intOut1);
            table.tableInfo = (byte) intOut1[0];

            totalLength += 1;

            int count = 0;

            // There are 16 count bytes, one for each code length 1..16, and the sum gives the
            // number of symbol bytes that follow.
            for (int i = 1; i <= 16; i++) {
                int[] intOut2 = { 0 };
                br.readByte(intOut2);
                table.bitCounts[i] = (byte) intOut2[0];
                count += ((int) table.bitCounts[i] & 0xFF);
            }

            totalLength += 16;

            // Rejects tables with more symbols than huffValues can hold, which is 256 for a fresh
            // table.
            if (count > table.huffValues.length) {
                throw new BarcodeException("Cannot parse file.", new FormatException("Invalid Huffman table."));
            }

            for (int j = 0; j < count; j++) {
                int[] intOut3 = { 0 };
                br.readByte(intOut3);
                table.huffValues[j] = (byte) intOut3[0];
            }

            totalLength += count;

            // Each table is derived before it is stored, so every returned table is ready to use.
            table.deriveTables();

            tables.addItem(table);
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Writes tables array to an output stream.
     * 
     * @param outStream
     *            The output stream.
     * @param tables
     *            The tables.
     */
    public static void writeTables(JpegOutputStream outStream, HuffmanTable[] tables) {
        // The segment length must precede the table data, so all tables are collected in a buffer
        // first.
        ByteStream memStream = new ByteStream();

        int count = 0;

        // 0xFF 0xC4 is the JPEG DHT marker.
        outStream.writeByte((byte) 0xFF);
        outStream.writeByte((byte) 0xC4);

        for (HuffmanTable tab : tables) {
            // figuring out values count
            count = 0;
            // Each table is written as its info byte, then 16 length counts, then exactly as many
            // symbol bytes as the counts add up to.
            memStream.writeByte(tab.tableInfo);

            for (int i = 1; i <= 16; i++) {
                memStream.writeByte(tab.bitCounts[i]);
                count += ((int) tab.bitCounts[i] & 0xFF);
            }

            for (int j = 0; j < count; j++) {
                memStream.writeByte(tab.huffValues[j]);
            }

            tab.written = true;
        }

        // The length includes its own two bytes. For example, one table with 12 symbols takes 1 +
        // 16 + 12 = 29 bytes, so the length written is 31.
        outStream.writeShort((int) ((memStream.getLength() + 2L) & 0xFFFFL));
        outStream.writeBytes(memStream.toArray());
    }

    /**
     * Generates the codes for decoding.
     */
    private void generateCodes() {
        // Builds canonical codes: codes of the same length are consecutive, and moving to the next
        // length shifts left by one. For example, one 2-bit code and five 3-bit codes give 00,
        // then 010, 011, 100, 101 and 110.
        this.huffCodes = new int[257];
        int code = 0;
        // For an empty table huffSizes[0] is 0, so the loop below never runs.
        int size = (this.huffSizes[0] & 0xFF);

        // The loop stops at the zero terminator written by generateSizes. Sizes are in ascending
        // order, so the inner loop consumes one length at a time.
        for (int i = 0; ((this.huffSizes[i] & 0xFF)) != 0;) {
            while (((this.huffSizes[i] & 0xFF)) == size) {
                this.huffCodes[i++] = (code++);
            }

            code <<= 1;
            size++;
        }
    }

    /**
     * Builds the lookahead zone.
     */
    private void buildLookahead() {
        // Entries left at 0 mark byte prefixes that no code of 8 bits or fewer matches.
        SystemArray.clear(getLookaheadBits(), 0, getLookaheadBits().length);

        int p = 0;
        int i, j;

        // Only codes up to 8 bits fit into the 256-entry fast table.
        for (int l = 1; l <= 8; l++) {
            for (i = 1; i <= ((this.bitCounts[l] & 0xFF)); i++, p++) {
                // Left-aligns the code in 8 bits, and every byte that starts with this code gets
                // the same entry. For example, the 3-bit code 010 fills 0x40..0x5F, which is 32
                // entries.
                int lookbits = this.huffCodes[p] << (8 - l);

                for (j = 1 << (8 - l); j > 0; j--) {
                    this.lookaheadBits[lookbits] = (short) l;
                    this.lookaheadValue[lookbits] = (this.huffValues[p] & 0xFF);
                    lookbits++;
                }
            }
        }
    }

    /**
     * Generates the sizes table for decoding.
     */
    private void generateSizes() {
        // Lists each symbol's code length in symbol order, then a 0. For example, bitCounts[2]=1
        // and bitCounts[3]=2 give 2, 3, 3, 0.
        this.huffSizes = new byte[257];
        byte k = 0;

        for (byte i = 1; ((i & 0xFF)) <= 16; i++) {
            for (int j = 1; j <= ((this.bitCounts[i & 0xFF] & 0xFF)); j++) {
                this.huffSizes[k++ & 0xFF] = i;
            }
        }

        // This zero terminates the code generation loop.
        this.huffSizes[k & 0xFF] = 0;
        this.codeCount = k;
    }

    /**
     * Computes the offset values for decoding.
     */
    private void computeOffsets() {
        // Indices 1..16 are per code length, and index 17 holds the sentinel set below.
        valPointers = new short[18];
        maxCode = new int[18];
        valOffset = new int[18];

        int j = 0;

        for (int l = 1; l <= 16; l++) {
            if (((this.bitCounts[l] & 0xFF)) != 0) {
                // A code of length l maps to the huffValues index code + valOffset[l]. For
                // example, if the first 3-bit code is 2 at index 1, the offset is -1, so code 5
                // maps to index 4.
                this.valOffset[l] = j - this.huffCodes[j];
                j += ((this.bitCounts[l] & 0xFF));
                // j now points past this length's symbols, so j - 1 is the last one.
                this.maxCode[l] = this.huffCodes[j - 1]; /* last code of this size */
            }
            else {
                this.maxCode[l] = -1; /* flag no codes of this size */
            }
        }

        this.maxCode[17] = Integer.MAX_VALUE; /* ensures decoding terminates */
    }

    /**
     * Builds the maps for encoding and decoding.
     */
    private void buildValueMaps() {
        // Both maps are indexed by symbol value. Symbols that are absent keep size 0.
        this.codeByValue = new int[257];
        this.sizeByValue = new int[257];

        // If a symbol appears twice, the later code overwrites the earlier one.
        for (int i = 0; i < ((this.codeCount & 0xFF)); i++) {
            int j = (this.huffValues[i] & 0xFF);
            this.codeByValue[j] = this.huffCodes[i]; /* CODE for this value */
            this.sizeByValue[j] = (this.huffSizes[i] & 0xFF); /* length of CODE */
        }
    }
}
