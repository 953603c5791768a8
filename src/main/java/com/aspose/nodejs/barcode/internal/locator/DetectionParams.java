/*
 * Fills the inherited clustering parameters with fixed detection values. Here minLength equals
 * maxLength, and angleLimit is -1.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;

/**
 * Detection parameters.
 */
class DetectionParams extends ElementClusterer.ClusterParams {

	/**
	 * Constructs DetectionParams instance.
	 */
	public DetectionParams() {
		scale = 0.5f;
		minLength = 2.5f;
		maxLength = 2.5f;

		maxRatioError = 0.6f;
		maxAreaError = 0.6f;
		maxDelta = 0.5f;

		maxDeltaOther = 30.0f;
		// A right angle in radians.
		maxAngle = (float) (Math.PI / 2);
		angleLimit = -1;

		maxDistance = 1.5f;
		distanceFactor = 1.5f;
	}

}
