package com.aspose.nodejs.barcode.internal.detection2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.filters.BitMatrix;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;

/**
 * Region recognition result
 * */
public class ScanResult {
	/**
	 * Binary mask of the region
	 * */
	public BitMatrix region;

	/**
	 * Outset points of the region (Aspose.BarCode specific format)
	 * */
	public Point2[] corners;

	/**
	 * Detected module size (distance between neighbour cell edges)
	 * */
	public float moduleSize;

	/**
	 * Fields stay null and zero until assigned.
	 */
	public ScanResult() {
	}

	/**
	 * Stores the given mask and corner array by reference.
	 */
	public ScanResult(BitMatrix region, Point2[] corners, float moduleSize) {
		this.region = region;
		this.corners = corners;
		this.moduleSize = moduleSize;
	}

	public ScanResult(BitMatrix region, IntQuad quad, float moduleSize) {
		// Corners run clockwise from the top-left: topLeft, topRight, bottomRight, bottomLeft.
		Point2[] corners = {quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft};
		this.region = region;
		this.corners = corners;
		this.moduleSize = moduleSize;
	}
}
