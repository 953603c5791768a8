/*
 * Locates a symbol from a detection state. Each corner of a scaled corner quad is tried as the
 * top-left finder. A candidate is kept only if the module count measured along its top edge is
 * between 6 and 20 and its format information can be read. Each kept candidate gets its four
 * corners estimated from refined module spacing and the version's width and height. Among several,
 * the one with the smallest maskPattern is returned. The stop check is polled before the search
 * and before each corner.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;

class MicroQrDetector extends Detector {
	public static DetectionResult3 detect2(DetectionState input, ByteBitmap image, StopCheck stopCheck) {
		stopCheck.check(true);

		final double searchRadius = 6.0;
		FloatQuad p = Geometry.buildCornersScaled(input, searchRadius);

		ObjectList<DetectionResult3> resultList = new ObjectList<DetectionResult3>();
		for (int i = 0; i < p.count(); ++i) {
			stopCheck.check(true);
			PointF finder = p.getPoint(i).copy();
			DetectionResult3 d = detectCandidate(input, finder, p, image);
			if (d != null)
				resultList.add3(d);
		}


		return selectNearest(resultList);
	}


	/**
	 * A later candidate replaces the current one only if its maskPattern is strictly smaller, so
	 * ties keep the earlier one. Every listed result has a format, because buildDetection always
	 * sets it.
	 */
	private static DetectionResult3 selectNearest(ObjectList<DetectionResult3> resultList) {
		if (resultList.size() == 0)
			return null;

		if (resultList.size() == 1)
			return resultList.get2(0);

		int refFormatInfo = resultList.get2(0).format.maskPattern;
		DetectionResult3 res = resultList.get2(0);

		for (int i = 1; i < resultList.size(); ++i) {
			if (resultList.get2(i).format.maskPattern < refFormatInfo) {
				refFormatInfo = resultList.get2(i).format.maskPattern;
				res = resultList.get2(i);
			}
		}

		return res;
	}

	/**
	 * The frame is aligned with the chosen corner as its top-left, and only the top edge from
	 * frame.topLeft to frame.topRight is measured.
	 */
	private static DetectionResult3 detectCandidate(DetectionState bitmap, PointF topLeft, FloatQuad p, ByteBitmap image) {
		DetectionResult3 res = null;
		double moduleSize = 11.0;
		Geometry.Frame frame = Geometry.alignFrame(topLeft, p);
		PointF scanEnd = frame.topRight;

		int tlToRB = measureModuleCount(bitmap, frame.topLeft, scanEnd, image, moduleSize);
		if (tlToRB < 6 || tlToRB > 20) {
			return res;
		} else {
			DetectionResult3.FormatInfo formatInfo = FormatInfoReader.readFormatInfo(bitmap, frame, image);
			if (formatInfo == null)
				return null;
			return buildDetection(bitmap, formatInfo, frame);
		}

	}

	private static DetectionResult3 buildDetection(DetectionState bitmap, DetectionResult3.FormatInfo formatInfo, Geometry.Frame frame) {
		DetectionResult3 res = new DetectionResult3(bitmap);
		res.format = formatInfo;

		// Corners are rebuilt with 7.0 instead of the 6.0 used in detect2, and the frame is
		// realigned on the same top-left point.
		double moduleSize = 7.0;
		FloatQuad findersRound2 = Geometry.buildCornersScaled(bitmap, moduleSize);
		frame = Geometry.alignFrame(frame.topLeft, findersRound2);    // update finders
		frame.topLeft.copyTo(res.topLeft);

		Geometry.Spacing spacing = Geometry.refineAxesBetween(bitmap, frame.topLeft, frame.topRight);
		double modW = spacing.spacingA;
		double modH = spacing.spacingB;

		// Edge spans are spacing times module count; for example, a spacing of 5.2 with width 27
		// gives 140.4 units from the top-left corner.
		double moduleSpacingX = modW * (QRTables.WIDTHS[formatInfo.version]);
		double moduleSpacingY = modH * (QRTables.HEIGHTS[formatInfo.version]);

		PointF right = GeometryUtils.nearestOffsetPoint(spacing.axisA, moduleSpacingX, frame.topLeft, frame.topRight, true);
		res.topRight = new PointF(right.getX() + (float) 1.0, right.getY());    // approximation

		// bottomLeft is stepped along axisB by the height span. bottomRight then comes from
		// crossing a line through bottomLeft at axisA's angle with a line through topRight at
		// axisB's angle; its current value, (0, 0) from the field initializer, is passed as the
		// third argument.
		res.bottomLeft = GeometryUtils.nearestOffsetPoint(spacing.axisB, moduleSpacingY, frame.topLeft, frame.bottomLeft, true);

		res.bottomRight = GeometryUtils.intersectLinesOrDefault(GeometryUtils.lineThroughPointSafe(spacing.axisA.getAngle(), res.bottomLeft), GeometryUtils.lineThroughPointSafe(spacing.axisB.getAngle(), res.topRight), res.bottomRight);    // intersect vertical line from anchored TR and horizontal line from anchored LB

		return res;
	}
}
