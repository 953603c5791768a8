package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Pixel sampling along lines and inside finder candidates. Pixels outside the bitmap are not
 * counted.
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
	 * Counts the pixels of the line a to b that are 0 (first) and the others (second).
	 */
	public static Pair<Integer, Integer> sampleCounts(Point2 a, Point2 b, ByteBitmap image) {
		return sampleCounts(a, b, image, (byte) 0, (byte) 0);
	}

	/**
	 * Counts the pixels of the line a to b whose value is at most level (first) and the others
	 * (second), both unsigned; with a level of 0 only pixels of 0 count as first.
	 */
	public static Pair<Integer, Integer> sampleCounts(Point2 a, Point2 b, ByteBitmap image, byte top, byte level) {
		List<Point2> points = LineRasterizer.bresenhamLine(a, b);
		int dark = 0;
		int light = 0;
		for (int i = 0; i < points.size(); i++) {
			Point2 p = points.get(i);
			if (p.getX() < 0 || p.getY() < 0 || p.getX() >= image.width || p.getY() >= image.height) {
				continue;
			}
			if ((image.getValue(p.getX(), p.getY()) & 255) <= (level & 255)) {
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
	 * The centre of the candidate's parallelogram, halfway between its base points.
	 */
	public static Point2 centerOf(Candidate candidate) {
		return GeometryUtils.toPoint2(GeometryUtils.midpointOfPoints(candidate.baseA, candidate.baseB));
	}

	/**
	 * Lines across the quad from its first side (topLeft to topRight) to its opposite side
	 * (bottomLeft to bottomRight), one every 2 pixels; a line shorter than minLength pixels is
	 * lengthened about its middle to minLength.
	 */
	public static List<Segment> collectSegments(IntQuad quad, int minLength) {
		List<Segment> segments = new ArrayList<Segment>();
		double side = Math.max(GeometryUtils.distance(quad.topLeft, quad.topRight), GeometryUtils.distance(quad.bottomLeft, quad.bottomRight));
		int lines = Math.max(1, (int) (side / 2.0D));
		for (int i = 0; i <= lines; i++) {
			double t = (double) i / lines;
			Point2 from = lerp(quad.topLeft, quad.topRight, t);
			Point2 to = lerp(quad.bottomLeft, quad.bottomRight, t);
			double length = GeometryUtils.distance(from, to);
			if (length < minLength && length > 0.0D) {
				double grow = (minLength - length) / (2.0D * length);
				double dx = (to.getX() - from.getX()) * grow;
				double dy = (to.getY() - from.getY()) * grow;
				from = new Point2((int) Math.round(from.getX() - dx), (int) Math.round(from.getY() - dy));
				to = new Point2((int) Math.round(to.getX() + dx), (int) Math.round(to.getY() + dy));
			}
			segments.add(new Segment(from, to));
		}
		return segments;
	}

	/**
	 * The mean value of the pixels inside the candidate's parallelogram.
	 */
	public static byte sampleCandidate(Candidate candidate, ByteBitmap image) {
		List<Point2> points = new ArrayList<Point2>();
		List<Segment> lines = collectSegments(quadOf(candidate), 1);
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

	private static Point2 lerp(Point2 a, Point2 b, double t) {
		return new Point2((int) Math.round(a.getX() + (b.getX() - a.getX()) * t), (int) Math.round(a.getY() + (b.getY() - a.getY()) * t));
	}
}
