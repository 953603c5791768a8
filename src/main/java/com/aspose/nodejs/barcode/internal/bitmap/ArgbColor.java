/*
 * Holds a colour as one packed 32-bit ARGB int, alpha in the top byte and blue in the lowest, and
 * reads or writes each channel by shifting and masking that int. The constructors and the static
 * packers build the same layout from bytes or ints, keeping only the low eight bits of each part,
 * and the three-part forms set alpha to 255. Equality, hashing, copying and conversion to Color2
 * all rest on the argb field alone.
 */
package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class ArgbColor extends AnnotatedBase
{
    public static ArgbColor white()
    {
        return new ArgbColor(0xFFFFFFFF);
    }

    public static ArgbColor black()
    {
        return new ArgbColor(0xFF000000);
    }

    public static ArgbColor transparent()
    {
        return new ArgbColor(0x00FFFFFF);
    }

    public final com.aspose.nodejs.barcode.internal.drawing2.Color2 getColor()
    {
        return com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(argb);
    }

    public final void setColor(com.aspose.nodejs.barcode.internal.drawing2.Color2 value)
    {
        argb = value.toArgb();
    }

    /**
     * Channel getters return signed bytes: an alpha of 255 reads as -1, so mask with 0xFF to get
     * 0..255.
     */
    public final byte getA()
    {
        return (byte)(argb >> 24);
    }

    public final void setA(byte value)
    {
        argb = argb & 0x00FFFFFF | (value & 0xFF & 0xFF) << 24;
    }

    public final byte getR()
    {
        return (byte)(argb >> 16);
    }

    /**
     * XOR with the masked bits clears just this channel before the new byte is ORed in: setR of
     * 0x12 on 0xFF345678 gives 0xFF005678, then 0xFF125678.
     */
    public final void setR(byte value)
    {
        argb = (argb & 0x00FF0000) ^ argb | (value & 0xFF & 0xFF) << 16;
    }

    public final byte getG()
    {
        return (byte)(argb >> 8);
    }

    public final void setG(byte value)
    {
        argb = (argb & 0x0000FF00) ^ argb | (value & 0xFF & 0xFF) << 8;
    }

    public final byte getB()
    {
        return (byte)argb;
    }

    public final void setB(byte value)
    {
        argb = (argb & 0x000000FF) ^ argb | value & 0xFF & 0xFF;
    }

    // Grey level of the colour blended over white by its alpha
    public final byte getGray()
    {
        // Opaque black gives 0 and any fully transparent colour gives 255; half-transparent red
        // 0x80FF0000 averages to 85, so 255 - (170 * 128 / 255) = 255 - 85 = 170.
        return (byte)(255 - (((255 - ((argb >> 16 & 0xFF) + (argb >> 8 & 0xFF) + (argb & 0xFF))  / 3) * (argb >> 24 & 0xFF)) / 255));
    }

    public static int rgb(int r, int g, int b)
    {
        return 0xFF000000 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
    }

    public static int argb(int a, int r, int g, int b)
    {
        return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
    }

    public static int rgbBytes(byte r, byte g, byte b)
    {
        return 0xFF000000 | (r & 255 & 0xFF) << 16 | (g & 255 & 0xFF) << 8 | b & 255 & 0xFF;
    }

    public static int argbBytes(byte a, byte r, byte g, byte b)
    {
        return (a & 255 & 0xFF) << 24 | (r & 255 & 0xFF) << 16 | (g & 255 & 0xFF) << 8 | b & 255 & 0xFF;
    }

    /**
     * The only state. It is public and mutable, so changing it alters equals and hashCode for an
     * object already stored in a hash-based collection.
     */
    public int argb;

    public ArgbColor()
    {
    }

    public ArgbColor(int argb)
    {
        this.argb = argb;
    }

    public ArgbColor(byte a, byte r, byte g, byte b)
    {
        // Masking each byte with 0xFF turns signed bytes into 0..255 before shifting, so a byte of
        // -1 packs as 0xFF and not as a run of sign bits.
        this.argb = (a & 255 & 0xFF) << 24 | (r & 255 & 0xFF) << 16 | (g & 255 & 0xFF) << 8 | b & 255 & 0xFF;
    }

    public ArgbColor(byte r, byte g, byte b)
    {
        this.argb = 0xFF000000 | (r & 255 & 0xFF) << 16 | (g & 255 & 0xFF) << 8 | b & 255 & 0xFF;
    }

    /**
     * Int parts wrap to their low byte: an alpha of 300 is stored as 44.
     */
    public ArgbColor(int a, int r, int g, int b)
    {
        this.argb = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
    }

    public ArgbColor(int r, int g, int b)
    {
        this.argb = 0xFF000000 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
    }

    public ArgbColor(com.aspose.nodejs.barcode.internal.drawing2.Color2 color)
    {
        this.argb = color.toArgb();
    }

    @Override
    public int hashCode()
    {
        return com.aspose.nodejs.barcode.internal.math.IntFormatter.hash(argb);
    }

    public void copyTo(ArgbColor target)
    {
        target.argb = argb;
    }

    public ArgbColor copy()
    {
        ArgbColor res = new ArgbColor();
        this.copyTo(res);
        return res;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    /**
     * c1 must not be null; a null c2 gives false, because equals tests instanceof first.
     */
    public static boolean equalColors(ArgbColor c1, ArgbColor c2)
    {
        return c1.equals(c2);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ArgbColor)
        {
            ArgbColor rd = (ArgbColor)obj;
            return this.argb == rd.argb;
        }
        return false;
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }
    
    @Override
    public void CloneTo(Object target)
    {
        // target must be an ArgbColor, or the cast throws.
        this.copyTo((ArgbColor)target);
    }

}
