/*
 * Adds a QR version, segment count, segment index and parity to a detection result.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.generation.QRVersion;

class DecodeResult extends DetectionResult
{
    public int segmentCount;
    public int segmentId;
    public int parityId;
    public QRVersion version;
}
