/*
 * Holds the stDim prefix that DimensionsMetadata passes to its struct base.
 */
package com.aspose.nodejs.barcode.internal.xmpdimension;

final class DimensionsNamespace {
    public static final String PREFIX = "stDim";
}
