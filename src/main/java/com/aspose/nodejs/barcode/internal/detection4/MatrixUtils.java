/*
 * Helpers that test whether a quad is close enough to its bounding rectangle to be cropped, crop
 * it, rescale a DetectionResult's image, and cut near-blank rows from an image's top and bottom.
 * DetectionBuilder uses isWithinDistance, extractMatrix and trimQuietZone. The resample methods
 * return new results with new IntQuad objects and a scaled module size.
 */
package com.aspose.nodejs.barcode.internal.detection4;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.HistogramUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageScaler;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class MatrixUtils
{
	/**
	 * Largest distance between each quad corner and the matching corner of search, with rectangle
	 * corners at inclusive coordinates (width − 1, height − 1). E.g. topLeft (10,10) against
	 * rectangle corner (10,12) gives 2.
	 */
	public static double rectDistance(IntQuad zone, Rect search)
	{
		double dist1 = 0.0;
		Point2 box1_0 = new Point2(search.getX(), search.getY());
		Point2 box1_1 = new Point2(search.getX(), search.getY() + search.getHeight() - 1);
		Point2 box1_2 = new Point2(search.getX() + search.getWidth() - 1, search.getY());
		Point2 box1_3 = new Point2(search.getX() + search.getWidth() - 1, search.getY() + search.getHeight() - 1);
		dist1 = MathHelper.max(dist1, GeometryUtils.distance(zone.topLeft, box1_0));
		dist1 = MathHelper.max(dist1, GeometryUtils.distance(zone.bottomLeft, box1_1));
		dist1 = MathHelper.max(dist1, GeometryUtils.distance(zone.topRight, box1_2));
		return MathHelper.max(dist1, GeometryUtils.distance(zone.bottomRight, box1_3));
	}

	/**
	 * Compares the quad with its own bounding rectangle, so the result says how nearly
	 * axis-aligned the quad is.
	 */
	public static boolean isWithinDistance(IntQuad zone, double minDist)
	{
		return MatrixUtils.rectDistance(zone, zone.toPolygon()) <= minDist;
	}

	public static ByteBitmap extractMatrix(ByteBitmap src, IntQuad zone)
	{
		Rect matrixRect = BitmapOps.clipBytesToRect(src, zone.toPolygon());
		return BitmapOps.cropBytes(src, matrixRect);
	}

	public static DetectionResult resampleDefault(DetectionResult src, boolean fill)
	{
		return MatrixUtils.resampleByScale(src, fill, 2.0);
	}

	/**
	 * moduleWidth is moduleSize / 17. When it is at least shrinkage, a plain copy is returned;
	 * otherwise both axes are enlarged by the ceiling of shrinkage / moduleWidth. E.g. moduleSize
	 * 17 and shrinkage 2 give moduleWidth 1, so the image is doubled.
	 */
	public static DetectionResult resampleByScale(DetectionResult src, boolean fill, double shrinkage)
	{
		double moduleWidth = src.moduleSize / 17.0;
		if (shrinkage <= moduleWidth)
		{
			return new DetectionResult(src);
		}

		int dividor = (int)MathHelper.ceiling(shrinkage / moduleWidth);
		return MatrixUtils.resampleByAxes(src, fill, (double)dividor, (double)dividor);
	}

	public static DetectionResult resampleByAxes(DetectionResult src, boolean fill, double subSampleX, double subSampleY)
	{
		DetectionResult result = new DetectionResult();
		result.sourceQuad = new IntQuad(src.sourceQuad);
		result.targetQuad = new IntQuad(src.targetQuad);
		// Only subSampleX scales the module size. The quads are kept in their original
		// coordinates.
		result.moduleSize = (float)((double)src.moduleSize * subSampleX);
		Size destSize = new Size((int)((double)src.bits.width * subSampleX + 0.5), (int)((double)src.bits.height * subSampleY + 0.5));
		if (fill)
		{
			result.bits = ImageScaler.scaleBilinear(src.bits, destSize);
		}
		else
		{
			result.bits = ImageScaler.scaleNearest(src.bits, destSize);
		}

		return result;
	}

	public static ByteBitmap trimQuietZone(ByteBitmap destImage, float moduleSize)
	{
		return MatrixUtils.trimQuietZoneWithThreshold(destImage, moduleSize, 4, 0.1F);
	}

	// Removes the rows at the top and bottom that are close to fully white in the binarized image.
	public static ByteBitmap trimQuietZoneWithThreshold(ByteBitmap destImage, float moduleSize, int maxTrunc, float maxTruncPart)
	{
		// The local window is a quarter of moduleSize, truncated, but at least 3. E.g. moduleSize
		// 20 gives 5.
		ByteBitmap binImage = Binarizer2.sauvolaBinarize(destImage, 0.05F, MathHelper.max((int)(moduleSize / 2.0F * 0.5F), 3));
		int[] rawHist = HistogramUtils.rowSums(binImage);
		float width = (float)(binImage.width * 255);
		int[] flags = new int[rawHist.length];
		int i = 0;
		while (i < flags.length)
		{
			float delta = MathHelper.abs(width - (float)rawHist[i]);
			int truncCount = (int)(delta / 255.0F + 0.5F);
			float truncPart = delta / width;
			flags[i] = 1;
			// A row is kept only when it has at least maxTrunc non-white pixels and they make up
			// at least maxTruncPart of the width. E.g. at width 100, 5 dark pixels is 0.05 of the
			// row, so the row is trimmable; 20 dark pixels keep it.
			if (truncCount < maxTrunc || truncPart < maxTruncPart)
			{
				flags[i] = 0;
			}

			++i;
		}

		int minRow = -1;
		int maxRow = flags.length;
		int j = 0;
		while (j < flags.length)
		{
			if (flags[j] != 0)
			{
				break;
			}

			minRow = j;
			++j;
		}

		// minRow becomes the first kept row and maxRow one past the last kept row. When no row is
		// kept, maxRow is 0 and pixCount is negative.
		++minRow;

		int k = flags.length - 1;
		while (0 <= k)
		{
			if (flags[k] != 0)
			{
				break;
			}

			maxRow = k;
			--k;
		}

		int pixCount = maxRow - minRow;
		// Nothing was trimmed, or every row was trimmable, so return a copy.
		if (pixCount <= 0 || pixCount == destImage.height)
		{
			return new ByteBitmap(destImage);
		}

		ByteBitmap output = new ByteBitmap(destImage.width, pixCount);
		byte[] src = destImage.data;
		byte[] dest = output.data;
		int rowSize = output.width;
		int row = 0;
		while (row < pixCount)
		{
			int col = 0;
			while (col < rowSize)
			{
				dest[row * rowSize + col] = src[(row + minRow) * rowSize + col];
				++col;
			}

			++row;
		}

		return output;
	}
}
