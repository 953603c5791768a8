package com.aspose.nodejs.barcode.internal.jc;

import java.awt.color.ColorSpace;

/**
 * The CMYK colour space of 32bpp CMYK images: four components from 0 to 1, converted to RGB as
 * R = (1 - C)(1 - K), G = (1 - M)(1 - K), B = (1 - Y)(1 - K).
 */
public class CustomColorSpace extends ColorSpace {

    private static final long serialVersionUID = 1L;
    private static final ColorSpace SRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    public CustomColorSpace() {
        super(ColorSpace.TYPE_CMYK, 4);
    }

    @Override
    public float[] toRGB(float[] cmyk) {
        float k = 1 - cmyk[3];
        return new float[]{(1 - cmyk[0]) * k, (1 - cmyk[1]) * k, (1 - cmyk[2]) * k};
    }

    @Override
    public float[] fromRGB(float[] rgb) {
        float k = 1 - Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        if (k >= 1) {
            return new float[]{0, 0, 0, 1};
        }
        float d = 1 - k;
        return new float[]{(1 - rgb[0] - k) / d, (1 - rgb[1] - k) / d, (1 - rgb[2] - k) / d, k};
    }

    @Override
    public float[] toCIEXYZ(float[] cmyk) {
        return SRGB.toCIEXYZ(toRGB(cmyk));
    }

    @Override
    public float[] fromCIEXYZ(float[] xyz) {
        return fromRGB(SRGB.fromCIEXYZ(xyz));
    }
}
