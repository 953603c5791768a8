/*
 * Mutable holder for two int and four short values, with a getter and a setter for each. It does
 * no checks and derives no values.
 */
package com.aspose.nodejs.barcode.internal.structs;

/**
 * Two int values and four short values.
 *
 */
public class GlyphMetrics {
    private int originX;
    private int originY;
    private short advance;
    private short bearing;
    private short kerning;
    private short flags;

    /**
     * All six values are required. Callers passing int expressions for the last four must cast
     * them to short, which keeps only the low 16 bits, so 70000 becomes 4464.
     */
    public GlyphMetrics(int originX, int originY, short advance, short bearing, short kerning, short flags) {
        this.originX = originX;
        this.originY = originY;
        this.advance = advance;
        this.bearing = bearing;
        this.kerning = kerning;
        this.flags = flags;
    }

    public int getOriginX() {
        return this.originX;
    }

    public void setOriginX(int v) {
        this.originX = v;
    }

    public int getOriginY() {
        return this.originY;
    }

    public void setOriginY(int v) {
        this.originY = v;
    }

    public short getAdvance() {
        return this.advance;
    }

    public void setAdvance(short v) {
        this.advance = v;
    }

    public short getBearing() {
        return this.bearing;
    }

    public void setBearing(short v) {
        this.bearing = v;
    }

    public short getKerning() {
        return this.kerning;
    }

    public void setKerning(short v) {
        this.kerning = v;
    }

    public short getFlags() {
        return this.flags;
    }

    public void setFlags(short v) {
        this.flags = v;
    }
}
