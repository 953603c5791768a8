/*
 * Holds the xmpG prefix that SwatchMetadata passes to its struct base.
 */
package com.aspose.nodejs.barcode.internal.xmpgraphics;

class GraphicsNamespace {
    public static final String PREFIX = "xmpG";
}
