/*
 * Holds the per-scan state of a JPEG pass: table maps, frame, position counters and the list of
 * scan headers, with currentScan selecting the active header. Apart from the header list and
 * currentScan, every field starts null or zero until set. isReady checks that a frame and a
 * nonzero restart interval have both been assigned.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

public class JpegScanState {
    //region Fields

    private int sampleIndex;
    private int lineCount;
    private ActiveSet<Byte, HuffmanTable> dcTables;
    private int blockSize;
    private SymbolTable frame;
    private com.aspose.nodejs.barcode.internal.options.MultiPageOptions quantizer;
    private int mcuRow;
    private int mcuColumn;
    private ActiveSet<Byte, QuantTable> acTables;
    private BitWriter2 scanDecoder;
    private int restartInterval;
    /**
     * Starts empty, so getCurrentScanHeader depends on headers being added before it is called.
     */
    private com.aspose.nodejs.barcode.internal.collections2.ObjectList<ScanHeader> scanHeaders = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<ScanHeader>();
    private int outputSize;

    /**
     * Public index into scanHeaders, starting at 0; it must stay within the list's range for
     * getCurrentScanHeader to find a header.
     */
    public int currentScan = 0;

    //endregion

    //region Properties

    public final int getSampleIndex() {
        return this.sampleIndex;
    }

    public final void setSampleIndex(int value) {
        this.sampleIndex = value;
    }

    public final ScanHeader getCurrentScanHeader() {
        // Resolved on each call, so changing currentScan or replacing the list changes the result
        // with no further setup.
        return this.scanHeaders.get2(this.currentScan);
    }

    public final int getLineCount() {
        return this.lineCount;
    }

    public final void setLineCount(int value) {
        this.lineCount = value;
    }

    public final ActiveSet<Byte, HuffmanTable> getDcTables() {
        return this.dcTables;
    }

    public final void setDcTables(ActiveSet<Byte, HuffmanTable> value) {
        this.dcTables = value;
    }

    public final int getBlockSize() {
        return this.blockSize;
    }

    public final void setBlockSize(int value) {
        this.blockSize = value;
    }

    public final SymbolTable getFrame() {
        return this.frame;
    }

    public final void setFrame(SymbolTable value) {
        this.frame = value;
    }

    public final com.aspose.nodejs.barcode.internal.options.MultiPageOptions getQuantizer() {
        return this.quantizer;
    }

    public final void setQuantizer(com.aspose.nodejs.barcode.internal.options.MultiPageOptions value) {
        this.quantizer = value;
    }

    public final int getMcuColumn() {
        return this.mcuColumn;
    }

    public final void setMcuColumn(int value) {
        this.mcuColumn = value;
    }

    public final int getMcuRow() {
        return this.mcuRow;
    }

    public final void setMcuRow(int value) {
        this.mcuRow = value;
    }

    public final ActiveSet<Byte, QuantTable> getAcTables() {
        return this.acTables;
    }

    public final void setAcTables(ActiveSet<Byte, QuantTable> value) {
        this.acTables = value;
    }

    public final BitWriter2 getScanDecoder() {
        return this.scanDecoder;
    }

    public final void setScanDecoder(BitWriter2 value) {
        this.scanDecoder = value;
    }

    public final int getRestartInterval() {
        return this.restartInterval;
    }

    public final void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    public final com.aspose.nodejs.barcode.internal.collections2.ObjectList<ScanHeader> getScanHeaders() {
        return this.scanHeaders;
    }

    public final void setScanHeaders(com.aspose.nodejs.barcode.internal.collections2.ObjectList<ScanHeader> value) {
        // Replaces the list without resetting currentScan, which then indexes the new list.
        this.scanHeaders = value;
    }

    public final boolean isReady() {
        // Both conditions must hold, e.g. a set frame with the default interval of 0 still gives
        // false.
        return getFrame() != null && getRestartInterval() != 0;
    }

    public final int getOutputSize() {
        return this.outputSize;
    }

    public final void setOutputSize(int value) {
        this.outputSize = value;
    }

    //endregion
}
