/*
 * Integer constants 0 to 3 for media kinds, registered with EnumBase along with their display
 * names when the class loads.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Contains the types of media.
 */
public final class MediaType extends EnumBase {
    /**
     * Movie.
     */
    public static final int MOVIE = 0;

    /**
     * Still.
     */
    public static final int STILL = 1;

    /**
     * Audio only.
     */
    public static final int AUDIO = 2;

    /**
     * Custom.
     */
    public static final int CUSTOM = 3;

    static {
        // The anonymous SimpleEnumInfo pairs each name with its int in its instance initializer;
        // for example, "Still" maps to 1.
        register(new SimpleEnumInfo(MediaType.class, Integer.class) {
            {
                addValue("Movie", MOVIE);
                addValue("Still", STILL);
                addValue("Audio", AUDIO);
                addValue("Custom", CUSTOM);
            }
        });
    }

    private MediaType() {
    }
}
