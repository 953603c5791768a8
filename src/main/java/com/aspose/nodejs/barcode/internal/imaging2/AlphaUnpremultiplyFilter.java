/*
 * Wraps another LineRenderer and converts the pixels it paints from premultiplied to straight
 * alpha. paint lets the inner renderer fill the shared source array, passing it copies of the
 * bounds and points, then rewrites in place each pixel that is not fully opaque. Each colour
 * channel is divided back out by alpha with rounding and clamped to 255, and fully transparent
 * pixels get zero colour.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;

class AlphaUnpremultiplyFilter implements LineRenderer
{
    private final LineRenderer inner;

    AlphaUnpremultiplyFilter(LineRenderer inner)
    {
        this.inner = inner;
    }

    @Override
    public final void paint(Rect bounds, int[] source, Point2 startPoint, Point2 endPoint)
    {
        long opaqueAlpha = 4278190080L;
        inner.paint(bounds.copy(), source, startPoint.copy(), endPoint.copy());
        for (int i = 0; i < source.length; i++)
        {
            // Masking with 0xff000000 keeps only the alpha byte, so already opaque pixels are left
            // untouched.
            if ((source[i] & 0xff000000L & 0xFFFFFFFFL) != 0xff000000L)
                source[i] = unpremultiply(source[i]);
        }
    }

    public static int unpremultiply(int argb)
    {
        int alpha = (int)((argb & 0xFFFFFFFFL) >> 24);
        int red = (int)((argb & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL & 0xFFL);
        int green = (int)((argb & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL & 0xFFL);
        int blue = argb & 0xFF;

        // Example: 0x80404040 has alpha 128 and channel 64, giving (64*255+64)/128 = 128, so the
        // result is 0x80808080.
        if (alpha != 255)
        {
            red = unscaleChannel(red, alpha);
            green = unscaleChannel(green, alpha);
            blue = unscaleChannel(blue, alpha);
        }

        return (int)((alpha & 0xFFFFFFFFL) << 24) | (int)((red & 0xFFFFFFFFL) << 16)
                | (int)((green & 0xFFFFFFFFL) << 8) | (int)(blue & 0xFFFFFFFFL);
    }

    public static int scaleChannel(int value, int ratioNumerator)
    {
        // rounded approximation of value * ratioNumerator / 255
        int scaled = value * ratioNumerator + 128;
        // Addition binds tighter than the shift, so this is (scaled + scaled/256) / 256; value 255
        // with ratio 128 gives 32768, then 32896 >> 8 = 128.
        return scaled + (scaled >> 8) >> 8;
    }

    private static int unscaleChannel(int value, int alpha)
    {
        // rounded value * 255 / alpha, with alpha 0 giving 0
        return alpha == 0 ? 0 : Math.min(255, (value * 255 + alpha / 2) / alpha);
    }
}
