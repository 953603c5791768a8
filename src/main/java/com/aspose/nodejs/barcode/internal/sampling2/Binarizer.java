/*
 * Reduces a ByteBitmap to coarse per-cell maps for binarization. First it builds a grid of pixel
 * rectangles, either as even tiles (tileGrid, tileRegions) or as square windows centered on given
 * points (windowRegions). Each cell's rectangle is then trimmed or widened by padding in
 * expandRect and summarized in one of three ways: the share of zero pixels checked against a
 * ratio, a plain mean, or a center-weighted mean. Each output ByteBitmap has the grid's width and
 * height, with one byte per cell.
 */
package com.aspose.nodejs.barcode.internal.sampling2;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.RectBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

public class Binarizer
{
	public static RectBitmap tileGrid(int cellsX, int cellsY, int tileSize, ByteBitmap src)
	{
		return tileRegions(cellsX, cellsY, tileSize, tileSize, new Size(src.width, src.height));
	}

	public static RectBitmap tileRegions(int cellsX, int cellsY, double tileSizeX, double tileSizeY, Size limit)
	{
		RectBitmap result = new RectBitmap(cellsY, cellsX, false);

		for (int y = 0; y < result.height; ++y)
		{
			for (int x = 0; x < result.width; ++x)
			{
				// Each cell runs from round(x*tileSize) to the next cell's start minus one, so
				// neighboring cells neither overlap nor leave gaps; with tileSizeX 2.5 and
				// round-half-even, cell 0 spans columns 0-1 and cell 1 spans 2-4.
				int regionLeft = (int)MathHelper.roundToEven(x * tileSizeX);
				int regionTop = (int)MathHelper.roundToEven(y * tileSizeY);
				int regionRight = (int)MathHelper.roundToEven((x + 1) * tileSizeX) - 1;
				int regionBottom = (int)MathHelper.roundToEven((y + 1) * tileSizeY) - 1;

				// Only the far edges are clamped to the limit, so the last row and column become
				// narrower when the grid runs past the image.
				if (limit.getWidth() <= regionRight)
					regionRight = limit.getWidth() - 1;

				if (limit.getHeight() <= regionBottom)
					regionBottom = limit.getHeight() - 1;

				Rect region = new Rect(regionLeft, regionTop, regionRight - regionLeft + 1, regionBottom - regionTop + 1);
				result.setCell(x, y, region);
			}
		}

		return result;
	}

	public static RectBitmap windowRegions(AttributeBitmap bitmap, double windowSize, Size limit)
	{
		RectBitmap windowRegions = new RectBitmap(bitmap.width, bitmap.height, false);
		double windowHalf = windowSize / 2;
		int windowInt = (int)(windowSize + 0.5);

		for (int y = 0; y < windowRegions.height; ++y)
		{
			for (int x = 0; x < windowRegions.width; ++x)
			{
				PointF p = bitmap.getCell(x, y);
				// The window is centered on the point; for example, x 10.0 with windowSize 5 gives
				// left 8 and an exclusive right of 13, which is five columns. The cast truncates
				// toward zero, so this rounds correctly only for non-negative positions.
				int regionLeft = (int)(p.getX() - windowHalf + 0.5);
				int regionTop = (int)(p.getY() - windowHalf + 0.5);
				int regionRight = regionLeft + windowInt;
				int regionBottom = regionTop + windowInt;

				// Here right and bottom are exclusive ends, so they are clamped to the limit
				// itself rather than to the limit minus one.
				if (limit.getWidth() < regionRight)
					regionRight = limit.getWidth();

				if (limit.getHeight() < regionBottom)
					regionBottom = limit.getHeight();

				Rect region = new Rect(regionLeft, regionTop, regionRight - regionLeft, regionBottom - regionTop);
				windowRegions.setCell(x, y, region);
			}
		}

		return windowRegions;
	}

	public static ByteBitmap thresholdByMean(RectBitmap wb, ByteBitmap src, int padding)
	{
		return thresholdByRatio(wb, src, padding, 0.5);
	}

	public static ByteBitmap thresholdByRatio(RectBitmap wb, ByteBitmap src, int padding, double ratioTresh)
	{
		ByteBitmap dst = new ByteBitmap(wb.width, wb.height);

		for (int y = 0; y < wb.height; ++y)
		{
			for (int x = 0; x < wb.width; ++x)
			{
				Rect inner = expandRect(wb.getCell(x, y), src, padding);
				Pair<Integer, Integer> blackWhite = countBlackWhite(inner, src);
				int total = blackWhite.first + blackWhite.second;

				// Cells whose region holds no pixels are skipped.
				if (0 != total)
				{
					// A cell becomes 1 when zero-valued pixels make up at least ratioTresh of the
					// region; for example, 6 of 10 with a ratio of 0.5 gives 1.
					if (ratioTresh <= (double)blackWhite.first / total)
					{
						dst.setValue(x, y, (byte)1);
					}
					else
					{
						dst.setValue(x, y, (byte)0);
					}
				}
			}
		}

		return dst;
	}

	public static ByteBitmap averageMap(RectBitmap wb, ByteBitmap src, int padding)
	{
		ByteBitmap dst = new ByteBitmap(wb.width, wb.height);

		for (int y = 0; y < wb.height; ++y)
		{
			for (int x = 0; x < wb.width; ++x)
			{
				Rect inner = expandRect(wb.getCell(x, y), src, padding);
				float avg = averageIntensity(inner, src);
				int avgInt = (int)(avg + 0.5);
				// The rounded mean is clamped to 0-255 and stored as a byte, so it must be read
				// back with & 0xff to recover values above 127.
				if (avgInt < 0)
					avgInt = 0;
				else if (255 < avgInt)
					avgInt = 255;
				dst.setValue(x, y, (byte)avgInt);
			}
		}

		return dst;
	}

	public static Rect expandRect(Rect r, ByteBitmap src, int padding)
	{
		// Positive padding trims each side and negative padding widens it; for example, x 10,
		// width 8 and padding 2 give columns 12-15.
		int left = r.getX() + padding;
		int right = r.getX() + r.getWidth() - 1 - padding;
		// When padding removes everything, the region collapses to its middle column; padding 5 on
		// that same rectangle leaves only column 14.
		if (right < left)
		{
			left = r.getX() + r.getWidth() / 2;
			right = left;
		}
		// Clamping to the source matters because countBlackWhite and averageIntensity index the
		// data array without bounds checks.
		if (left < 0)
			left = 0;
		if (src.width <= right)
			right = src.width - 1;

		int top = r.getY() + padding;
		int bottom = r.getY() + r.getHeight() - 1 - padding;
		if (bottom < top)
		{
			top = r.getY() + r.getHeight() / 2;
			bottom = top;
		}
		if (top < 0)
			top = 0;
		if (src.height <= bottom)
			bottom = src.height - 1;

		return new Rect(left, top, right - left + 1, bottom - top + 1);
	}

	public static ByteBitmap weightedMeanMap(RectBitmap wb, ByteBitmap src, int padding)
	{
		ByteBitmap dst = new ByteBitmap(wb.width, wb.height);

		for (int y = 0; y < wb.height; ++y)
		{
			for (int x = 0; x < wb.width; ++x)
			{
				Rect inner = expandRect(wb.getCell(x, y), src, padding);
				double weightedMean = weightedMean(inner, src);
				int meanInt = (int)(weightedMean + 0.5);
				if (meanInt < 0)
					meanInt = 0;
				else if (255 < meanInt)
					meanInt = 255;
				dst.setValue(x, y, (byte)meanInt);
			}
		}

		return dst;
	}

	// pixels are weighted by their distance to the nearest region border
	private static double weightedMean(Rect r, ByteBitmap src)
	{
		int top = r.getY();
		int bottom = MathHelper.min(src.height, r.getBottom());
		int left = r.getX();
		int right = MathHelper.min(src.width, r.getRight());

		int weightSum = 0;
		int pixelSum = 0;
		byte[] data = src.data;
		for (int y = top; y < bottom; ++y)
		{
			for (int x = left; x < right; ++x)
			{
				// The horizontal weight is the smaller of x - left + 1 and right - x, so a
				// 4-column span weighs 1, 2, 2, 1; the vertical weight works the same way, and the
				// two are multiplied.
				int localWeight = (MathHelper.min(x - (r.getX() - 1), right - x)) * MathHelper.min(y - (r.getY() - 1), bottom - y);
				weightSum += localWeight;
				pixelSum += localWeight * (data[y * src.width + x] & 0xff);
			}
		}

		// An empty region returns 0 instead of dividing by zero.
		return (0 == weightSum) ? 0 : pixelSum / (double)weightSum;
	}

	public static Pair<Integer, Integer> countBlackWhite(Rect r, ByteBitmap src)
	{
		int black = 0, white = 0;

		int endRow = r.getY() + r.getHeight();
		int endCol = r.getX() + r.getWidth();

		byte[] data = src.data;
		for (int row = r.getY(); row < endRow; ++row)
		{
			for (int col = r.getX(); col < endCol; ++col)
			{
				// Only a byte of exactly 0 counts as black; every other value counts as white.
				if (0 == (data[row * src.width + col] & 0xff & 0xff))
					++black;
				else
					++white;
			}
		}

		return new Pair<>(black, white);
	}

	public static float averageIntensity(Rect r, ByteBitmap src)
	{
		float avg = 0;
		float cnt = 0;

		int endRow = r.getY() + r.getHeight();
		int endCol = r.getX() + r.getWidth();

		byte[] data = src.data;
		for (int row = r.getY(); row < endRow; ++row)
		{
			for (int col = r.getX(); col < endCol; ++col)
			{
				avg += (data[row * src.width + col] & 0xff & 0xff);
				cnt = cnt + 1;
			}
		}

		if (0 < cnt)
			avg = avg / cnt;

		return avg;
	}
}
