/*
 * Converts pixels between color spaces through one ColorPipeline. The constructor loads a CMYK
 * profile and then an RGB profile into it, each read from its OffsetStream's base stream, and
 * falls back to a default profile when a load throws ColorProfileException. convertLine normalizes
 * each source pixel's channel bytes to doubles from 0 to 1, runs them through the pipeline and
 * scales the results back to bytes. convertPixel offers the same transform memoized in cache, with
 * ColorKey comparing channel arrays by exact bit pattern.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class IccColorConverter extends PixelLineConverter {
    /**
     * Maps a copy of the source channel values to a copy of their transformed result, so later
     * changes to the caller's arrays cannot alter stored entries.
     */
    private ActiveSet<ColorKey, double[]> cache = new ActiveSet<ColorKey, double[]>();
    /**
     * Receives both profiles in the constructor and performs every per-pixel transform.
     */
    protected ColorPipeline transform;

    public IccColorConverter(int width, int height,
                             int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
                             PixelFormat destFormat, int destLineSize,
                             OffsetStream cmykStream, OffsetStream rgbStream
    ) {
        super(width, height, srcLineSize, srcFormat,
                srcCodec.copy(), destFormat, destLineSize);
        this.transform = new ColorPipeline();
        try
        {
            // getBaseStream() is passed rather than the OffsetStream itself. Only
            // ColorProfileException is caught, so other exceptions, including a
            // NullPointerException from a null stream, propagate out of the constructor.
            transform.loadFromStream(cmykStream.getBaseStream());
        }
        catch (ColorProfileException cmykEx)
        {
            // setting default CMYK profile in case of wrong profile
            transform.loadFromStream(IccProfileHelper.getDefaultCmykProfile().getSource());
       }

        try
        {
            // Loaded after the CMYK profile. A ColorProfileException here swaps in the default RGB
            // profile and leaves the earlier CMYK load in place.
            transform.loadFromStream(rgbStream.getBaseStream());
        }
        catch (ColorProfileException rgbEx)
        {
            // setting default RGB profile in case of wrong profile
            transform.loadFromStream(IccProfileHelper.getDefaultRGBProfile().getSource());
       }
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset,
            int width, int height,
            byte[] dest, int destOffset, int destStride
    ) {
        // The two channel counts set how many bytes each pixel consumes and produces; each channel
        // is read as one byte, and srcBitOffset is not read.
        int sourceChannels = srcFormat.getChannelCount();
        int destinationChannels = destFormat.getChannelCount();
        for (int line = 0; line < height; line++) {
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int destIndex = currentDestLine;
            // Both arrays are reused for every pixel of the row; sourceValues is fully overwritten
            // before each transform call.
            double[] sourceValues = new double[sourceChannels];
            double[] destValues = new double[destinationChannels];
            int sourceIndex = currentSourceLine;

            for (int x = 0; x < width; x++) {
                for (int channel = 0; channel < sourceChannels; channel++) {
                    // Masking with 0xff reads the byte as unsigned, so byte -1 becomes 255 and
                    // then 1.0.
                    sourceValues[channel] = ((double)(src[sourceIndex++] & 0xff)) / 255.0;
                }

                transform.transform(sourceValues, destValues);
                for (int channel = 0; channel < destinationChannels; channel++) {
                    // The cast truncates toward zero, so 0.5 gives 127.5 and then byte 127.
                    dest[destIndex++] = (byte) (destValues[channel] * 255.0);
                }
            }
        }
    }

    /**
     * On a hit, the stored array is copied into dest, so dest must be at least as long. On a miss,
     * the pipeline fills dest and a copy is stored under a key built from a copy of source.
     */
    private void convertPixel(double[] source, double[] dest) {
        ColorKey key = new ColorKey(source);
        double[][] value = new double[1][];
        // tryGetValue reports the found array through the one-element holder, since Java has no
        // out parameters.
        boolean containsKey = cache.tryGetValue(key, value);
        if (containsKey) {
            // copy cached
            System.arraycopy(value[0], 0, dest, 0, value[0].length);
        } else {
            this.transform.transform(source, dest);
            this.cache.put(key, ArrayUtil.copyArray(dest));
        }
    }

    /**
     * Hash key over a copied channel array, so the caller can keep reusing its own buffer.
     */
    static class ColorKey {
        private double[] values;

        public ColorKey(double[] v) {
            values = ArrayUtil.copyArray(v);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            // Requires the exact same runtime type, so an instance of a subclass never equals a
            // ColorKey.
            if (obj == null || TypeUtils.getTypeOf(this) != TypeUtils.getTypeOf(obj)) {
                return false;
            }

            ColorKey other = (ColorKey) obj;
            return equalValues(values, other.values);
        }

        @Override
        public int hashCode() {
            return hashValues(values);
        }

        public static int hashValues(double[] v) {
            if (v == null) {
                return 0;
            }

            int prime = 31;
            int result = 1;
            for (int i = 0; i < v.length; i++) {
                // Each value's 64 bits are folded to 32 by XOR-ing the value with itself shifted
                // right 32, then mixed in with multiplier 31; a null array hashes to 0.
                long temp = ByteConverter.doubleToLongBits(v[i]);
                result = prime * result + (int) (temp ^ (temp >> 32));
            }

            return result;
        }

        public static boolean equalValues(double[] a, double[] b) {
            if (a == b) {
                return true;
            }

            if (a == null || b == null) {
                return false;
            }

            if (a.length != b.length) {
                return false;
            }

            for (int i = 0; i < a.length; i++) {
                // Compares the same ByteConverter bit patterns that hashValues hashes, so keys
                // that are equal here also get equal hashes.
                if (ByteConverter.doubleToLongBits(a[i]) != ByteConverter.doubleToLongBits(b[i])) {
                    return false;
                }
            }

            return true;
        }
    }
}
