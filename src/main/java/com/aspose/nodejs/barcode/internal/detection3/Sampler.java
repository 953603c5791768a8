package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.LineSampler;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Pixel sampling along lines and inside finder candidates.
 */
public class Sampler {
	/**
	 * The end of the segment that lies farther from the point: the base that an L arm reaches
	 * from the apex at the point.
	 */
	public static Point2 projectOnto(Point2 point, Segment segment) {
		return (GeometryUtils.distance(point, segment.start) < GeometryUtils.distance(point, segment.end) ? segment.end : segment.start).copy();
	}

	/**
	 * Counts the pixels of the line a to b that are 0 (first) and the others (second); pixels off
	 * the image count as white.
	 */
	public static Pair<Integer, Integer> sampleCounts(Point2 a, Point2 b, ByteBitmap image) {
		return sampleCounts(a, b, image, ByteBitmap.WHITE_VALUE, (byte) 0);
	}

	/**
	 * Counts the pixels of the line a to b whose value is at most level (first) and the others
	 * (second), both unsigned; with a level of 0 only pixels of 0 count as first. Pixels off the
	 * image take the value offImage, as LineRasterizer.sampleLine gives them.
	 */
	public static Pair<Integer, Integer> sampleCounts(Point2 a, Point2 b, ByteBitmap image, byte offImage, byte level) {
		List<Point2> points = LineRasterizer.bresenhamLine(a, b);
		int dark = 0;
		int light = 0;
		for (int i = 0; i < points.size(); i++) {
			Point2 p = points.get(i);
			byte value = p.getX() < 0 || p.getY() < 0 || p.getX() >= image.width || p.getY() >= image.height
					? offImage : image.getValue(p.getX(), p.getY());
			if ((value & 255) <= (level & 255)) {
				dark++;
			} else {
				light++;
			}
		}
		return new Pair<Integer, Integer>(dark, light);
	}

	/**
	 * The parallelogram spanned by the candidate's arms.
	 */
	public static IntQuad quadOf(Candidate candidate) {
		Point2 opposite = new Point2(candidate.baseA.getX() + candidate.baseB.getX() - candidate.apex.getX(),
				candidate.baseA.getY() + candidate.baseB.getY() - candidate.apex.getY());
		return new IntQuad(candidate.baseA, opposite, candidate.baseB, candidate.apex);
	}

	/**
	 * The corner of the candidate's parallelogram opposite the apex (the apex mirrored through its
	 * centre), beyond the base line: the point from which PatternLocator.nearestPoint walks toward
	 * the apex until the base points span its slice angle.
	 */
	public static Point2 centerOf(Candidate candidate) {
		return quadOf(candidate).topRight;
	}

	/**
	 * Lines across the quad, from points spread evenly along its left side (topLeft to bottomLeft)
	 * to points spread along its right side (topRight to bottomRight): about count of them, or one
	 * a pixel of the longer side where both sides are shorter than count pixels.
	 */
	public static List<Segment> collectSegments(IntQuad quad, int count) {
		return LineSampler.sampleLines(new Segment(quad.topLeft, quad.bottomLeft), new Segment(quad.topRight, quad.bottomRight), count);
	}

	/**
	 * The mean value of the pixels inside the candidate's parallelogram.
	 */
	public static byte sampleCandidate(Candidate candidate, ByteBitmap image) {
		List<Point2> points = new ArrayList<Point2>();
		List<Segment> lines = collectSegments(quadOf(candidate), Integer.MAX_VALUE);
		for (int i = 0; i < lines.size(); i++) {
			points.addAll(LineRasterizer.bresenhamLine(lines.get(i).start, lines.get(i).end));
		}
		return mean(points, image);
	}

	/**
	 * The mean value of the pixels on the given point lists.
	 */
	public static byte sampleLines(List[] lists, ByteBitmap image) {
		List<Point2> points = new ArrayList<Point2>();
		for (int i = 0; i < lists.length; i++) {
			for (Object o : lists[i]) {
				ShortPoint p = (ShortPoint) o;
				points.add(new Point2(p.x, p.y));
			}
		}
		return mean(points, image);
	}

	private static byte mean(List<Point2> points, ByteBitmap image) {
		long sum = 0;
		int count = 0;
		for (int i = 0; i < points.size(); i++) {
			Point2 p = points.get(i);
			if (p.getX() >= 0 && p.getY() >= 0 && p.getX() < image.width && p.getY() < image.height) {
				sum += image.getValue(p.getX(), p.getY()) & 255;
				count++;
			}
		}
		return count == 0 ? (byte) 127 : (byte) (sum / count);
	}
}
