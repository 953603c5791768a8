package com.aspose.nodejs.barcode.internal.bitmap3;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PngOptions {
    private int filterMethod;
    private byte bitDepth;
    private int colorType;
    private boolean interlaced;
    private long offset;
    private double gamma;
    private byte flags;
    private PaletteSource palette;
    private int width;
    private int transparentCount;
    private double chromaticity;
    private long lastModified;
    private boolean transparent;
    private boolean premultiplied;
    private int paletteLength;

    public PngOptions() {
        // The remaining fields keep Java defaults. colorType 0 is grayscale, so getChannels
        // returns 1.
        transparentCount = 0;
        filterMethod = 0;
    }

    public PngOptions(PngImageOptions options) {
        setColorType(options.getColorType());
        // Despite the field names, width receives the compression level and paletteLength receives
        // the compression strategy.
        this.width = options.getCompressionLevel();
        // Transparency follows the presence of color info. Without it, chromaticity and gamma stay
        // 0.0.
        setTransparent(options.getPadding() != null);
        if (options.getPadding() != null) {
            chromaticity = options.getPadding().getY();
            gamma = options.getPadding().getX();
        }

        // flags is 1 when a palette is used and 0 otherwise.
        this.flags = TypeUtil.castToByte(options.isUsePalette() ? 1 : 0, 9);
        this.palette = options.getBackground();
        this.paletteLength = options.getCompressionStrategy();
        setBitDepth(options.getBitDepth());
    }

    public int getFilterMethod() {
        return filterMethod;
    }

    public void setFilterMethod(int value) {
        filterMethod = value;
    }

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    /**
     * Returns samples per pixel. Indexed color stores one palette index. Any unknown color type
     * throws ArgumentOutOfRangeException.
     */
    public int getChannels() {
        switch (getColorType()) {
            case ColorType.grayscale: return 1;
            case ColorType.truecolor: return 3;
            case ColorType.indexedColor: return 1;
            case ColorType.grayscaleWithAlpha: return 2;
            case ColorType.truecolorWithAlpha: return 4;
            default: throw new ArgumentOutOfRangeException();
        }
    }

    public boolean isInterlaced() {
        return interlaced;
    }

    public void setInterlaced(boolean value) {
        interlaced = value;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long value) {
        offset = value;
    }

    public double getGamma() {
        return gamma;
    }

    public void setGamma(double value) {
        gamma = value;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte value) {
        flags = value;
    }

    public PaletteSource getPalette() {
        return palette;
    }

    public void setPalette(PaletteSource value) {
        palette = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getTransparentCount() {
        return transparentCount;
    }

    public void setTransparentCount(int value) {
        transparentCount = value;
    }

    public double getChromaticity() {
        return chromaticity;
    }

    public void setChromaticity(double value) {
        chromaticity = value;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long value) {
        lastModified = value;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean value) {
        transparent = value;
    }

    public boolean isPremultiplied() {
        return premultiplied;
    }

    public void setPremultiplied(boolean value) {
        premultiplied = value;
    }

    public int getPaletteLength() {
        return paletteLength;
    }

    public void setPaletteLength(int value) {
        paletteLength = value;
    }

    public int rowBytesFor(int pixels) {
        // Bits per row are rounded up to whole bytes. Dividing by 8.0 avoids truncating first. For
        // example, 10 pixels of 1-bit grayscale give 2 bytes.
        return TypeUtil.castToInt32(MathHelper.ceiling(TypeUtil.castToInt32(Byte.valueOf(getBitDepth()), 6) * getChannels() * pixels / 8.0), 14);
    }

    public int getBytesPerPixel() {
        // This rounds down, so depths below 8 with one channel give 0. For example, 16-bit
        // truecolor with alpha gives 8.
        return TypeUtil.castToInt32(getBitDepth(), 6) * getChannels() >> 3;
    }
}
