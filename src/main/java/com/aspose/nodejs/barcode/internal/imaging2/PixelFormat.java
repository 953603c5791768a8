/*
 * Describes a pixel layout as a list of per-channel bit widths, an int mode and a name, with
 * shared instances for common 8-bit layouts and of* factories for other depths. The constructor
 * sums the widths into bitsPerPixel and builds a description from the name followed by the
 * comma-separated widths. That description alone drives equals, hashCode, isEqual and toString.
 * Mode plays no part in equality, so two formats match only when their names and widths match
 * exactly, compared ordinally and so case-sensitively.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PixelFormat
{
    /**
     * Mode 1 is used for the BGR-style layouts here, including the 16-bit and indexed ones, and
     * the ofBgra and ofBgr factories use it too.
     */
    private static final PixelFormat Rgb32Bpp = new PixelFormat(new int[] { 8, 8, 8, 8 }, 1, "Rgb32Bpp");

    public static PixelFormat getRgb32Bpp()
    {
        return Rgb32Bpp;
    }

    private static final PixelFormat Cmyk = new PixelFormat(new int[] { 8, 8, 8, 8 }, 4, "CMYK");

    public static PixelFormat getCmyk()
    {
        return Cmyk;
    }

    /**
     * Unlike the other getters this returns a fresh instance on each call; with five 8-bit
     * channels its description differs from getCmyk, so the two are not equal.
     */
    public static PixelFormat getCmyk5()
    {
        return new PixelFormat(new int[] { 8, 8, 8, 8, 8 }, 4, "CMYK");
    }

    private static final PixelFormat Rgb24Bpp = new PixelFormat(new int[] { 8, 8, 8 }, 1, "Rgb24Bpp");

    public static PixelFormat getRgb24Bpp()
    {
        return Rgb24Bpp;
    }

    private static final PixelFormat Rgb16Bpp555 = new PixelFormat(new int[] { 5, 5, 5, 1 }, 1, "Rgb16Bpp555");

    public static PixelFormat getRgb16Bpp555()
    {
        return Rgb16Bpp555;
    }

    private static final PixelFormat Rgb16Bpp565 = new PixelFormat(new int[] { 5, 6, 5 }, 1, "Rgb16Bpp565");

    public static PixelFormat getRgb16Bpp565()
    {
        return Rgb16Bpp565;
    }

    private static final PixelFormat RgbIndexed8Bpp = new PixelFormat(new int[] { 8 }, 1, "RgbIndexed8Bpp");

    public static PixelFormat getRgbIndexed8Bpp()
    {
        return RgbIndexed8Bpp;
    }

    private static final PixelFormat RgbIndexed4Bpp = new PixelFormat(new int[] { 4 }, 1, "RgbIndexed4Bpp");

    public static PixelFormat getRgbIndexed4Bpp()
    {
        return RgbIndexed4Bpp;
    }

    private static final PixelFormat RgbIndexed2Bpp = new PixelFormat(new int[] { 2 }, 1, "RgbIndexed2Bpp");

    public static PixelFormat getRgbIndexed2Bpp()
    {
        return RgbIndexed2Bpp;
    }

    private static final PixelFormat RgbIndexed1Bpp = new PixelFormat(new int[] { 1 }, 1, "RgbIndexed1Bpp");

    public static PixelFormat getRgbIndexed1Bpp()
    {
        return RgbIndexed1Bpp;
    }

    private static final PixelFormat YCbCr = new PixelFormat(new int[] { 8, 8, 8 }, 3, "YCbCr");

    public static PixelFormat getYCbCr()
    {
        return YCbCr;
    }

    private static final PixelFormat Grayscale = new PixelFormat(new int[] { 8 }, 0, "Grayscale");

    public static PixelFormat getGrayscale()
    {
        return Grayscale;
    }

    private static final PixelFormat Ycck = new PixelFormat(new int[] { 8, 8, 8, 8 }, 5, "YCCK");

    public static PixelFormat getYcck()
    {
        return Ycck;
    }

    private static final PixelFormat Rgba32Bpp = new PixelFormat(new int[] { 8, 8, 8, 8 }, 2, "RGBA32Bpp");

    public static PixelFormat getRgba32Bpp()
    {
        return Rgba32Bpp;
    }

    /**
     * Named RGB24Bpp, so it is not equal to Rgb24Bpp, whose name differs only in letter case.
     */
    private static final PixelFormat Rgb24BppStd = new PixelFormat(new int[] { 8, 8, 8 }, 2, "RGB24Bpp");

    public static PixelFormat getRgb24BppStd()
    {
        return Rgb24BppStd;
    }

    private static final PixelFormat GrayscaleAlpha16Bpp = new PixelFormat(new int[] { 8, 8 }, 0, "GrayscaleAlpha16Bpp");

    public static PixelFormat getGrayscaleAlpha16Bpp()
    {
        return GrayscaleAlpha16Bpp;
    }

    /**
     * The constructor keeps the caller's array rather than a copy, so changing that array
     * afterwards changes the widths but not bitsPerPixel or the description.
     */
    private final int[] channelBits;
    private final int mode;
    private int bitsPerPixel;
    private final String baseName;
    private String description;

    public PixelFormat(int[] bits, int mode, String name)
    {
        channelBits = bits;
        this.mode  = mode;
        baseName = name;

        // Example: widths 5,6,5 with name Rgb16Bpp565 give bitsPerPixel 16 and the description
        // "Rgb16Bpp565, used channels: 5,6,5".
        this.bitsPerPixel = 0;
        description = StringUtil.concatAll(new String[] { name, ", used channels: " });
        for (int i = 0; i < bits.length; ++i)
        {
            this.bitsPerPixel += bits[i];
            description = StringUtil.concatInt(description, bits[i]);
            // The comma is added only between widths, so no separator follows the last one.
            if (i < bits.length - 1)
            {
                description = StringUtil.concatChar(description, ',');
            }
        }
    }

    public final int getMode()
    {
        return mode;
    }

    public final int getBitsPerPixel()
    {
        return bitsPerPixel;
    }

    public final int getChannelCount()
    {
        return channelBits.length;
    }

    /**
     * Returns a copy so callers cannot alter the widths held by this format.
     */
    public final int[] getChannelBits()
    {
        final int[] copy = new int[channelBits.length];
        System.arraycopy(channelBits, 0, copy, 0, channelBits.length);
        return copy;
    }

    public final String getName()
    {
        return baseName;
    }

    /**
     * Depth 8 returns the shared instance; any other depth builds a new one on each call, which
     * still equals another built with the same depth because equality goes by description.
     */
    public static PixelFormat ofGrayscale(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return Grayscale;
        }

        return new PixelFormat(new int[] { bitDepth }, 0, "Grayscale");
    }

    public static PixelFormat ofGrayscaleAlpha(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return GrayscaleAlpha16Bpp;
        }

        return new PixelFormat(new int[] { bitDepth, bitDepth }, 0, "GrayscaleAlpha");
    }

    /**
     * Depth 8 yields the shared format named RGB24Bpp, whose description differs from those built
     * for other depths under the name RGB; for example ofRgb(16) gives "RGB, used channels:
     * 16,16,16" and 48 bits per pixel.
     */
    public static PixelFormat ofRgb(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return Rgb24BppStd;
        }

        return new PixelFormat(new int[] { bitDepth, bitDepth, bitDepth }, 2, "RGB");
    }

    public static PixelFormat ofRgba(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return Rgba32Bpp;
        }

        return new PixelFormat(new int[] { bitDepth, bitDepth, bitDepth, bitDepth }, 2, "RGBA");
    }

    public static PixelFormat ofBgra(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return Rgb32Bpp;
        }

        return new PixelFormat(new int[] { bitDepth, bitDepth, bitDepth, bitDepth }, 1, "BGRA");
    }

    public static PixelFormat ofBgr(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return Rgb24Bpp;
        }

        return new PixelFormat(new int[] { bitDepth, bitDepth, bitDepth }, 1, "BGR");
    }

    public static PixelFormat ofYCbCr(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return YCbCr;
        }

        return new PixelFormat(new int[] { bitDepth, bitDepth, bitDepth }, 3, "YCbCr");
    }

    public static PixelFormat ofCmyk(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return Cmyk;
        }

        return new PixelFormat(new int[] { bitDepth, bitDepth, bitDepth, bitDepth }, 4, "CMYK");
    }

    public static PixelFormat ofYcck(int bitDepth)
    {
        if (bitDepth == 8)
        {
            return Ycck;
        }

        return new PixelFormat(new int[] { bitDepth, bitDepth, bitDepth, bitDepth }, 5, "YCCK");
    }

    public static boolean isNotEqual(PixelFormat obj1, PixelFormat obj2)
    {
        return !isEqual(obj1, obj2);
    }

    /**
     * Two nulls are equal and a null against a non-null is not; otherwise the descriptions are
     * compared.
     */
    public static boolean isEqual(PixelFormat obj1, PixelFormat obj2)
    {
        boolean result;
        if (!TypeUtils.areSame(obj1, null) && !TypeUtils.areSame(obj2, null))
        {
            result = StringUtil.equalsOrdinal(obj1.description, obj2.description);
        }
        else
        {
            result = TypeUtils.areSame(obj1, null) && TypeUtils.areSame(obj2, null);
        }
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        // Anything that is not a PixelFormat compares unequal.
        if (TypeUtil.isInstanceOf(obj, PixelFormat.class))
        {
            result = StringUtil.equalsOrdinal(((PixelFormat)obj).description, this.description);
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same description that equals compares, so equal formats give equal hash
        // codes.
        return description.hashCode();
    }

    @Override
    public String toString()
    {
        return description;
    }
}
