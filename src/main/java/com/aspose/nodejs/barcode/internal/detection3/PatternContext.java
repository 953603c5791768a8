package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;

/**
 * The finder pattern of a detection as the orientation check reads it: the corner, the contour
 * paths of its two sides, their far ends and the module sizes along them.
 */
public class PatternContext {
	public PointF center;
	public SegmentPath horizontal;
	public SegmentPath vertical;
	public EndSampler forwardSampler;
	public EndSampler backwardSampler;
	public double sizeA;
	public double sizeB;

	public PatternContext(Detection detection) {
		center = detection.corner.copy();
		horizontal = detection.firstSide.segments.get(0);
		vertical = detection.secondSide.segments.get(0);
		forwardSampler = new EndSampler(detection.firstEnd);
		backwardSampler = new EndSampler(detection.secondEnd);
		sizeA = detection.moduleSizeX;
		sizeB = detection.moduleSizeY;
	}

	/**
	 * The far end of one side, handed to a profile as its direction point.
	 */
	public static class EndSampler {
		private final PointF end;

		EndSampler(PointF end) {
			this.end = end.copy();
		}

		public void setPoint(PointF target) {
			end.copyTo(target);
		}
	}
}
