package com.aspose.nodejs.barcode.internal.outline;

/**
 * Receives the segments of an outline in order.
 */
public interface OutlineSink {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void closePath();
}
