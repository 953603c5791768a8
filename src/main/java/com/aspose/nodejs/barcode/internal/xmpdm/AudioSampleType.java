/*
 * Immutable wrapper for one audio sample type label, built only through its static factories
 * because the constructor is private. XmpDmSchema writes the toString result as text. Every call
 * makes a fresh instance, and equality stays by reference because equals is not overridden.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public final class AudioSampleType {
    static final String INT8 = "8Int";
    static final String INT16 = "16Int";
    static final String INT24 = "24Int";
    static final String INT32 = "32Int";
    static final String FLOAT32 = "32Float";
    static final String COMPRESSED = "Compressed";
    static final String PACKED = "Packed";
    static final String OTHER = "Other";

    private final String type;

    private AudioSampleType(final String type) {
        // Rejects null or empty labels; the factories pass non-empty constants and never trigger
        // it.
        if (StringUtil.isNullOrEmpty(type)) {
            throw new ArgumentNullException("type");
        }

        this.type = type;
    }

    @Override
    public String toString() {
        // Returns the label unchanged; for example, int16() gives "16Int".
        return type;
    }

    public static AudioSampleType int8() {
        return new AudioSampleType(INT8);
    }

    public static AudioSampleType int16() {
        return new AudioSampleType(INT16);
    }

    public static AudioSampleType int24() {
        return new AudioSampleType(INT24);
    }

    public static AudioSampleType int32() {
        return new AudioSampleType(INT32);
    }

    public static AudioSampleType float32() {
        return new AudioSampleType(FLOAT32);
    }

    public static AudioSampleType compressed() {
        return new AudioSampleType(COMPRESSED);
    }

    public static AudioSampleType packed() {
        return new AudioSampleType(PACKED);
    }
}
