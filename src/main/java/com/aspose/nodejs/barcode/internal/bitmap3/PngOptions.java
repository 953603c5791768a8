/*
 * Holds the settings for writing a PNG image and derives byte sizes from them. The second
 * constructor copies values out of a PngImageOptions, after which each setting can still be
 * changed through its setter. getChannels turns the color type into a channel count, and
 * rowBytesFor and getBytesPerPixel combine that count with the bit depth, so both throw when the
 * color type is not one of the five ColorType values.
 */
package com.aspose.nodejs.barcode.internal.bitmap3;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PngOptions {
    private int backgroundColor;
    private byte bitDepth;
    private int colorType;
    private boolean hasBackgroundColor;
    private long imageHeight;
    private double horizontalResolution;
    private byte interlaceMethod;
    private PaletteSource palette;
    private int compressionLevel;
    private int transparentColor;
    private double verticalResolution;
    private long imageWidth;
    private boolean hasResolution;
    private boolean hasTransparentColor;
    private int filterType;

    /**
     * Only the two colors are set here, to 0; the other fields keep Java defaults, so colorType is
     * 0 (grayscale) and bitDepth is 0 until set.
     */
    public PngOptions() {
        transparentColor = 0;
        backgroundColor = 0;
    }

    /**
     * The palette is taken from the options' background and the filter type from their compression
     * strategy; hasBackgroundColor and hasTransparentColor stay false.
     */
    public PngOptions(PngImageOptions options) {
        setColorType(options.getColorType());
        this.compressionLevel = options.getCompressionLevel();
        // The resolution is marked as set only when the options carry one (in their padding).
        // Without it, both resolutions stay 0.0.
        setHasResolution(options.getPadding() != null);
        if (options.getPadding() != null) {
            verticalResolution = options.getPadding().getY();
            horizontalResolution = options.getPadding().getX();
        }

        // interlaceMethod is 1 when the options' isUsePalette flag is set and 0 otherwise.
        this.interlaceMethod = TypeUtil.castToByte(options.isUsePalette() ? 1 : 0, 9);
        this.palette = options.getBackground();
        this.filterType = options.getCompressionStrategy();
        setBitDepth(options.getBitDepth());
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int value) {
        backgroundColor = value;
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
     * Samples per pixel for the color type, with indexed color counted as one channel because each
     * pixel holds a palette index. Any other value, such as 1 or 5, throws
     * ArgumentOutOfRangeException.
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

    public boolean hasBackgroundColor() {
        return hasBackgroundColor;
    }

    public void setHasBackgroundColor(boolean value) {
        hasBackgroundColor = value;
    }

    public long getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(long value) {
        imageHeight = value;
    }

    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(double value) {
        horizontalResolution = value;
    }

    public byte getInterlaceMethod() {
        return interlaceMethod;
    }

    public void setInterlaceMethod(byte value) {
        interlaceMethod = value;
    }

    public PaletteSource getPalette() {
        return palette;
    }

    public void setPalette(PaletteSource value) {
        palette = value;
    }

    public int getCompressionLevel() {
        return compressionLevel;
    }

    public void setCompressionLevel(int value) {
        compressionLevel = value;
    }

    public int getTransparentColor() {
        return transparentColor;
    }

    public void setTransparentColor(int value) {
        transparentColor = value;
    }

    public double getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(double value) {
        verticalResolution = value;
    }

    public long getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(long value) {
        imageWidth = value;
    }

    public boolean hasResolution() {
        return hasResolution;
    }

    public void setHasResolution(boolean value) {
        hasResolution = value;
    }

    public boolean hasTransparentColor() {
        return hasTransparentColor;
    }

    public void setHasTransparentColor(boolean value) {
        hasTransparentColor = value;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int value) {
        filterType = value;
    }

    /**
     * Bytes needed for the given number of pixels, rounded up to a whole byte: bit depth 1
     * grayscale with 10 pixels gives 10 / 8 = 1.25, so 2; bit depth 8 truecolor with 5 pixels
     * gives 120 / 8 = 15.
     */
    public int rowBytesFor(int pixels) {
        return TypeUtil.castToInt32(MathHelper.ceiling(TypeUtil.castToInt32(Byte.valueOf(getBitDepth()), 6) * getChannels() * pixels / 8.0), 14);
    }

    /**
     * The shift truncates to whole bytes: bit depth 16 truecolor with alpha gives 64 >> 3 = 8,
     * while a single channel below bit depth 8 gives 0.
     */
    public int getBytesPerPixel() {
        return TypeUtil.castToInt32(getBitDepth(), 6) * getChannels() >> 3;
    }
}
