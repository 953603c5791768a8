/*
 * Abstract holder of a frame's size, precision, scan length, component count, point transform and
 * mode. Subclasses supply per-component sample decoding, presence checks, offsets, component
 * mapping and the combining of a sign with a magnitude. The setters store values without checking
 * them.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

public abstract class JpegFrameHeader {
    public static final int DEFAULT_BUFFER_SIZE = 64;

    // Fields
    private int width;
    private int height;
    private int precision;
    private int scanLength;
    private int componentCount;
    private int pointTransform;
    private int mode;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final int getPrecision() {
        return precision;
    }

    public final void setPrecision(int value) {
        precision = value;
    }

    public final int getScanLength() {
        return scanLength;
    }

    public final void setScanLength(int value) {
        scanLength = value;
    }

    public final int getComponentCount() {
        return componentCount;
    }

    public final void setComponentCount(int value) {
        componentCount = value;
    }

    public final int getPointTransform() {
        return pointTransform;
    }

    public final void setPointTransform(int value) {
        pointTransform = value;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }

    // Methods
    public abstract int decodeSample(int componentIndex);

    public abstract boolean isSamplePresent(int componentIndex, int ssss);

    public abstract int getSampleOffset(int componentIndex);

    public abstract int mapComponent(int compIndex);

    public abstract int combineSamples(int sign, int magnitude);

    /**
     * Returns the smallest n with 2^n >= value: 5 gives 3, 8 gives 3, and 1, 0 or a negative value
     * gives 0.
     */
    protected static int ceilLog2(int value) {
        int log2 = 0;
        while (value > (1 << log2))
            ++log2;
        return log2;
    }
}
