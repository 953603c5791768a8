package com.aspose.nodejs.barcode.internal.recordwriter;

/**
 * The page that a recorded drawing is serialized for: its size in pixels, the handle count that
 * the header declares, and the resolution in dots per inch.
 */
public class RenderContext2 {
    public final int pixelWidth;
    public final int pixelHeight;
    public final int flags;
    public final int dpi;

    public RenderContext2(int pixelWidth, int pixelHeight, int flags, int dpi) {
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
        this.flags = flags;
        this.dpi = dpi;
    }
}
