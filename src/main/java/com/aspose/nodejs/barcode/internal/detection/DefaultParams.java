/*
 * Fixes the clustering tolerances by giving eleven inherited ClusterParams fields constants in the
 * constructor; maxAngle is π/2 and angleLimit is −1.
 */
package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;

class DefaultParams extends ElementClusterer.ClusterParams {
    public DefaultParams() {
        scale = 0.5f;
        minLength = 2.5f;
        maxLength = 2.5f;
        maxRatioError = 0.11f;
        maxAreaError = 0.11f;
        maxDelta = 0.5f;
        maxDeltaOther = 3.0f;
        maxAngle = (float)Math.PI / 2.0f;
        angleLimit = -1.0f;
        maxDistance = 1.5f;
        distanceFactor = 1.5f;
    }
}
