package com.aspose.nodejs.barcode.internal.stroke3;

/**
 * Numeric precision constants for coordinate-based stroke rendering.
 */
public class Precision {

    /**
     * TINY_EPSILON is ten times smaller than EPSILON.
     */
    public static final float TINY_EPSILON = 1e-6f;
    public static final float EPSILON = 1e-5f;
    public static final float LARGE_LIMIT = 100000.0f;
}
