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

    private byte flags;

    private byte colorMode;

    private int height;

    private int horizontalSamples;

    private int verticalSamples;

    private int tilesX;

    private int tilesY;

    private int rowStride;

    // high 4 bits and quality level in the low 4 bits
    private int quality;

    // constructors
    public ScanComponent() {
    }

    public ScanComponent(byte colorMode, byte samplingHigh, byte samplingLow, byte flags, byte qualityHigh,
            byte qualityLevel) {
        // setSamplingHigh and setQualityHigh OR into the current value without clearing it, so
        // they rely on both fields starting at 0 here.
        this.colorMode = colorMode;
        setSamplingHigh(samplingHigh);
        setSamplingLow(samplingLow);
        this.flags = flags;
        setQualityHigh(qualityHigh);
        setQualityLevel(qualityLevel);
    }

    /**
     * Gets the component quality level (low 4 bits of the quality).
     */
    public byte getQualityLevel() {
        // The level is the low nibble. For example, quality 0x25 gives 5.
        return TypeUtil.toByte(getQuality() & 0xF, 9);
    }

    /**
     * Sets the component quality level (low 4 bits of the quality).
     */

    public void setQualityLevel(byte value) {
        // Keeps the high nibble and replaces the low one with the level.
        setQuality(TypeUtil.toInt(
                TypeUtil.toByte(getQuality() & 0xF0 | (TypeUtil.toInt(value, 6)), 9), 6));
    }

    /**
     * Gets the high 4 bits of the component quality.
     */
    public byte getQualityHigh() {
        return TypeUtil.toByte(getQuality() >> 4, 9);
    }

    /**
     * Sets the high 4 bits of the component quality.
     */

    public void setQualityHigh(byte value) {
        // OR-ed in, so bits already in the high nibble are kept.
        setQuality(TypeUtil.toInt(
                TypeUtil.toByte(getQuality() | (TypeUtil.toInt(value, 6) << 4), 9), 6));
    }

    /**
     * Gets the component quality.
     */
    public int getQuality() {
        return this.quality;
    }

    /**
     * Sets the component quality.
     */

    public void setQuality(int value) {
        this.quality = value;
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

    public byte getColorMode() {
        return this.colorMode;
    }

    public void setColorMode(byte value) {
        this.colorMode = value;
    }

    public int getHorizontalSamples() {
        return this.horizontalSamples;
    }

    public void setHorizontalSamples(int value) {
        this.horizontalSamples = value;
    }

    public int getVerticalSamples() {
        return this.verticalSamples;
    }

    public void setVerticalSamples(int value) {
        this.verticalSamples = value;
    }

    public int getTilesX() {
        return this.tilesX;
    }

    public void setTilesX(int value) {
        this.tilesX = value;
    }

    public int getTilesY() {
        return this.tilesY;
    }

    public void setTilesY(int value) {
        this.tilesY = value;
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

    public int getRowStride() {
        return this.rowStride;
    }

    public void setRowStride(int value) {
        this.rowStride = value;
    }

    public byte getFlags() {
        return this.flags;
    }

    public void setFlags(byte value) {
        this.flags = value;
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
