/*
 * An empty package-private class with only a no-argument constructor.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

class TiffMarker {
    TiffMarker() {
    }
}
