package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.grid2.SampleRegion;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.ScoredPath;

/**
 * A finder pattern being located: its two sides meet at corner and end at firstEnd and
 * secondEnd; oppositeCorner completes the parallelogram. The symbol lies with corner at the
 * bottom left, firstEnd at the top left and secondEnd at the bottom right. Module sizes are -1
 * while unmeasured.
 */
public class Detection {
	public ScoredPath firstSide;
	public ScoredPath secondSide;
	public PointF corner;
	public PointF firstEnd;
	public PointF secondEnd;
	public PointF oppositeCorner;
	public double moduleSizeX = -1.0D;
	public double moduleSizeY = -1.0D;
	public boolean refined = false;
	public SampleRegion region = null;
	public IntQuad area = null;

	public Detection(Candidate candidate) {
		firstSide = new ScoredPath(candidate.startLine);
		secondSide = new ScoredPath(candidate.endLine);
		corner = GeometryUtils.toPointF(candidate.apex);
		firstEnd = GeometryUtils.toPointF(candidate.baseA);
		secondEnd = GeometryUtils.toPointF(candidate.baseB);
		oppositeCorner = new PointF(firstEnd.getX() + secondEnd.getX() - corner.getX(), firstEnd.getY() + secondEnd.getY() - corner.getY());
	}

	public Detection(Detection other) {
		firstSide = new ScoredPath(other.firstSide);
		secondSide = new ScoredPath(other.secondSide);
		corner = other.corner.copy();
		firstEnd = other.firstEnd.copy();
		secondEnd = other.secondEnd.copy();
		oppositeCorner = other.oppositeCorner.copy();
		moduleSizeX = other.moduleSizeX;
		moduleSizeY = other.moduleSizeY;
		refined = other.refined;
		region = other.region;
		area = other.area == null ? null : new IntQuad(other.area);
	}

	public FloatQuad getFinderQuad() {
		return new FloatQuad(firstEnd, oppositeCorner, secondEnd, corner);
	}

	public IntQuad getArea() {
		return new IntQuad(getFinderQuad());
	}

	public IntQuad getOutline() {
		return area != null ? area : getArea();
	}
}
