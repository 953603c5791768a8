/*
 * Holds what one read of a symbol yields: the decoded text, four corner points that start at the
 * origin, a mirrored flag and an error correction level.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;

class DetectionResult {
    public String content = null;
    public Point2 topLeft = new Point2(0, 0);
    public Point2 topRight = new Point2(0, 0);
    public Point2 bottomLeft = new Point2(0, 0);
    public Point2 bottomRight = new Point2(0, 0);
    public boolean mirrored = false;
    public QRErrorLevel errorLevel;
}
