package com.aspose.nodejs.barcode.internal.encode;

/**
 * Implemented by PixelConverter to move pixels between a locked buffer and the image.
 */
public interface Renderable {
    /**
     * Performs rendering / copy of raster if needed.
     */
    void render();
}
