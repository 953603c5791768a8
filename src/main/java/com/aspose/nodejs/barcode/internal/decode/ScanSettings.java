/*
 * Derives numeric scan parameters from a DecodeSettings object in the constructor: quality mode
 * and X-dimension mode set moduleSize, searchStep and the edge, noise and blur weights. The
 * getters compute window, border and area sizes from moduleSize on each call. All tuning fields
 * are public and mutable after construction.
 */
package com.aspose.nodejs.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.DecodeSettings;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ScanSettings {
	/**
	 * Integer arithmetic: 1280 * 9 / 5 = 2304, the same value as the side used in
	 * getMaxPixelCount.
	 */
	public int threshold = 1280 * 9 / 5;

	public double moduleSize;

	private int searchStep;

	public int getWindowSize() {
		// moduleSize times searchStep. NORMAL mode with a quality other than HIGH or LOW gives 2 *
		// 10 = 20.
		return TypeUtil.toInt32(moduleSize * (double) searchStep, 14);
	}

	public int getBorderWidth() {
		// Seven module widths, so NORMAL mode gives 14.
		return TypeUtil.toInt32(moduleSize * 7, 14);
	}

	public int getAreaEstimate() {
		// Equals 54 * moduleSize², so a module size of 2 gives 216.
		return TypeUtil.toInt32(moduleSize * moduleSize * 9 * 9 / 3 * 2, 14);
	}

	public int getMaxPixelCount() {
		return 2304 * 2304;
	}

	public double sharpness = 16;

	public double deconvolutionFactor;
	public boolean notHighQuality;
	public boolean useDeconvolution;
	public boolean fastDeconvolution;
	public double edgeWeightA;
	public double edgeWeightB;
	public double noiseRatio;
	public double scaleFactor;
	public double blurRadius;
	public double smoothing;
	public boolean lowQuality;
	public boolean slowDeconvolution;

	private BarcodeQualityMode quality;

	public ScanSettings(DecodeSettings decodeSettings) {
		quality = decodeSettings.getQuality();
		// LOW quality gives 3, and every other quality gives 2.
		deconvolutionFactor = quality != BarcodeQualityMode.LOW ? 2 : 3;
		notHighQuality = quality != BarcodeQualityMode.HIGH;

		// Modes not listed here fall to the default module size of 3.0.
		switch (decodeSettings.getXDimensionMode()) {
			case SMALL:
				moduleSize = 1;
				break;
			case LARGE:
				moduleSize = 5;
				break;
			case NORMAL:
				moduleSize = 2;
				break;
			case USE_MINIMAL_X_DIMENSION:
				moduleSize = decodeSettings.getScaleFactor();
				break;
			default:
				moduleSize = 3.0;
				break;
		}
		// HIGH gives 45, LOW gives 5, and any other quality gives 10.
		switch (quality) {
			case HIGH:
				searchStep = 45;
				break;
			case LOW:
				searchStep = 5;
				break;
			default:
				searchStep = 10;
				break;
		}

		if (quality == BarcodeQualityMode.HIGH) {
			edgeWeightA = 0.77;
			edgeWeightB = 1.7;
			noiseRatio = 0.5;
			scaleFactor = 1.5;
			blurRadius = 8;
			smoothing = 0.7;
		} else {
			edgeWeightA = 0.35;
			edgeWeightB = 3;
			noiseRatio = 0.6;
			scaleFactor = 3.2;
			blurRadius = 8;
			smoothing = 0.7;
		}

		lowQuality = decodeSettings.getQuality() == BarcodeQualityMode.LOW;

		slowDeconvolution = decodeSettings.getDeconvolutionMode() == DeconvolutionMode.SLOW;
		// useDeconvolution is false only for HIGH quality with FAST mode, so fastDeconvolution is
		// always its exact negation.
		useDeconvolution = decodeSettings.getQuality() != BarcodeQualityMode.HIGH
				|| decodeSettings.getDeconvolutionMode() != DeconvolutionMode.FAST;
		fastDeconvolution = decodeSettings.getQuality() == BarcodeQualityMode.HIGH
				&& decodeSettings.getDeconvolutionMode() == DeconvolutionMode.FAST;
	}
}
