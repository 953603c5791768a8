/*
 * Immutable wrapper for one audio channel label, created only through its static factories because
 * the constructor is private. Its toString gives the label, which XmpDmSchema stores as text. Each
 * factory call returns a new instance, and since equals is not overridden, two mono() results are
 * not equal.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public final class AudioChannelType {
    static final String MONO = "Mono";
    static final String STEREO = "Stereo";
    static final String CHANNEL_5_1 = "5.1";
    static final String CHANNEL_7_1 = "7.1";
    static final String CHANNEL_16 = "16 Channel";
    static final String OTHER = "Other";

    private final String type;

    private AudioChannelType(final String type) {
        // All six constants are non-empty, so no factory reaches this throw.
        if (StringUtil.isNullOrEmpty(type)) {
            throw new ArgumentNullException("type");
        }

        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }

    public static AudioChannelType mono() {
        return new AudioChannelType(MONO);
    }

    public static AudioChannelType stereo() {
        return new AudioChannelType(STEREO);
    }

    public static AudioChannelType channel51() {
        return new AudioChannelType(CHANNEL_5_1);
    }

    public static AudioChannelType channel71() {
        return new AudioChannelType(CHANNEL_7_1);
    }

    public static AudioChannelType channel16() {
        return new AudioChannelType(CHANNEL_16);
    }

    public static AudioChannelType other() {
        return new AudioChannelType(OTHER);
    }
}
