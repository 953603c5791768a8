package com.aspose.nodejs.barcode.internal.colorspace;

import java.awt.color.ColorSpace;

/**
 * The device CMYK colour space of CMYK and YCCK bitmaps, with the plain conversions: R = (1 - C)
 * (1 - K) and the like, and back K = 1 - max(R, G, B), C = (1 - R - K) / (1 - K) and the like.
 * CIE XYZ goes through sRGB.
 */
public final class CmykColorSpace extends ColorSpace {
    private static final long serialVersionUID = 1L;
    private static final CmykColorSpace INSTANCE = new CmykColorSpace();

    private CmykColorSpace() {
        super(ColorSpace.TYPE_CMYK, 4);
    }

    public static CmykColorSpace getInstance() {
        return INSTANCE;
    }

    @Override
    public float[] toRGB(float[] colorvalue) {
        float k = 1 - colorvalue[3];
        return new float[]{(1 - colorvalue[0]) * k, (1 - colorvalue[1]) * k, (1 - colorvalue[2]) * k};
    }

    @Override
    public float[] fromRGB(float[] rgbvalue) {
        float k = 1 - Math.max(rgbvalue[0], Math.max(rgbvalue[1], rgbvalue[2]));
        if (k >= 1) {
            return new float[]{0, 0, 0, 1};
        }
        return new float[]{
                (1 - rgbvalue[0] - k) / (1 - k),
                (1 - rgbvalue[1] - k) / (1 - k),
                (1 - rgbvalue[2] - k) / (1 - k),
                k};
    }

    @Override
    public float[] toCIEXYZ(float[] colorvalue) {
        return ColorSpace.getInstance(ColorSpace.CS_sRGB).toCIEXYZ(toRGB(colorvalue));
    }

    @Override
    public float[] fromCIEXYZ(float[] colorvalue) {
        return fromRGB(ColorSpace.getInstance(ColorSpace.CS_sRGB).fromCIEXYZ(colorvalue));
    }
}
