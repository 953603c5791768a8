/*
 * Carries the options that MultiPassRecognizer passes to QrDetector: an enabled flag, quality and
 * X-dimension modes, a scale factor and a stop check. The copy constructor copies each field, so
 * the copy uses the same stop check object as its source.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

public class RecognitionOptions {

	public boolean enabled = true;
	public BarcodeQualityMode qualityMode = BarcodeQualityMode.NORMAL;
	public XDimensionMode xDimension = XDimensionMode.NORMAL;
	public float scaleFactor = 1.0f;
	/**
	 * Package-private and set to a NoStop instance by default; MultiPassRecognizer replaces it
	 * with its own stop check.
	 */
	StopCheck stopCheck = new NoStop();

	public RecognitionOptions() {

	}

	public RecognitionOptions(RecognitionOptions options) {
		this.enabled = options.enabled;
		this.qualityMode = options.qualityMode;
		this.xDimension = options.xDimension;
		this.scaleFactor = options.scaleFactor;
		this.stopCheck = options.stopCheck;
	}

}
