/*
 * Holds a fixed set of cluster-matching limits. ScanDetector.scanDirection passes it, with the
 * stop check, into each CandidateFilter it creates; the constructor only overwrites inherited
 * fields.
 */
package com.aspose.nodejs.barcode.internal.scan;

import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;

class DetectorParams extends ElementClusterer.ClusterParams
{
    public DetectorParams()
    {
        scale = 0.5f;
        minLength = 2.5f;
        maxLength = 2.5f;
        maxRatioError = 0.1f;
        maxAreaError = 0.1f;
        maxDelta = 0.5f;
        maxDeltaOther = 3.0f;
        maxAngle = (float)(Math.PI / 2.0);
        angleLimit = -1.0f;
        maxDistance = 1.5f;
        distanceFactor = 1.5;
    }
}
