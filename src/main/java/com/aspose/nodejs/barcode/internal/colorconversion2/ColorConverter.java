/*
 * Base of the color converters. It sits between a producer of pixels and a downstream
 * BufferRenderer. Int pixels arriving through paint go through the subclass's toBytes, packed RGB
 * bytes arriving through writeTo go through convert, and either result is forwarded to target.
 * Both paths fill one shared cache on their first call and reuse it on later calls until
 * clearCache. The static create method picks a subclass from the options' step value, and each
 * subclass's constructor sets target and colorSpace.
 */
package com.aspose.nodejs.barcode.internal.colorconversion2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LongMapper;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.StreamHelper;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;

public abstract class ColorConverter implements LineRenderer, LongMapper, BufferRenderer {

    /**
     * Receives the converted bytes from paint and writeTo. Subclass constructors set it, and
     * setTarget can replace it.
     */
    protected BufferRenderer target;
    protected PixelFormat colorSpace;
    /**
     * Filled by whichever of paint or writeTo runs first. Later calls forward this same array
     * whatever data they are given, until clearCache sets it back to null.
     */
    protected byte[] cache = null;

    @Override
    public final void paint(Rect rect, int[] image, Point2 source, Point2 target) {
        byte[] alternative = convertCached(image);
        this.target.writeTo(rect.copy(), alternative, source.copy(), target.copy());
    }

    @Override
    public final void writeTo(Rect rect, byte[] imageBuffer, Point2 imageBufferSize, Point2 position) {
        if (cache == null) {
            // The size covers both the input length and one output group per 3 input bytes. For
            // 300 input bytes, 4 channels give max(300, 400) = 400 and 1 channel gives max(300,
            // 100) = 300.
            cache = new byte[Math.max(imageBuffer.length, imageBuffer.length / 3 * colorSpace.getChannelCount())];
            convert(imageBuffer, cache);
        }
        target.writeTo(rect.copy(), cache, imageBufferSize.copy(), position.copy());
    }

    @Override
    public final void writeWithStyle(Rect rect, byte[] imageBuffer, Point2 imageBufferSize, Point2 position, GraphicsState params) {
        throw new NotImplementedException();
    }

    /**
     * Returns value times (3 + channel count), e.g. value * 7 for a 4-channel colorSpace.
     */
    @Override
    public final long mapValue(long value) {
        int channelMultiplier = 3;
        return value * (channelMultiplier + colorSpace.getChannelCount());
    }

    /**
     * Subclasses read imageBuffer as 3-byte RGB groups and write into newImageBuffer, which
     * writeTo allocates.
     */
    protected abstract void convert(byte[] imageBuffer, byte[] newImageBuffer);

    /**
     * Subclasses return a new byte array for the given int pixels. Its length decides what paint
     * caches and forwards.
     */
    protected abstract byte[] toBytes(int[] pixels);

    protected final byte[] convertCached(int[] pixels) {
        if (cache == null) {
            cache = toBytes(pixels);
        }
        return cache;
    }

    /**
     * Steps 0 to 4 map to grayscale luma, YCbCr, ICC-to-CMYK, ICC with luma/chroma, and plain RGB.
     * Any other step throws ArgumentOutOfRangeException.
     */
    public static ColorConverter create(BufferRenderer target, ImageOptions options) {
        ColorConverter result;
        switch (options.getStep()) {
            case 0: {
                result = new YCbCrConverter(target);
                break;
            }
            case 1: {
                result = new YCbCrTableConverter(target);
                break;
            }
            case 2: {
                // Both ICC steps fill in missing profiles first, so the null checks that follow
                // see the defaults written into options.
                fillDefaults(options);
                // Each profile stream is copied through StreamHelper. A side that is still null is
                // passed on as null.
                ColorProfile colorMode = options.getPrimary() != null ? StreamHelper.copyStreamOptional(
                        options.getPrimary().getData(), true) : null;
                ColorProfile colorProfile = options.getSecondary() != null ? StreamHelper.copyStreamOptional(
                        options.getSecondary().getData(), true) : null;
                result = new IccColorConverter(target, colorMode, colorProfile);
                break;
            }
            case 3: {
                fillDefaults(options);
                ColorProfile colorMode = options.getPrimary() != null ? StreamHelper.copyStreamOptional(
                        options.getPrimary().getData(), true) : null;
                ColorProfile colorProfile = options.getSecondary() != null ? StreamHelper.copyStreamOptional(
                        options.getSecondary().getData(), true) : null;
                result = new CmykIccConverter(target, colorMode, colorProfile);
                break;
            }
            case 4: {
                result = new RgbConverter(target);
                break;
            }
            default: {
                throw new ArgumentOutOfRangeException();
            }
        }
        return result;
    }

    /**
     * Changes the caller's options in place. A null primary gets the sRGB profile through
     * setColorMode, and a null secondary gets the SWOP profile.
     */
    private static void fillDefaults(ImageOptions options) {
        if (options.getPrimary() == null) {
            options.setColorMode(ColorProfiles.getSrgbProfile());
        }

        if (options.getSecondary() == null) {
            options.setSecondary(ColorProfiles.getSwopProfile());
        }
    }

    public void setTarget(BufferRenderer target) {
        this.target = target;
    }

    /**
     * Needed before a different image goes through the same converter, because paint and writeTo
     * otherwise keep forwarding the earlier result.
     */
    public void clearCache() {
        cache = null;
    }
}
