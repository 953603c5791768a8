/*
 * Applies in-place adjustments to tiles of packed ARGB ints and computes an Otsu threshold over
 * their luminance. Each adjustment unpacks red, green and blue with shifts and masks, changes them
 * and repacks them, always keeping the alpha byte as it was. Gamma precomputes one 256-entry
 * lookup table per channel. Brightness and contrast first clamp their argument, then clamp each
 * resulting channel to 0..255. The methods share no state, so they can run in any order on the
 * same tile.
 */
package com.aspose.nodejs.barcode.internal.imagecache;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 Image adjustments.
*/
public class ImageAdjustments {

    /**
     Applies gamma correction to provided tile.
     @param tile The tile.
     @param gammaR The gamma r.
     @param gammaG The gamma g.
     @param gammaB The gamma b.
    */
    public static void applyGamma(int[] tile, float gammaR, float gammaG, float gammaB) {
        final int ByteRange = 256;
        byte[] gmr = new byte[ByteRange];
        byte[] gmg = new byte[ByteRange];
        byte[] gmb = new byte[ByteRange];
        for(int x = 0; x < ByteRange; ++x) {
            // Each slot holds 255 * (x / 255)^(1 / gamma), rounded by adding 0.5 before the
            // integer cast and capped at 255. For example, gamma 2.0 maps x = 64 to about 128,
            // while x = 0 and x = 255 stay fixed.
            gmr[x] = TypeUtil.castToByte(Integer.valueOf(MathHelper.min(ByteRange - 1, TypeUtil.castToInt32(255.0 * MathHelper.pow((x / 255.0), 1.0 / gammaR) + 0.5, 14))), 9);
            gmg[x] = TypeUtil.castToByte(Integer.valueOf(MathHelper.min(ByteRange - 1, TypeUtil.castToInt32(255.0 * MathHelper.pow((x / 255.0), 1.0 / gammaG) + 0.5, 14))), 9);
            gmb[x] = TypeUtil.castToByte(Integer.valueOf(MathHelper.min(ByteRange - 1, TypeUtil.castToInt32(255.0 * MathHelper.pow((x / 255.0), 1.0 / gammaB) + 0.5, 14))), 9);
        }
        // Alpha is carried over as is, and each colour channel is replaced by its table entry,
        // indexed with a masked 0..255 value.
        for(int i = 0; i < tile.length; ++i) {
            int packedARGBData = tile[i];
            tile[i] = (((packedARGBData >> 24) & 0xFF) << 24) | (TypeUtil.castToInt32(gmr[(packedARGBData >> 16) & 0xFF], 6) << 16) | (TypeUtil.castToInt32(gmg[(packedARGBData >> 8) & 0xFF], 6) << 8) | (TypeUtil.castToInt32(gmb[packedARGBData & 0xFF], 6));
        }
    }

    /**
     Adjusts brightness.
     @param tile The tile.
     @param brightnessValue The brightness value.
    */
    public static void adjustBrightness(int[] tile, int brightnessValue) {
        if(brightnessValue < -255) {
            brightnessValue = -255;
        }
        if(brightnessValue > 255) {
            brightnessValue = 255;
        }
        for(int i = 0; i < tile.length; i++) {
            int packedARGBData = tile[i];
            int a = (packedARGBData >> 24) & 0xFF;
            int r = (packedARGBData >> 16) & 0xFF;
            int g = (packedARGBData >> 8) & 0xFF;
            int b = packedARGBData & 0xFF;
            // Every channel gets the same offset and is then clamped, so brightness 20 turns a red
            // of 250 into 255, and brightness -20 turns a red of 10 into 0.
            if((r += brightnessValue) < 0) {
                r = 0;
            }
            if(r > 255) {
                r = 255;
            }
            if((g += brightnessValue) < 0) {
                g = 0;
            }
            if(g > 255) {
                g = 255;
            }
            if((b += brightnessValue) < 0) {
                b = 0;
            }
            if(b > 255) {
                b = 255;
            }
            tile[i] = ((a << 24) | (r << 16) | (g << 8) | b);
        }
    }

    /**
     Adjusts the contrast.
     @param tile The tile.
     @param contrastValue The contrast value.
    */
    public static void adjustContrast(int[] tile, float contrastValue) {
        if(contrastValue < -100) {
            contrastValue = -100;
        }
        if(contrastValue > 100) {
            contrastValue = 100;
        }
        // The clamped value becomes a squared scale factor about mid-gray. 50 gives (150 / 100)^2
        // = 2.25, 0 gives 1 (no change), and -100 gives 0, which pulls every channel to 127.5.
        contrastValue = (100.0f + contrastValue) / 100.0f;
        contrastValue *= contrastValue;
        for(int i = 0; i < tile.length; i++) {
            int packedARGBData = tile[i];
            int a = (packedARGBData >> 24) & 0xFF;
            int r = (packedARGBData >> 16) & 0xFF;
            int g = (packedARGBData >> 8) & 0xFF;
            int b = packedARGBData & 0xFF;
            float dR = r / 255.0f;
            float dG = g / 255.0f;
            float dB = b / 255.0f;
            // With factor 2.25, a red of 200 gives ((0.784 - 0.5) * 2.25 + 0.5) * 255 ≈ 290.6,
            // which the clamp below caps at 255.
            dR = (((dR - 0.5f) * contrastValue) + 0.5f) * 255.0f;
            dG = (((dG - 0.5f) * contrastValue) + 0.5f) * 255.0f;
            dB = (((dB - 0.5f) * contrastValue) + 0.5f) * 255.0f;
            if(dR < 0) {
                dR = 0;
            }
            if(dR > 255) {
                dR = 255;
            }
            if(dG < 0) {
                dG = 0;
            }
            if(dG > 255) {
                dG = 255;
            }
            if(dB < 0) {
                dB = 0;
            }
            if(dB > 255) {
                dB = 255;
            }
            tile[i] = ((a << 24) | (TypeUtil.castToInt32(TypeUtil.castToByte(Float.valueOf(dR), 13), 6) << 16) | (TypeUtil.castToInt32(TypeUtil.castToByte(Float.valueOf(dG), 13), 6) << 8) | (TypeUtil.castToInt32(TypeUtil.castToByte(Float.valueOf(dB), 13), 6)));
        }
    }

    /**
     Otsu threshold.
     @param pixels The pixels.
     @return Otsu threshold value.
    */
    public static byte otsuThreshold(int[] pixels) {
        int w = 256;
        int[] histogram = new int[w];
        // Alpha is ignored. The three luminance weights sum to 1, so even a white pixel lands in
        // bin 255 and the index stays in range.
        for(int pixel : pixels) {
            histogram[TypeUtil.castToInt32(0.2126 * ((pixel >> 16) & 0xFF) + 0.7152 * ((pixel >> 8) & 0xFF) + 0.0722 * (pixel & 0xFF), 14)]++;
        }
        int pixelCount = pixels.length;
        float wholeValue = 0;
        for(int i = 0; i < w; i++) {
            wholeValue += i * histogram[i];
        }
        float sumB = 0;
        int wB = 0;
        int wF;
        float maxVariance = 0;
        int threshold = 0;
        // Each candidate i splits the histogram into background 0..i and foreground above i. wB
        // and sumB accumulate the background count and intensity sum, and the split with the
        // largest wB * wF * (mB - mF)^2 wins, with ties keeping the lower i.
        for(int i = 0; i < w; ++i) {
            wB += histogram[i];
            // Leading empty bins have no background mean and are skipped. Once every pixel is
            // background there is no foreground, so the scan stops, which means an empty array or
            // a single gray level leaves the threshold at 0.
            if(wB == 0) {
                continue;
            }
            wF = pixelCount - wB;
            if(wF == 0) {
                break;
            }
            sumB = sumB + (i * histogram[i]);
            float mB = sumB / wB;
            float mF = (wholeValue - sumB) / wF;
            float varianceBetween = TypeUtil.castToFloat(wB, 9) * wF * (mB - mF) * (mB - mF);
            if(varianceBetween > maxVariance) {
                maxVariance = varianceBetween;
                threshold = i;
            }
        }
        return TypeUtil.castToByte(Integer.valueOf(threshold), 9);
    }
}
