package com.aspose.nodejs.barcode.internal.detection2;

import com.aspose.nodejs.barcode.internal.collections.PointList;

/**
 * Rectangle described by outset points and size
 * */
public class Rect {
	/**
     * Top-left outset point of region
	 * */
	public PointList topLeft;

	/**
     * Bottom-right outset point of region
	 * */
	public PointList bottomRight;

	/**
     * Initial width
	 * */
	public int width;

	/**
     * Initial height
	 * */
	public int height;

	/**
     * If second bounding box created
	 * */
	public boolean flipped;

	/**
	 * Defaults to 0; nothing in this class limits its range.
	 */
	public int rotation;
}
