/*
 * Adds a rectangular Micro QR version to DetectionResult's fields.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.generation.RectMicroQRVersion;

class VersionedDetectionResult extends DetectionResult {
    public RectMicroQRVersion version;
}
