package com.aspose.nodejs.barcode.internal.stroke3;

/**
 * Sink interface to compose original path, which been wrapped by stroke result.
 */
public interface PathSink {
    /**
     * Moves the current position to a new coordinate.
     *
     * @param x Coordinate X
     * @param y Coordinate Y
     */
    void moveTo(float x, float y);

    /**
     * Appends line to path.
     *
     * @param x Coordinate X
     * @param y Coordinate Y
     */
    void lineTo2(float x, float y);

    /**
     * Appends quadratic curve to path.
     *
     * @param cx Coordinate X of quadratic curve
     * @param cy Coordinate Y of quadratic curve
     * @param x  Coordinate X
     * @param y  Coordinate Y
     */
    void quadTo2(float cx, float cy, float x, float y);

    /**
     * Appends cubic curve to path.
     *
     * @param ctrlX1 Control point X1
     * @param ctrlY1 Control point Y1
     * @param ctrlX2 Control point X2
     * @param ctrlY2 Control point Y2
     * @param x      Coordinate X
     * @param y      Coordinate Y
     */
    void curveTo2(float ctrlX1, float ctrlY1, float ctrlX2, float ctrlY2, float x, float y);

    /**
     * Close path with line to start point
     */
    void closePath2();

    /**
     * Completed draw path using style
     */
    void finish();
}
