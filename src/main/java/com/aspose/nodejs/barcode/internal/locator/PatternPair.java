/*
 * Pairs two pattern groups and stores their midpoint, the smaller of their confidences, and a
 * module size for each computed as width over seven. scale multiplies every coordinate and size by
 * an integer factor. It puts newly constructed ScanGroup instances in start and end, while
 * translate offsets the existing groups and their candidates directly. Only PointedCandidate
 * entries carry the extra points that both operations also adjust.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

/**
 * A pattern pair.
 */
public class PatternPair {

	public boolean blackFirst;
	public boolean reverseDirection;
	public ScanGroup start;
	public ScanGroup end;
	public float startModuleSize = 0;
	public float endModuleSize = 0;
	public Point2 center = new Point2();
	public float distance;

	/**
	 * Constructs PatternPair instance.
	 *
	 * @param first            First pattern.
	 * @param second           Second pattern.
	 * @param blackFirst       Flag specifies if black-first markers.
	 * @param reverseDirection Flag specifies if the scan direction is reversed.
	 */
	public PatternPair(ScanGroup first, ScanGroup second, boolean blackFirst, boolean reverseDirection) {
		this.start = first;
		this.end = second;
		this.blackFirst = blackFirst;
		this.reverseDirection = reverseDirection;
		// The center is the midpoint of the two group centers; for example, x 10 and 30 give 20.
		this.center = new Point2((first.center.getX() + second.center.getX()) / 2,
				(first.center.getY() + second.center.getY()) / 2);
		// distance holds the lower of the two confidences, for example 0.7 from 0.9 and 0.7.
		this.distance = MathHelper.min(this.start.confidence, this.end.confidence);
		// Module size is width over seven, for example width 21 gives 3.
		startModuleSize = this.start.width / 7;
		endModuleSize = this.end.width / 7;
	}

	/**
	 * Scales the pair.
	 *
	 * @param factor Scaling factor.
	 */
	public void scale(int factor) {
		this.start = scalePattern(this.start, factor);
		this.end = scalePattern(this.end, factor);
		// Module sizes and the pair center are scaled in place after both groups are replaced.
		this.startModuleSize *= factor;
		this.endModuleSize *= factor;
		center.setX(center.getX() * factor);
		center.setY(center.getY() * factor);
	}

	/**
	 * Builds a new ScanGroup from the template, then multiplies its center, height, width, all
	 * four corners, and for each candidate its length, stage, center and end points.
	 */
	private ScanGroup scalePattern(ScanGroup template, int factor) {
		ScanGroup result = new ScanGroup(template);

		result.center.setX(result.center.getX() * factor);
		result.center.setY(result.center.getY() * factor);
		result.height *= factor;
		result.width *= factor;
		result.bounds.topLeft.setX(result.bounds.topLeft.getX() * factor);
		result.bounds.topLeft.setY(result.bounds.topLeft.getY() * factor);
		result.bounds.topRight.setX(result.bounds.topRight.getX() * factor);
		result.bounds.topRight.setY(result.bounds.topRight.getY() * factor);
		result.bounds.bottomRight.setX(result.bounds.bottomRight.getX() * factor);
		result.bounds.bottomRight.setY(result.bounds.bottomRight.getY() * factor);
		result.bounds.bottomLeft.setX(result.bounds.bottomLeft.getX() * factor);
		result.bounds.bottomLeft.setY(result.bounds.bottomLeft.getY() * factor);

		for (int i = 0; i < result.candidates.size(); i++) {
			result.candidates.get(i).length *= factor;
			// stage is multiplied by the factor too, like the lengths and coordinates.
			result.candidates.get(i).stage *= factor;
			result.candidates.get(i).center.setX(result.candidates.get(i).center.getX() * factor);
			result.candidates.get(i).center.setY(result.candidates.get(i).center.getY() * factor);
			result.candidates.get(i).startPoint.setX(result.candidates.get(i).startPoint.getX() * factor);
			result.candidates.get(i).startPoint.setY(result.candidates.get(i).startPoint.getY() * factor);
			result.candidates.get(i).endPoint.setX(result.candidates.get(i).endPoint.getX() * factor);
			result.candidates.get(i).endPoint.setY(result.candidates.get(i).endPoint.getY() * factor);

			// Only PointedCandidate has the second pair of points, so other candidates skip this
			// step.
			if (TypeUtil.isInstanceOf(result.candidates.get(i), PointedCandidate.class)) {
				PointedCandidate curPatternCandidate = (PointedCandidate) result.candidates.get(i);
				curPatternCandidate.startPoint2.setX(curPatternCandidate.startPoint2.getX() * factor);
				curPatternCandidate.startPoint2.setY(curPatternCandidate.startPoint2.getY() * factor);
				curPatternCandidate.endPoint2.setX(curPatternCandidate.endPoint2.getX() * factor);
				curPatternCandidate.endPoint2.setY(curPatternCandidate.endPoint2.getY() * factor);
			}
		}

		return result;

	}

	/**
	 * Translates the pair.
	 *
	 * @param dx The dx value.
	 * @param dy The dy value.
	 */
	public void translate(int dx, int dy) {
		this.translatePattern(this.start, dx, dy);
		this.translatePattern(this.end, dx, dy);
		center.offset(dx, dy);
	}

	/**
	 * Shifts the center, the four corners and every candidate point of the group it is given;
	 * width and height are unchanged by a shift.
	 */
	private void translatePattern(ScanGroup pattern, int dx, int dy) {
		pattern.center.offset(dx, dy);
		pattern.bounds.topLeft.offset(dx, dy);
		pattern.bounds.topRight.offset(dx, dy);
		pattern.bounds.bottomRight.offset(dx, dy);
		pattern.bounds.bottomLeft.offset(dx, dy);

		for (int i = 0; i < pattern.candidates.size(); i++) {
			pattern.candidates.get(i).center.offset(dx, dy);
			pattern.candidates.get(i).startPoint.offset(dx, dy);
			pattern.candidates.get(i).endPoint.offset(dx, dy);

			// The extra points of a PointedCandidate move by the same offset so they stay aligned
			// with its other points.
			if (TypeUtil.isInstanceOf(pattern.candidates.get(i), PointedCandidate.class)) {
				PointedCandidate curPatternCandidate = (PointedCandidate) pattern.candidates.get(i);
				curPatternCandidate.startPoint2.offset(dx, dy);
				curPatternCandidate.endPoint2.offset(dx, dy);
			}
		}
	}

}
