/*
 * Queues segments and sends them to the output only when writeSegments is called, in the order
 * they were added. addScan and addPixelScan each queue an LSE segment when the params carry a
 * SymbolHeader, then a scan header, then a placer for the sample data.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class JpegWriter {
    private final JpegWriter2 output;
    private final ObjectList<SegmentWriterBase> segments;
    /**
     * Number of scans queued so far, starting at 0. The incremented value becomes the first
     * component id in each new scan header, so the first scan uses 1.
     */
    private int scanCount;

    public JpegWriter(JpegWriter2 data) {
        this.output = data;
        this.segments = new ObjectList<SegmentWriterBase>();
    }

    public final void writeSegments() {
        for (int i = 0; i < this.segments.size(); ++i)
            segments.getItem(i).writeSegment(this.output);
    }

    public final void addSegment(SegmentWriterBase gen) {
        segments.addItem(gen);
    }

    /**
     * In mode 0 the scan header names a single component, otherwise all channels, which is the
     * count JpegDecoder.readScanHeader accepts. The mode goes into the ptr byte, where the decoder
     * reads it back as the mode.
     */
    public final void addScan(int channel, byte[] scanData, int offset,
            SymbolParams header) {
        if (header.getHeader() != null)
            this.addSegment(JpegSegment.buildLseSegment(header
                    .getHeader()));

        this.scanCount += 1;
        int numComps = header.getMode() == 0 ? 1 : header
                .getChannelCount();
        this.addSegment(JpegSegment.buildScanHeader(this.scanCount, numComps,
                header.getBlockRows(), header.getMode()));
        this.addSegment(new SingleChannelPlacer(channel, scanData, offset, header));
    }

    public final void addPixelScan(byte[][] pixelData, int[] offsets,
            SymbolParams header) {
        if (header.getHeader() != null)
            this.addSegment(JpegSegment.buildLseSegment(header
                    .getHeader()));

        this.scanCount += 1;
        int numComps = header.getMode() == 0 ? 1 : header
                .getChannelCount();
        this.addSegment(JpegSegment.buildScanHeader(this.scanCount, numComps,
                header.getBlockRows(), header.getMode()));
        this.addSegment(new MultiChannelPlacer(pixelData, offsets,
                header));
    }
}
