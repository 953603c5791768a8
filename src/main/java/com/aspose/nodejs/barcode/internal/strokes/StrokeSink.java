package com.aspose.nodejs.barcode.internal.strokes;

/**
 * Receives the outline of a stroke as it is built: segments can be added at either end.
 */
public interface StrokeSink {
    void prependLine(float x, float y);

    void appendLine(float x, float y);

    void prependCurve(float x1, float y1, float x2, float y2, float x3, float y3);

    void appendCurve(float x1, float y1, float x2, float y2, float x3, float y3);
}
