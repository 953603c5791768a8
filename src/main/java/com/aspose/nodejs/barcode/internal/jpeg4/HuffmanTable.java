package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * A Huffman table of this codec's DHT segments, read from a MarkerReader and written to a
 * JpegWriter2; the code derivation is the one of jpeg.HuffmanTable.
 */
public class HuffmanTable extends com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable {
    public HuffmanTable() {
    }

    /**
     * The identifier comes first here: (1, 0) is the DC table 1, whose tableInfo is 0x01.
     */
    public HuffmanTable(byte tableId, byte tableClass, byte[] bitCounts, byte[] huffValues) {
        super(tableClass, tableId, bitCounts, huffValues);
    }

    /**
     * A copy with its own arrays, derived again.
     */
    public HuffmanTable deepCopy() {
        HuffmanTable copy = new HuffmanTable();
        copy.tableInfo = this.tableInfo;
        copy.setBitCounts(getBitCounts().clone());
        copy.setHuffValues(getHuffValues().clone());
        copy.deriveTables();
        return copy;
    }

    /**
     * Reads all tables of one DHT segment, from its length field on.
     */
    public static HuffmanTable[] readTables(MarkerReader reader) {
        ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
        int[] value = { 0 };
        reader.readUnsignedShort(value);
        int sectionLength = value[0];
        // The length counts its own two bytes.
        int consumed = 2;
        while (consumed < sectionLength) {
            HuffmanTable table = new HuffmanTable();
            reader.readUnsignedByte(value);
            table.tableInfo = (byte) value[0];
            int count = 0;
            for (int i = 1; i <= 16; i++) {
                reader.readUnsignedByte(value);
                table.getBitCounts()[i] = (byte) value[0];
                count += value[0];
            }

            if (count > table.getHuffValues().length) {
                throw new BarcodeException("Cannot parse file.", new FormatException("Invalid Huffman table."));
            }

            for (int j = 0; j < count; j++) {
                reader.readUnsignedByte(value);
                table.getHuffValues()[j] = (byte) value[0];
            }

            consumed += 17 + count;
            table.deriveTables();
            tables.addItem(table);
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Writes one DHT segment holding the given tables and marks them as written.
     */
    public static void writeTables(JpegWriter2 writer, HuffmanTable[] tables) {
        int length = 2;
        for (HuffmanTable table : tables) {
            length += 17 + symbolCount(table);
        }

        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xC4);
        writer.writeShort(length);
        for (HuffmanTable table : tables) {
            writer.writeByte(table.tableInfo);
            for (int i = 1; i <= 16; i++) {
                writer.writeByte(table.getBitCounts()[i]);
            }

            writer.writeRange(table.getHuffValues(), 0, symbolCount(table));
            table.setWritten(true);
        }
    }

    private static int symbolCount(HuffmanTable table) {
        int count = 0;
        for (int i = 1; i <= 16; i++) {
            count += table.getBitCounts()[i] & 0xFF;
        }

        return count;
    }
}
