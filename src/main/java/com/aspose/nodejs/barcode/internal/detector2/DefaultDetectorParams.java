/*
 * Sets fixed default values on the inherited clustering parameters at construction, including a
 * scale of 0.5 and a maximum angle of π/2 radians.
 */
package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;

class DefaultDetectorParams extends ElementClusterer.ClusterParams {

    public DefaultDetectorParams() {
        scale = 0.5f;
        minLength = 2.5f;
        maxLength = 5.0f;
        maxRatioError = 0.11f;
        maxAreaError = 0.11f;
        maxDelta = 0.5f;
        maxDeltaOther = 3.0f;
        maxAngle = (float) (Math.PI / 2.0);
        angleLimit = -1.0f;
        maxDistance = 1.5f;
        distanceFactor = 1.5;
    }
}
