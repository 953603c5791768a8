/*
 * Pairs two points and stores the results of copy() on each argument rather than the arguments
 * themselves; a null argument fails at that call.
 */
package com.aspose.nodejs.barcode.internal.points;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

/**
 * <pre>
 * Pair of Points
 * </pre>
 * 
 */
public class PointPair extends Pair<Point2, Point2> {
	public PointPair(Point2 first, Point2 second) {
		super(first.copy(), second.copy());
	}
}
