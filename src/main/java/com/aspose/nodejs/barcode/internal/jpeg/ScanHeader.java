/*
 * Holds the scan fields: spectral selection, packed successive approximation and the scan's
 * component list, and converts them to and from the byte stream. readScanHeader parses them
 * through an EntropyReader, matching each component id against the FrameHeader and storing its
 * table selector on that frame component. writeScanHeader emits the marker, length and fields
 * through a JpegOutputStream. The MCU layout values are only stored and returned here.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Start-of-scan fields. approximation holds the successive approximation high bit position in its
 * high nibble and the low bit position in its low nibble.
 */
public class ScanHeader {

    public byte approximation;
    public int[] componentIds;
    /**
     * spectralEnd starts at 63 for the no-argument constructor; readScanHeader overwrites it.
     */
    public byte spectralEnd = 63;
    public byte spectralStart;
    private int[] mcuMembership = new int[10];
    private int mcuWidth;
    private int mcuHeight;
    private int blocksInMcu;

    public ScanHeader(byte start, byte end, int approximationHigh, int approximationLow, int componentCount) {
        this(start, end, approximationHigh, approximationLow, new int[componentCount]);
    }

    /**
     * setApproximationHigh ORs into approximation, so it must run first while approximation is
     * still 0. setApproximationLow keeps the high nibble. For example, approximationHigh 1 and
     * approximationLow 2 give 0x12.
     */
    public ScanHeader(byte start, byte end, int approximationHigh, int approximationLow, int[] ids) {
        this.setApproximationHigh(approximationHigh);
        this.setApproximationLow(approximationLow);
        this.spectralStart = start;
        this.spectralEnd = end;
        this.componentIds = ids;
    }

    public ScanHeader() {
        // No initialization needed
    }

    public int getApproximationHigh() {
        // Shifts the packed byte right by 4, so approximation 0x12 returns 1.
        return TypeUtil.toInt(TypeUtil.toByte(Integer.valueOf(TypeUtil.toInt(Byte.valueOf(this.approximation), 6) >> 4), 9), 6);
    }

    public void setApproximationHigh(int value) {
        // Only ORs the shifted value in, so setting 1 and then 2 leaves 3 in the high nibble.
        this.approximation = TypeUtil.toByte(Integer.valueOf(TypeUtil.toInt(Byte.valueOf(this.approximation), 6) | value << 4), 9);
    }

    public int getApproximationLow() {
        // Masks with 15, so approximation 0x12 returns 2.
        return TypeUtil.toInt(TypeUtil.toByte(Integer.valueOf(TypeUtil.toInt(Byte.valueOf(this.approximation), 6) & 15), 9), 6);
    }

    public void setApproximationLow(int value) {
        // Keeps the high nibble through the 240 mask and ORs in value, so setting 5 on 0x12 gives
        // 0x15.
        this.approximation = TypeUtil.toByte(Integer.valueOf(TypeUtil.toInt(Byte.valueOf(this.approximation), 6) & 240 | value), 9);
    }

    public int[] getMcuMembership() {
        return this.mcuMembership;
    }

    public void setMcuMembership(int[] value) {
        this.mcuMembership = value;
    }

    public int getMcuWidth() {
        return this.mcuWidth;
    }

    public void setMcuWidth(int value) {
        this.mcuWidth = value;
    }

    public int getMcuHeight() {
        return this.mcuHeight;
    }

    public void setMcuHeight(int value) {
        this.mcuHeight = value;
    }

    public int getBlocksInMcu() {
        return this.blocksInMcu;
    }

    public void setBlocksInMcu(int value) {
        this.blocksInMcu = value;
    }

    /**
     * Expects the reader just after the marker code. The two length bytes are skipped unread. The
     * component count, the id and selector pairs and the three trailing bytes follow in stream
     * order. componentIds receives the ids as read, not their positions in the frame's component
     * array.
     */
    public static ScanHeader readScanHeader(EntropyReader reader, FrameHeader frame) {
        ScanHeader scanHeader = new ScanHeader();
        reader.skip(2);

        int[] componentCount = new int[]{0};
        reader.readByte(componentCount);
        int numComponents = componentCount[0];
        scanHeader.componentIds = new int[numComponents];

        for (int index = 0; index < numComponents; ++index) {
            int type = 0;
            int[] typeArray = new int[]{0};
            reader.readByte(typeArray);
            type = typeArray[0];
            int i = 0;
            boolean found = false;

            // Ids are compared after masking the frame's component id to 0-255. The first match
            // wins, and its index i receives the table selector.
            for (int j = 0; j < frame.getComponents().length; ++j) {
                if ((frame.getComponents()[j].getComponentId() & 255) == type) {
                    found = true;
                    i = j;
                    break;
                }
            }

            // An id that is not in the frame stops parsing with a BarcodeException that wraps a
            // FormatException.
            if (!found) {
                throw new BarcodeException(StringUtil.EMPTY, new FormatException("Corrupted Jpeg scan component id definition. Cannot load image."));
            }

            scanHeader.componentIds[index] = type;
            int[] tableArray = new int[]{0};
            reader.readByte(tableArray);
            int tableSelector = tableArray[0];
            frame.getComponents()[i].setTableSelectors((byte) tableSelector & 255);
        }

        int spectralStartTemp = 0;
        int spectralEndTemp = 0;
        int approximationTemp = 0;
        int[] spectralStartArray = new int[]{0};
        reader.readByte(spectralStartArray);
        spectralStartTemp = spectralStartArray[0];
        int[] spectralEndArray = new int[]{0};
        reader.readByte(spectralEndArray);
        spectralEndTemp = spectralEndArray[0];
        int[] approximationArray = new int[]{0};
        reader.readByte(approximationArray);
        approximationTemp = approximationArray[0];
        // The three bytes are stored without splitting, so approximation keeps both nibbles as
        // read.
        scanHeader.spectralStart = (byte) spectralStartTemp;
        scanHeader.spectralEnd = (byte) spectralEndTemp;
        scanHeader.approximation = (byte) approximationTemp;
        return scanHeader;
    }

    /**
     * componentIds entries are used here as indexes into the frame's component array. Each one
     * writes that component's id and a table byte.
     */
    public static void writeScanHeader(JpegOutputStream output, FrameHeader frame, ScanHeader scanHeader) {
        output.writeByte((byte) -1);
        output.writeByte((byte) -38);
        // The length counts its own two bytes, the count byte, two bytes per component and the
        // three trailing bytes. That is 6 + 2n, so 3 components give 12.
        output.writeShort(6 + 2 * scanHeader.componentIds.length & '\uffff');
        output.writeByte((byte) scanHeader.componentIds.length);

        for (int i = 0; i < scanHeader.componentIds.length; ++i) {
            output.writeByte(frame.getComponents()[scanHeader.componentIds[i]].getComponentId());

            // The DC table id goes in the high nibble and the AC table id in the low one, so ids 1
            // and 0 give 0x10.
            output.writeByte(
                    (byte) (((frame.getComponents()[scanHeader.componentIds[i]].getDcTableId() & 255) << 4)
                            + (frame.getComponents()[scanHeader.componentIds[i]].getAcTableId() & 255)));
        }

        output.writeByte(scanHeader.spectralStart);
        output.writeByte(scanHeader.spectralEnd);
        output.writeByte(scanHeader.approximation);
    }
}
