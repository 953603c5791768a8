/*
 * Holds a surface's compositing mode and quality as mutable integers; the setters store any value
 * without checking it against the listed mode codes.
 */
package com.aspose.nodejs.barcode.internal.compositing;

/**
 * The compositing mode (0 source-over, 1 source-copy) and quality of a graphics surface.
 */
public class CompositingSettings {
    private final Object owner;
    private int mode;
    private int quality;

    public CompositingSettings(Object owner, int mode, int quality) {
        this.owner = owner;
        this.mode = mode;
        this.quality = quality;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Stored as given; nothing in this class reads meaning into the quality value.
     */
    public void setQuality(int value) {
        quality = value;
    }
}
