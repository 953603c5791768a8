/*
 * Converts pixels through an ICC color pipeline, one normalized color at a time. setProfiles must
 * be called first: it builds a ColorPipeline and loads a source profile and then a destination
 * profile into it. convertLine and convertPlanarLine throw while the pipeline is still null. Both
 * paths scale each channel byte into 0..1, pass the color through transformCached and scale the
 * result back by 255. transformCached keeps results in an ActiveSet keyed by DoubleArrayKey, so a
 * repeated color skips the pipeline.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class IccPipelineConverter extends ColorConverter {
    /**
     * This stays null until setProfiles runs, and both conversion methods check it before doing
     * any work.
     */
    private ColorPipeline pipeline;
    /**
     * Maps each input color seen so far to its pipeline output. Because the input and output
     * arrays are refilled for every pixel, the key and the stored value both go through
     * ArrayUtils.cloneDoubles instead of holding those arrays.
     */
    private final ActiveSet<DoubleArrayKey, double[]> cache = new ActiveSet<>();

    /**
     * Each call builds a new pipeline from true, cmykSource and cmykDest, and replaces the
     * previous one together with the profiles that were loaded into it.
     */
    public final void setProfiles(StreamContainer sourceStream, StreamContainer destStream, boolean cmykSource, boolean cmykDest) {
        this.pipeline = new ColorPipeline(true, cmykSource, cmykDest);
        try {
            this.pipeline.loadFromStream(sourceStream.getInnerStream());
        } catch (ColorProfileException e) {
            // Only a ColorProfileException switches to the built-in profile: SWOP for the source
            // and sRGB for the destination. Any other exception propagates.
            this.pipeline.loadFromStream(ColorProfiles.getSwopProfile().getTarget());
        }
        // The destination load starts only after the source load, or its fallback, has finished.
        try {
            this.pipeline.loadFromStream(destStream.getInnerStream());
        } catch (ColorProfileException e2) {
            this.pipeline.loadFromStream(ColorProfiles.getSrgbProfile().getTarget());
        }
    }

    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        // Calling this before setProfiles fails here with ArgumentNullException.
        if (this.pipeline == null) {
            throw new ArgumentNullException("converter");
        }
        // The palettes fix the bytes per pixel on each side. For example, with cs = 4 and cd = 3,
        // each pixel reads 4 source bytes and writes 3 destination bytes.
        int cs = this.sourcePalette.getChannelCount();
        int cd = this.destPalette.getChannelCount();
        double[] input = new double[cs];
        double[] output = new double[cd];
        int sourceOffset = sourceLineStart;
        int destOffset = destLineStart;
        for (int l = 0; l < sourceLineCount; l++) {
            int s = sourceOffset;
            int d = destOffset;
            for (int i = 0; i < sourceLen; i++) {
                for (int c = 0; c < cs; c++) {
                    // A byte of 255 becomes 1.0 and a byte of 128 becomes about 0.502.
                    input[c] = ((double) (sourceData[s] & 255)) / 255.0d;
                    s++;
                }
                transformCached(input, output);
                for (int c2 = 0; c2 < cd; c2++) {
                    // The pipeline output is scaled back by 255 before the byte conversion, so an
                    // output of 0.5 is passed on as 127.5.
                    dest[d] = TypeUtil.convertToByte(Double.valueOf(output[c2] * 255.0d), 14);
                    d++;
                }
            }
            // Source lines advance by the inherited sourceLineSize and destination lines by the
            // destLineSize argument.
            sourceOffset += this.sourceLineSize;
            destOffset += destLineSize;
        }
    }

    /**
     * Planar data holds one array per channel, with sourceData[c] being channel c. Only columns
     * from destClip.getLeft() up to, but not including, getRight() are converted, and each column
     * is read at sourceOffset + col in every plane. sourceLen and bitOffset are not read here.
     */
    @Override
    protected void convertPlanarLine(Rect destClip, byte[][] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize, int planarLineSize) {
        if (this.pipeline == null) {
            throw new ArgumentNullException("The converter is null");
        }
        int cs2 = this.sourcePalette.getChannelCount();
        int cd = this.destPalette.getChannelCount();
        double[] input = new double[cs2];
        double[] output = new double[cd];
        int sourceOffset = sourceLineStart;
        int destOffset = destLineStart;
        for (int l = 0; l < sourceLineCount; l++) {
            int d2 = destOffset;
            // The first clip column is written at destLineStart, so the destination is packed from
            // the clip's left edge while the source index still includes the column number.
            for (int col = destClip.getLeft(); col < destClip.getRight(); col++) {
                int sourceOffset2 = sourceOffset + col;
                for (int c = 0; c < cs2; c++) {
                    input[c] = ((double) (sourceData[c][sourceOffset2] & 255)) / 255.0d;
                }
                transformCached(input, output);
                for (int c2 = 0; c2 < cd; c2++) {
                    dest[d2] = TypeUtil.convertToByte(Double.valueOf(output[c2] * 255.0d), 14);
                    d2++;
                }
            }
            sourceOffset += planarLineSize;
            destOffset += destLineSize;
        }
    }

    // Results of the pipeline are cached per distinct input color.
    protected final void transformCached(double[] input, double[] output) {
        // A new key is built for every pixel, and the lookup relies on the element-wise equals and
        // hashCode of DoubleArrayKey.
        DoubleArrayKey key = new DoubleArrayKey(input);
        double[][] t0 = {null};
        boolean found = this.cache.tryGet(key, t0);
        double[] cached = t0[0];
        if (found) {
            // On a hit the stored result is written into the caller's output, so output holds the
            // transformed color in both branches.
            ArrayCopy.copy(cached, 0, output, 0, cached.length * TypeUtil.sizeOfType(14));
        } else {
            // On a miss the pipeline fills output, and the result is stored for later pixels that
            // have the same input.
            this.pipeline.transform(input, output);
            this.cache.put(key, ArrayUtils.cloneDoubles(output));
        }
    }

    /**
     * Cache key for a double array. Both equals and hashCode compare elements through
     * DoubleHelper.toHash, so keys that are equal always hash alike.
     */
    static class DoubleArrayKey {
        private double[] values;

        public DoubleArrayKey(double[] values2) {
            this.values = ArrayUtils.cloneDoubles(values2);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality requires the same type as reported by TypeUtils.getTypeOf, not just a
            // compatible one.
            if (obj == null || TypeUtils.getTypeOf(this) != TypeUtils.getTypeOf(obj)) {
                return false;
            }
            return sameValues(this.values, ((DoubleArrayKey) obj).values);
        }

        @Override
        public int hashCode() {
            return hashOf(this.values);
        }

        /**
         * This uses the usual 31-multiplier array hash with DoubleHelper.toHash for each element.
         * A null array hashes to 0 and an empty array to 1.
         */
        public static int hashOf(double[] values2) {
            if (values2 == null) {
                return 0;
            }
            int res = 1;
            for (int n = 0; n < values2.length; n++) {
                res = (31 * res) + DoubleHelper.toHash(values2[n]);
            }
            return res;
        }

        /**
         * The same array, or two nulls, count as equal, and arrays of different length never do.
         * Elements match by their DoubleHelper.toHash values, not by ==.
         */
        public static boolean sameValues(double[] a, double[] b) {
            if (a == b) {
                return true;
            }
            if (a == null || b == null || a.length != b.length) {
                return false;
            }
            for (int n = 0; n < a.length; n++) {
                if (DoubleHelper.toHash(a[n]) != DoubleHelper.toHash(b[n])) {
                    return false;
                }
            }
            return true;
        }
    }
}
