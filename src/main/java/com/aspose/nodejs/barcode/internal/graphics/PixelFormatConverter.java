/*
 * Packs 32-bit ARGB colors into 16-bit 1555, 555 and 565 layouts and unpacks them, and lists
 * per-channel bit masks for each pixel format. Packing keeps the top bits of each channel.
 * Unpacking widens each field to 8 bits by copying its top bits into the low bits, so a full-scale
 * field returns to 255 and zero stays 0.
 */
package com.aspose.nodejs.barcode.internal.graphics;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;

public class PixelFormatConverter {
    // Converts a 32-bit argb color to 1555
    public static int toArgb1555(int color) {
        // Alpha's top bit moves to bit 15 and each color keeps its top 5 bits, while the masks
        // also clear sign bits brought in by >>. For 0xFF336699 this gives 0x8000 | 6 << 10 | 12
        // << 5 | 19 = 0x9993.
        return ((color >> 16) & 0x00008000) |
                ((color >> 9) & 0x00007C00) |
                ((color >> 6) & 0x000003E0) |
                ((color >> 3) & 0x0000001F);
    }

    // Converts a 1555 color to 32-bit argb
    public static int fromArgb1555(int color) {
        int red = (color >> 10) & 0x0000001F;
        // Example: 0x9993 gives red 6 → 49, green 12 → 99, blue 19 → 156 and alpha 255, i.e.
        // 0xFF31639C; alpha is either fully opaque or fully clear.
        red = (red << 3) | (red >> 2);
        int green = (color >> 5) & 0x0000001F;
        green = (green << 3) | (green >> 2);
        int blue = color & 0x0000001F;
        blue = (blue << 3) | (blue >> 2);
        int alpha = ((color >> 15) & 0x0001) == 1 ? 255 : 0;

        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    // Converts a 32-bit color to 555
    public static int toRgb555(int color) {
        return ((color >> 9) & 0x00007C00) |
                ((color >> 6) & 0x000003E0) |
                ((color >> 3) & 0x0000001F);
    }

    // Converts a 555 color to 32-bit argb
    public static int fromRgb555(int color) {
        int red = (color >> 10) & 0x0000001F;
        red = (red << 3) | (red >> 2);
        int green = (color >> 5) & 0x0000001F;
        green = (green << 3) | (green >> 2);
        int blue = color & 0x0000001F;
        blue = (blue << 3) | (blue >> 2);

        // The 555 layout has no alpha field, so the result is always opaque.
        return 255 << 24 | red << 16 | green << 8 | blue;
    }

    // Converts a 32-bit color to 565
    public static int toRgb565(int color) {
        // Green keeps 6 bits here, moving bits 15 to 10 of the color into bits 10 to 5.
        return ((color >> 8) & 0x0000F800) |
                ((color >> 5) & 0x000007E0) |
                ((color >> 3) & 0x0000001F);
    }

    // Converts a 565 color to 32-bit argb
    public static int fromRgb565(int color) {
        int red = (color >> 11) & 0x0000001F;
        red = (red << 3) | (red >> 2);
        int green = (color >> 5) & 0x0000003F;
        // Six-bit green is shifted by 2 and refilled with its top 2 bits, so 63 becomes 255.
        green = (green << 2) | (green >> 4);
        int blue = color & 0x0000001F;
        blue = (blue << 3) | (blue >> 2);

        return 255 << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Masks come in red, green, blue, alpha order and match the packing above; 31744, 992, 31 and
     * 32768 are 0x7C00, 0x3E0, 0x1F and 0x8000 for 1555. Single-channel formats return one mask,
     * and unknown formats get the 32-bit masks, where -16777216 is 0xFF000000.
     */
    public static int[] getChannelMasks(int pixelFormat) {
        switch (pixelFormat) {
            case PixelFormat.Format1bppIndexed:
                return new int[]{1};
            case PixelFormat.Format4bppIndexed:
                return new int[]{15};
            case PixelFormat.Format8bppIndexed:
                return new int[]{255};
            case PixelFormat.Format16bppArgb1555:
                return new int[]{31744, 992, 31, 32768};
            case PixelFormat.Format16bppGrayScale:
                return new int[]{65535};
            case PixelFormat.Format16bppRgb555:
                return new int[]{31744, 992, 31};
            case PixelFormat.Format16bppRgb565:
                return new int[]{63488, 2016, 31};
            case PixelFormat.Format24bppRgb:
                return new int[]{16711680, 65280, 255};
            case PixelFormat.Format32bppArgb:
            case PixelFormat.Format32bppRgb:
            case PixelFormat.Format32bppPArgb:
                return new int[]{16711680, 65280, 255, -16777216};
            default:
                return new int[]{16711680, 65280, 255, -16777216};
        }
    }
}
