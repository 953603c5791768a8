/*
 * Models a quantization table as one info byte plus Limits.BLOCK_SIZE integer coefficients kept in
 * natural order. readTables parses a table segment through an EntropyReader and maps stream
 * positions through ZigZagOrder. writeTables emits the marker, the length and the tables in that
 * same zigzag order, so writing a table that was read gives back the same layout. createScaled
 * builds a table from source values scaled by a percentage.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;

//////////////////////////////////////////////////////////////////////////
// Quantization table
public class QuantizationTable {

    /**
     * The high nibble holds the precision (0 means 1-byte values, anything else 2-byte values) and
     * the low nibble holds the table index.
     */
    public byte tableInfo;


    public int[] coefficients;


    public byte getPrecision() {
        return (byte) (0xFF & ((0xFF & this.tableInfo) >> 4));
    }


    public void setPrecision(byte value) {


        // The shifted value is ORed into the current byte, and the high nibble bits already there
        // are kept.
        this.tableInfo =
                (byte) (((byte) (0xFF & this.tableInfo)) | ((byte) (0xFF & ((byte) (0xFF & value) << 4))));
    }


    public byte getIndex() {
        return (byte) ((byte) (0xFF & this.tableInfo) & 15);
    }


    public void setIndex(byte value) {

        // Keeps the precision nibble through the 0xF0 mask and ORs in the value, so index values
        // are expected in 0..15.
        this.tableInfo =
                (byte) ((((byte) ((byte) (0xFF & this.tableInfo) & ((byte) 0xF0))) | ((byte) (0xFF & value))));
    }

    public QuantizationTable() {
        this.coefficients = new int[Limits.BLOCK_SIZE];
    }

    // Create scaled quantization table

    public static QuantizationTable createScaled(byte index, byte[] source, int scale, boolean low) {
        QuantizationTable table = new QuantizationTable();
        table.setIndex(index);
        table.setPrecision((byte) 0);

        for (int i = 0; i < Limits.BLOCK_SIZE; i++) {

            // Scales by a percentage with rounding: source 16 at scale 50 gives (800 + 50) / 100 =
            // 8.
            int value = (((source[i] & 0xFF) * scale) + 50) / 100;

            // limits
            if (value <= 0) {
                value = 1;
            }

            if (value > 32767) {
                value = 32767;
            }

            // In low mode values are capped at 255 so they fit the 1-byte precision that the table
            // declares.
            if (low && value > 255) {
                value = 255;
            }

            table.coefficients[i] = (value & 0xFFFF);
        }

        return table;
    }

    // Read quantization tables
    // the segment can contain multiple tables
    public static QuantizationTable[] readTables(EntropyReader reader) {
        ObjectList<QuantizationTable> tables = new ObjectList();
        int bytesLeft, bytesRead = 0;

        // The segment length counts its own two bytes, so bytesRead starts at 2. One table with
        // 1-byte precision has length 2 + 1 + 64 = 67.
        int[] refParam_8 = {0};
        reader.readUInt16(refParam_8);
        bytesLeft = refParam_8[0];
        bytesRead += 2;

        while (bytesLeft > bytesRead) {
            QuantizationTable table = new QuantizationTable();

            // always one byte
            final int[] refParam_1 = {0};
            reader.readByte(refParam_1);
            table.tableInfo = (byte) (refParam_1[0]);
            bytesRead += 1;

            for (int i = 0; i < Limits.BLOCK_SIZE; i++) {
                int value = 0;

                // read zigzag data into quantization table
                if ((0xFF & (table.getPrecision())) == 0) {
                    // 1 byte value
                    int[] refParam_2 = {0};
                    reader.readByte(refParam_2);
                    value = refParam_2[0];
                    bytesRead++;
                } else {
                    // 2 byte value
                    int[] refParam_3 = {0};
                    reader.readUInt16(refParam_3);
                    value = refParam_3[0];
                    bytesRead += 2;
                }

                // Value i of the stream goes to the natural-order position that ZigZagOrder gives
                // for i.
                table.coefficients[ZigZagOrder.getOrder()[i]] = value & 0xFFFF;
            }

            tables.add3(table);
        }

        return tables.toArray(new QuantizationTable[0]);
    }

    // Write quantization tables
    static void writeTables(JpegOutputStream writer, QuantizationTable[] tables) {
        // DQT
        writer.writeByte((byte) (0xFF));
        writer.writeByte((byte) (0xDB));

        // Length: 2 + for each table: 65 + 64 * precision
        int length = 2;
        for (QuantizationTable table : tables) {
            length += 65 + Limits.BLOCK_SIZE * (0xFF & (table.getPrecision()));
            length = 0xFFFF & length;
        }

        writer.writeShort(length);

        for (QuantizationTable table : tables) {
            // table information (1 byte)
            writer.writeByte(table.tableInfo);

            // Data (64 values) in zigzag reordering
            for (int i = 0; i < Limits.BLOCK_SIZE; i++) {
                if ((0xFF & (table.getPrecision())) == 0) {
                    writer.writeByte((byte) (table.coefficients[ZigZagOrder.getOrder()[i]] & 0xFF));
                } else {
                    // A 16-bit table writes the whole coefficient as a short.
                    writer.writeShort(table.coefficients[ZigZagOrder.getOrder()[i]]);
                }
            }
        }
    }
}
