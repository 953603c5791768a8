/*
 * Samples pixel values along lines in a bitmap: sampleLines spreads segments between two guide
 * lines, and accumulateHistogram reads the bitmap along each segment into a value histogram.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class LineSampler
{
	public static void accumulateHistogram(List<Segment> segments, ByteBitmap bitmap, int[] histogram)
	{
		for (int i = 0; i < segments.size(); i++)
		{
			// Segments clipped to nothing lie fully outside the bitmap and are skipped.
			Segment clipped = SegmentClipper.clipSegment(segments.get(i), 0, 0, bitmap.width, bitmap.height);

			if (null == clipped)
				continue;

			ByteBitmap m_line = LineRasterizer.sampleLine(bitmap, clipped.start, clipped.end, (byte)255);

			for (int j = 0; j < m_line.data.length; j++)
			{
				// Masking reads the byte as 0 to 255, so histogram needs at least 256 entries.
				histogram[0x00FF & m_line.data[j]] += 1;
			}
		}
	}

	public static List<Segment> sampleLines(Segment a, Segment b, int samples)
	{
		List<Segment> output = new ArrayList<Segment>();

		List<Point2> x = LineRasterizer.bresenhamLine(a.start, a.end);
		List<Point2> y = LineRasterizer.bresenhamLine(b.start, b.end);

		double xStep = ((double)x.size()) / samples;
		double yStep = ((double)y.size()) / samples;
		double maxStep = MathHelper.max(xStep, yStep);

		// When both lines have fewer points than samples, steps are scaled so the larger becomes
		// 1: 5 and 3 points with 10 samples give 0.5 and 0.3, then 1.0 and 0.6.
		if (maxStep < 1.0)
		{
			xStep /= maxStep;
			yStep /= maxStep;
		}

		for (int i = 0; i <= samples; i++)
		{
			int xPosition = (int)MathHelper.roundToEven(xStep * i);
			int yPosition = (int)MathHelper.roundToEven(yStep * i);

			if ((x.size() <= xPosition) || (y.size() <= yPosition))
				break;

			output.add(new Segment(x.get(xPosition), y.get(yPosition)));
		}

		// With 9 points on both lines and 3 samples, indexes 0, 3 and 6 are taken and 9 stops the
		// loop, so the end pair at index 8 is appended here.
		if (0 < output.size())
		{
			Segment lastSegment = output.get(output.size() - 1);
			if (!lastSegment.start.equals(x.get(x.size() - 1)) || !lastSegment.end.equals(y.get(y.size() - 1)))
			{
				output.add(new Segment(x.get(x.size() - 1), y.get(y.size() - 1)));
			}
		}

		return output;
	}
}
