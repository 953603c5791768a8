package com.aspose.nodejs.barcode.internal.detection2;


import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
/**
 * Rectangle described by outset points and size
 * */
public class Rect {
	/**
     * Top-left outset point of region
	 * */
	public ObjectList<Point2> topLeft;

	/**
     * Bottom-right outset point of region
	 * */
	public ObjectList<Point2> bottomRight;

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
