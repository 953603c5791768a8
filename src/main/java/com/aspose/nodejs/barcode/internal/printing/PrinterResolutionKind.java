/*
 * Names the printer resolution kinds as int constants and registers each name with its value, so
 * EnumBase can map between names and values.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Specifies the printer resolution kind.
 *
 *
 */
@ApiAnnotation()
public final class PrinterResolutionKind extends EnumBase {

    /**
     * Custom resolution.
     *
     */
    public static final int CUSTOM = 0;
    /**
     * Draft resolution.
     *
     */
    public static final int DRAFT = -1;
    /**
     * High resolution.
     *
     */
    public static final int HIGH = -4;
    /**
     * Low resolution.
     *
     */
    public static final int LOW = -2;
    /**
     * Medium resolution.
     *
     */
    public static final int MEDIUM = -3;

    static {
        // Registration runs once, when the class loads; PrinterResolution.toString looks up these
        // names for any nonzero kind.
        register(new SimpleEnumInfo(PrinterResolutionKind.class, Integer.class) {
            {
                // Custom is zero, the kind a new PrinterResolution starts with, while the preset
                // kinds are negative.
                addValue("Custom", CUSTOM);
                addValue("Draft", DRAFT);
                addValue("High", HIGH);
                addValue("Low", LOW);
                addValue("Medium", MEDIUM);
            }
        });
    }

    /**
     * Private, so the class is never instantiated and serves only as a set of constants.
     */
    private PrinterResolutionKind() {
    }
}
