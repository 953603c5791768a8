/*
 * Describes one L-shaped corner: the two line paths that form it, the apex where they meet and one
 * end point on each arm (baseA, baseB). Equality and hashing use only the three points, so
 * candidates built from different line pairs with the same geometry count as equal. getPoint
 * reports the apex, so spatial indexes place each candidate by its corner.
 */
package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Candidate implements ItemProvider {
	public SegmentPath startLine = null;
	public SegmentPath endLine = null;
	public Point2 apex = new Point2();
	public Point2 baseA = new Point2();
	public Point2 baseB = new Point2();

	public Candidate(SegmentPath line1, SegmentPath line2, Point2 apex, Point2 baseA, Point2 baseB) {
		this.startLine = line1;
		this.endLine = line2;
		apex.copyTo(this.apex);
		baseA.copyTo(this.baseA);
		baseB.copyTo(this.baseB);
	}

	public Candidate(Candidate copy) {
		startLine = new SegmentPath(copy.startLine);
		endLine = new SegmentPath(copy.endLine);
		copy.apex.copyTo(this.apex);
		copy.baseA.copyTo(this.baseA);
		copy.baseB.copyTo(this.baseB);
	}

	@Override
	public boolean equals(Object o) {
		Candidate buffer = TypeUtil.cast(o, Candidate.class);
		return buffer != null && Point2.equal(apex, buffer.apex) && Point2.equal(baseA, buffer.baseA)
				&& Point2.equal(baseB, buffer.baseB);
	}

	@Override
	public int hashCode() {
		// Mixes exactly the three points that equals compares, so equal candidates get equal hash
		// codes.
		return ((-1248228680 * -1521134295 + apex.hashCode()) * -1521134295 + baseA.hashCode()) * -1521134295
				+ baseB.hashCode();
	}

	@Override
	public Point2 getPoint() {
		return apex;
	}
}
