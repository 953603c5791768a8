/*
 * Maps a single gray byte to three output bytes through a ColorPipeline built from a source
 * profile and a target profile, and caches the result per gray value. The constructor adds the two
 * profiles in that order. On a cache miss, transformGray scales the byte to 0..1, runs the
 * pipeline, then scales and clamps each output channel back to 0..255 and stores it. Keys are
 * single bytes, so there are at most 256 distinct keys, and repeated calls with the same gray
 * reuse the stored bytes.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CachedColorTransform {
    private ColorPipeline transform;
    /**
     * Both buffers are reused by every transformGray call rather than allocated per call.
     */
    private final double[] inputBuffer = new double[1];
    private final double[] outputBuffer = new double[3];
    private final ActiveSet<Byte, byte[]> colorCache = new ActiveSet<>();

    public CachedColorTransform(ColorProfile sourceProfile, ColorProfile targetProfile, boolean firstOption, boolean secondOption) {
        this.transform = new ColorPipeline(true, firstOption, secondOption);
        this.transform.addProfile(sourceProfile);
        this.transform.addProfile(targetProfile);
    }

    public final void transformGray(byte gray, byte[] result) {
        byte[] value;
        // A one-element holder that tryGetValue fills with the cached array when one exists.
        byte[][] cached = new byte[1][];
        Byte key = Byte.valueOf(gray);
        boolean missing = !this.colorCache.tryGetValue(key, cached);
        byte[] found = cached[0];
        if (missing) {
            byte[] computed = new byte[3];
            this.inputBuffer[0] = (gray & 255) / 255.0d;
            this.transform.transform(this.inputBuffer, this.outputBuffer);
            // Multiplying by 255 and adding 0.5 before conversion rounds to the nearest step, so a
            // channel of 1.0 becomes 255.5 at this point.
            int first = TypeUtil.toInt((this.outputBuffer[0] * 255.0d) + 0.5d, 14);
            int second = TypeUtil.toInt((this.outputBuffer[1] * 255.0d) + 0.5d, 14);
            int third = TypeUtil.toInt((this.outputBuffer[2] * 255.0d) + 0.5d, 14);
            // Out-of-range values are clamped; -1 stores the byte 0xFF, which reads as 255
            // unsigned.
            if (first > 255) {
                computed[0] = -1;
            } else if (first < 0) {
                computed[0] = 0;
            } else {
                computed[0] = (byte) first;
            }
            if (second > 255) {
                computed[1] = -1;
            } else if (second < 0) {
                computed[1] = 0;
            } else {
                computed[1] = (byte) second;
            }
            if (third > 255) {
                computed[2] = -1;
            } else if (third < 0) {
                computed[2] = 0;
            } else {
                computed[2] = (byte) third;
            }
            this.colorCache.put(key, computed);
            value = computed;
        } else {
            value = found;
        }
        // The bytes are copied into the caller's array, which needs at least three elements, so
        // the cached array itself is never handed out.
        result[0] = value[0];
        result[1] = value[1];
        result[2] = value[2];
    }
}
