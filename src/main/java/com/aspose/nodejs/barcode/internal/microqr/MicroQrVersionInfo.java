/*
 * Adds a Micro QR version field to a DetectionResult.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.generation.MicroQRVersion;

class MicroQrVersionInfo extends DetectionResult {
    public MicroQRVersion microVersion;
}
