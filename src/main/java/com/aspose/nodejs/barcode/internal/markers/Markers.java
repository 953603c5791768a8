/*
 * Holds one shared integer constant for use elsewhere.
 */
package com.aspose.nodejs.barcode.internal.markers;

public class Markers {
    public static final int MARKER = 0x200F;
}
