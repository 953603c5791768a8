/*
 * Extends Candidate with two extra points. LinearScanner sets them to the first or last run of a
 * match, and PatternPair scales and shifts them along with the other points.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;

public class PointedCandidate extends Candidate {

	/**
	 * Each instance starts with its own copy of EMPTY, so the copyTo calls below write into that
	 * copy and never into the shared constant.
	 */
	public Point2 startPoint2 = Point2.EMPTY.copy();
	public Point2 endPoint2 = Point2.EMPTY.copy();

	public PointedCandidate(Candidate parent, Point2 startPoint2, Point2 endPoint2) {
		super(parent);
		startPoint2.copyTo(this.startPoint2);
		endPoint2.copyTo(this.endPoint2);
	}

	public PointedCandidate(PointedCandidate source) {
		super(source);
		source.startPoint2.copyTo(this.startPoint2);
		source.endPoint2.copyTo(this.endPoint2);
	}

	@Override
	public Candidate copy() {
		// Overriding copy keeps the subtype and its extra points when a Candidate is copied
		// through the base type.
		return new PointedCandidate(this);
	}

}
