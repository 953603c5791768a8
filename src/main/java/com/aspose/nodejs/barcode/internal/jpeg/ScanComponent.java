package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Represents JPEG image component.
 * 
 * 
 */
public class ScanComponent {
    public int offsetX;

    public int offsetY;

    public int width;

    // horizontal sampling in the high 4 bits, vertical sampling in the low 4 bits
    public byte sampling;

    private byte quantTableId;

    private byte componentId;

    private int height;

    private int lastColumnWidth;

    private int lastRowHeight;

    private int mcuBlocks;

    private int mcuHeight;

    private int mcuWidth;

    // DC table id in the high 4 bits and AC table id in the low 4 bits
    private int tableSelectors;

    // constructors
    public ScanComponent() {
    }

    public ScanComponent(byte componentId, byte samplingHigh, byte samplingLow, byte quantTableId, byte dcTableId,
            byte acTableId) {
        // setSamplingHigh and setDcTableId OR into the current value without clearing it, so
        // they rely on both fields starting at 0 here.
        this.componentId = componentId;
        setSamplingHigh(samplingHigh);
        setSamplingLow(samplingLow);
        this.quantTableId = quantTableId;
        setDcTableId(dcTableId);
        setAcTableId(acTableId);
    }

    /**
     * Gets the component AC table id (low 4 bits of the table selectors).
     */
    public byte getAcTableId() {
        // The AC table id is the low nibble. For example, selectors 0x25 give 5.
        return TypeUtil.toByte(getTableSelectors() & 0xF, 9);
    }

    /**
     * Sets the component AC table id (low 4 bits of the table selectors).
     */

    public void setAcTableId(byte value) {
        // Keeps the high nibble and replaces the low one with the AC table id.
        setTableSelectors(TypeUtil.toInt(
                TypeUtil.toByte(getTableSelectors() & 0xF0 | (TypeUtil.toInt(value, 6)), 9), 6));
    }

    /**
     * Gets the component DC table id (high 4 bits of the table selectors).
     */
    public byte getDcTableId() {
        return TypeUtil.toByte(getTableSelectors() >> 4, 9);
    }

    /**
     * Sets the component DC table id (high 4 bits of the table selectors).
     */

    public void setDcTableId(byte value) {
        // OR-ed in, so bits already in the high nibble are kept.
        setTableSelectors(TypeUtil.toInt(
                TypeUtil.toByte(getTableSelectors() | (TypeUtil.toInt(value, 6) << 4), 9), 6));
    }

    /**
     * Gets the component table selectors.
     */
    public int getTableSelectors() {
        return this.tableSelectors;
    }

    /**
     * Sets the component table selectors.
     */

    public void setTableSelectors(int value) {
        this.tableSelectors = value;
    }

    /**
     * Gets the horizontal component sampling setting.
     */
    public byte getSamplingHigh() {
        // The high nibble holds horizontal sampling. For example, 0x21 gives 2.
        return TypeUtil.toByte(TypeUtil.toInt(sampling, 6) >> 4, 9);
    }

    /**
     * Sets the horizontal component sampling setting.
     */

    public void setSamplingHigh(byte value) {
        // OR-ed in without clearing, so a previous horizontal value stays mixed in.
        this.sampling = TypeUtil
                .toByte(TypeUtil.toInt(sampling, 6) | (TypeUtil.toInt(value, 6) << 4),
                        9);
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public byte getComponentId() {
        return this.componentId;
    }

    public void setComponentId(byte value) {
        this.componentId = value;
    }

    public int getLastColumnWidth() {
        return this.lastColumnWidth;
    }

    public void setLastColumnWidth(int value) {
        this.lastColumnWidth = value;
    }

    public int getLastRowHeight() {
        return this.lastRowHeight;
    }

    public void setLastRowHeight(int value) {
        this.lastRowHeight = value;
    }

    public int getMcuBlocks() {
        return this.mcuBlocks;
    }

    public void setMcuBlocks(int value) {
        this.mcuBlocks = value;
    }

    public int getMcuHeight() {
        return this.mcuHeight;
    }

    public void setMcuHeight(int value) {
        this.mcuHeight = value;
    }

    /**
     * The default sampling is the vertical (low nibble) value.
     */
    public byte getDefaultSampling() {
        return getSamplingLow();
    }

    public void setDefaultSampling(byte value) {
        setSamplingLow(value);
    }

    public int getMcuWidth() {
        return this.mcuWidth;
    }

    public void setMcuWidth(int value) {
        this.mcuWidth = value;
    }

    public byte getQuantTableId() {
        return this.quantTableId;
    }

    public void setQuantTableId(byte value) {
        this.quantTableId = value;
    }

    /**
     * Gets the vertical component sampling setting.
     */
    public byte getSamplingLow() {
        // The low nibble holds vertical sampling. For example, 0x21 gives 1.
        return TypeUtil.toByte(TypeUtil.toInt(sampling, 6) & 0xF, 9);
    }

    /**
     * Sets the vertical component sampling setting.
     */

    public void setSamplingLow(byte value) {
        // Keeps the horizontal nibble and replaces the low one.
        this.sampling = TypeUtil.toByte(TypeUtil.toInt(sampling, 6) & 0xF0 | TypeUtil.toInt(value, 6), 9);
    }
}
