/*
 * Turns an 8-bit grayscale image into a black-and-white one by comparing each pixel with its own
 * threshold, held in a "texture" bitmap. The full-size `binarize` overload first builds that
 * texture with iterativeBinarize, which uses a local-contrast mask plus the local mean and
 * deviation. It then shrinks the image by block averaging one or more times. At each scale it
 * thresholds with contrastThreshold, drops dark connected regions whose area falls outside a
 * scale-dependent range, and copies the kept regions' thresholds back into the texture with
 * expandBlocks. Textures come back through one-element array parameters, and floodRegion marks
 * visited pixels in whatever bitmap it is given.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class AdaptiveBinarizer
{
	/**
	 * Builds a local-contrast map from the min/max luminance of a square window of side
	 * 2*windowRadius+1, splits it with Otsu's method, then inverts the result so the two classes
	 * swap values.
	 */
	protected static ByteBitmap contrastBinarize(ByteBitmap grayImage, int windowRadius)
	{
		int width = grayImage.width;
		int height = grayImage.height;
		ByteBitmap contrastImage = new ByteBitmap(width, height);

		int lengthWindow = windowRadius * 2 + 1;
		ThresholdMatrix thresholdMatrix = new ThresholdMatrix(grayImage, lengthWindow);
		int[] matrixData = thresholdMatrix.getData();
		byte[] contrastData = contrastImage.data;
		for (int index = 0; index < matrixData.length; index++)
		{
			int thresholdValue = matrixData[index];
			// low byte holds the window minimum, high byte the window maximum
			float minLum = (thresholdValue & 0xFFFF) & 0x00FF;
			float maxLum = ((thresholdValue & 0xFFFF) & 0xFF00) >> 8;
			// Michelson-style contrast scaled to 0..255; for example min 50 and max 150 give
			// 100/200.001*255+0.5, about 127.99, stored as 127, and the 0.001 keeps a black window
			// (0,0) from dividing by zero.
			float contrastValue = (maxLum - minLum) / (maxLum + minLum + 0.001F) * 255 + 0.5F;
			contrastValue = contrastValue > 255.0F ? 255.0F : contrastValue;
			contrastData[index] = (byte)contrastValue;
		}
		ByteBitmap binaryImage = Binarizer2.otsuBinarize(contrastImage);
		byte[] binaryData = binaryImage.data;
		for (int iter = 0; iter < binaryData.length; iter++)
		{
			binaryData[iter] = (byte)(255 - (binaryData[iter] & 0x00FF));
		}
		return binaryImage;
	}

	/**
	 * Computes a per-pixel threshold from the gray values of pixels that are zero in the contrast
	 * mask; the threshold texture goes to binarizedTexture[0], and the returned mask has 0 where
	 * the pixel is dark enough.
	 */
	protected static ByteBitmap iterativeBinarize(ByteBitmap grayImage, int thresholdBlockSize, float contrastThreshold, int illuminationBlockSize, ByteBitmap[] binarizedTexture)
	{

		int width = grayImage.width;
		int height = grayImage.height;
		ByteBitmap contrastImage = contrastBinarize(grayImage, thresholdBlockSize);
		float[] meanTexture = null;
		byte[] grayData = grayImage.data;
		byte[] contrastData = contrastImage.data;
		FloatBitmap2 weightImage = new FloatBitmap2(width, height);
		SummedAreaTable contrastTable = new SummedAreaTable(contrastImage);
		int length = 0;
		short[] weightData = weightImage.getValues();
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				SummedAreaTable.BoxSum sum = contrastTable.boxSum(x, y, illuminationBlockSize);
				// If the contrast mask holds only 0 and 255, area minus sum/255 counts the zero
				// (low-contrast) pixels in the box, so weight is the number of samples the masked
				// mean below is averaged over.
				short weight = (short)(sum.area - sum.sum / 255.0F + 0.5F);
				// Forced to at least 1 because weight is later used as a divisor for the mean.
				if (weight <= 0)
				{
					weight = 1;
				}
				weightData[y * width + x] = weight;
			}
		}
		contrastImage = null;

		FloatBitmap maskedImage = new FloatBitmap(width, height);
		float[] maskedTexture = maskedImage.values;

		for (int i = 0; i < maskedTexture.length; i++)
		{
			// Only low-contrast pixels contribute, normalised to 0..1; all others stay at the
			// bitmap's initial value and add nothing to the box sums.
			if (contrastData[i] == 0)
			{
				float boxSum = (grayData[i] & 0x00FF) / 255.0F;
				maskedTexture[i] = boxSum;
			}
		}
		SummedAreaTable sumTable = new SummedAreaTable(maskedImage);
		maskedImage = null;
		maskedTexture = null;

		FloatBitmap meanImage = new FloatBitmap(width, height);
		meanTexture = meanImage.values;


		for (int y = 0, index = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++, index++)
			{
				SummedAreaTable.BoxSum boxSum = sumTable.boxSum(x, y, illuminationBlockSize);
				// Divides by the count of masked pixels rather than the box area, giving the mean
				// of only the low-contrast pixels around this one.
				meanTexture[index] = boxSum.sum / weightData[index];
			}
		}
		maskedImage = null;



		FloatBitmap varianceImage = new FloatBitmap(width, height);
		float[] varianceData = varianceImage.values;

		for (int k = 0; k < varianceData.length; k++)
		{
			if (contrastData[k] == 0)
			{
				float value = (grayData[k] & 0x00FF) / 255.0F;
				float tmp = value - meanTexture[k];
				// Squared deviation from the local masked mean, again only at low-contrast pixels.
				varianceData[k] = tmp * tmp;
			}
		}
		maskedImage = null;
		maskedTexture = null;
		sumTable = null;
		sumTable = new SummedAreaTable(varianceImage);
		varianceImage = null;
		varianceData = null;
		for (int y = 0, idx = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				float variance = sumTable.boxMean(x, y, illuminationBlockSize);
				// boxMean averages the deviations over the box, and half the resulting standard
				// deviation is added, raising the local threshold above the plain mean.
				meanTexture[idx] += (float)MathHelper.sqrt(variance) / 2.0F;
				idx++;
			}
		}
		sumTable = null;

		// With the defaults from binarize, alpha 0.1 and radius 30, this is max(0.1*900, 3) = 90
		// low-contrast pixels that a box must contain before any pixel in it can be dark.
		float threshold = MathHelper.max(contrastThreshold * (illuminationBlockSize * illuminationBlockSize), 3.0F);
		ByteBitmap binarizedImage = new ByteBitmap(width, height);
		byte[] binarizedData = binarizedImage.data;

		for (int i = 0; i < binarizedData.length; i++)
		{
			float weight = weightData[i];
			float threshold1 = meanTexture[i];
			float lum = (grayData[i] & 0x00FF) / 255.0F;
			binarizedData[i] = (byte)(0xFF);
			meanTexture[i] = 0.0F;
			// A pixel turns black only if its neighbourhood has enough low-contrast samples and
			// its own luminance is at or below the raised mean; every other pixel gets a zero
			// texture value.
			if (threshold <= weight && lum <= threshold1)
			{
				binarizedData[i] = (byte)0;
				meanTexture[i] = threshold1 * 255.0F;
			}
		}

		weightData = null;
		grayData = null;
		weightImage = null;

		binarizedTexture[0] = new ByteBitmap(width, height);
		byte[] textureData = binarizedTexture[0].data;

		for (int i = 0; i < textureData.length; i++)
		{
			// Adds 0.5 so the cast rounds instead of truncating, and clamps because the mean plus
			// half the deviation can exceed 1.0 before scaling.
			float value = meanTexture[i] + 0.5F;
			textureData[i] = value > 255.0F ? (byte)255 : (byte)value;
		}

		return binarizedImage;
	}


	/**
	 * Downsamples by averaging non-overlapping blockSize-by-blockSize blocks; rows and columns
	 * left over when the size is not a multiple of blockSize are dropped.
	 */
	protected static ByteBitmap blockMean(ByteBitmap grayImage, int blockSize)
	{
		int blockRow = grayImage.height / blockSize;
		int blockCol = grayImage.width / blockSize;
		ByteBitmap shrinkedImage = new ByteBitmap(blockCol, blockRow, (byte)0xFF);
		byte[] grayData = grayImage.data;

		for (int bi = 0; bi < blockRow; bi++)
		{
			for (int bj = 0; bj < blockCol; bj++)
			{
				int total = 0;
				int count = 0;
				for (int m = 0; m < blockSize; m++)
				{
					int idx = (bi * blockSize + m) * grayImage.width + bj * blockSize;
					for (int n = 0; n < blockSize; n++)
					{
						total += grayData[idx + n] & 0x00FF;
						++count;
					}
				}
				if (count == 0)
				{
					count = 1;
				}
				// Integer mean, truncated; for example 10, 20, 30 and 41 sum to 101 and give 25.
				byte mean = (byte)(total / count);
				shrinkedImage.setValue(bj, bi, mean);
			}
		}
		return shrinkedImage;
	}

	/**
	 * Sauvola-style thresholding around the window mean; the threshold texture goes to
	 * binarizedTexture[0], and pixels brighter than the threshold are set to 0xFF.
	 */
	protected static ByteBitmap sauvolaThreshold(ByteBitmap grayImage, float contrastThreshold, int windowRadius, ByteBitmap[] binarizedTexture)
	{
		int width = grayImage.width;
		int height = grayImage.height;
		ByteBitmap binarizedImage = new ByteBitmap(width, height);
		binarizedTexture[0] = new ByteBitmap(width, height);
		SummedAreaTable grayTable = new SummedAreaTable(grayImage);
		byte[] binarizedData = binarizedImage.data;
		byte[] grayData = grayImage.data;
		byte[] textureData = binarizedTexture[0].data;
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int index = y * width + x;
				float mean = grayTable.boxMean(x, y, windowRadius);
				float lum = grayData[index] & 0x00FF;
				float tmp = lum - mean;
				// With mean 100, lum 120 and factor 0.5: tmp is 20, 20/235-1 is about -0.915, tmp2
				// is about 0.543, so the threshold is about 54.8, stored as 54, and the pixel
				// becomes white.
				float tmp2 = 1 + contrastThreshold * (tmp / (255 - tmp) - 1);
				float distance = mean * MathHelper.abs(tmp2);
				float threshold = distance + 0.5F;
				threshold = threshold > 255 ? 255 : threshold;
				textureData[index] = (byte)threshold;
				if (threshold < lum)
				{
					binarizedData[index] = (byte)0xFF;
				}
			}
		}
		return binarizedImage;
	}

	/**
	 * Thresholds each pixel at factor*(window mean + window range weighted by darkness), writing
	 * the threshold to binarizedTexture[0] and marking brighter pixels 0xFF in the result.
	 */
	protected static ByteBitmap contrastThreshold(ByteBitmap grayImage, float contrastThreshold, int windowRadius, ByteBitmap[] binarizedTexture)
	{
		int width = grayImage.width;
		int height = grayImage.height;
		ByteBitmap binarizedImage = new ByteBitmap(width, height);
		binarizedTexture[0] = new ByteBitmap(width, height);
		SummedAreaTable grayTable = new SummedAreaTable(grayImage);
		int lengthWindow = windowRadius * 2 + 1;
		ThresholdMatrix thresholdMatrix = new ThresholdMatrix(grayImage, lengthWindow);
		int[] matrixData = thresholdMatrix.getData();
		byte[] grayData = grayImage.data;
		byte[] binarizedData = binarizedImage.data;
		byte[] textureData = binarizedTexture[0].data;
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int index = y * width + x;
				float mean = grayTable.boxMean(x, y, windowRadius);
				float lum = grayData[index] & 0x00FF;
				int thresholdValue = matrixData[index];
				float minLum = (thresholdValue & 0xFFFF) & 0x00FF;
				float maxLum = ((thresholdValue & 0xFFFF) & 0xFF00) >> 8;
				float tmp = maxLum - minLum;
				// The min/max range counts more for dark pixels; for example mean 100, min 40, max
				// 200, lum 150 with factor 0.52 give (100+160*105/255)*0.52+0.5, about 86.8, so
				// the pixel becomes white.
				tmp = tmp * (255 - lum) / 255;
				tmp = mean + tmp;
				float threshold = tmp * contrastThreshold + 0.5F;
				threshold = threshold > 255 ? 255 : threshold;
				textureData[index] = (byte)threshold;
				if (threshold < lum)
				{
					binarizedData[index] = (byte)0xFF;
				}
			}
		}
		return binarizedImage;
	}

	protected static ByteBitmap contrastThresholdAlias(ByteBitmap grayImage, float contrastThreshold, int windowRadius, ByteBitmap[] binarizedTexture)
	{
		return AdaptiveBinarizer.contrastThreshold(grayImage, contrastThreshold, windowRadius, binarizedTexture);
	}

	/**
	 * Collects the 8-connected region of zero pixels reachable from startPixel into region and
	 * returns its pixel count, including the start; it writes 0xFF into every pixel it visits, so
	 * it changes the bitmap passed in.
	 */
	protected static int floodRegion(ByteBitmap binarizedImage, Point2 startPixel, ObjectList<Point2> region)
	{
		
		ObjectList<Point2> neighborCandidate = new ObjectList<>();
		binarizedImage.setValue(startPixel.getX(), startPixel.getY(), (byte)0xFF);
		neighborCandidate.add3(startPixel.copy());
		int totalArea = 0;
		int width = binarizedImage.width;
		int height = binarizedImage.height;
		byte[] data = binarizedImage.data;
		// breadth-first fill over the 8-neighbourhood; visited pixels are set to 0xFF
		while (0 < neighborCandidate.size())
		{
			// Each wave of newly reached pixels is counted and appended once, because a pixel is
			// set to 0xFF before it is queued and can't be queued again.
			totalArea += neighborCandidate.size();
			region.addRange(neighborCandidate);
			ObjectList<Point2> newNeighbors = new ObjectList<>();
			for (Point2 point : neighborCandidate)
			{
				int xOffset1 = 0;
                int xOffset2 = 0;
				int yOffset1 = 0;
                int yOffset2 = 0;

				int xPoint = point.getX();
				int yPoint = point.getY();
				// The offsets shrink the 3x3 neighbourhood at image edges; at x == 0, k runs from
				// 0 to 1 and idx starts at the pixel itself, so no out-of-range column is read.
				if (0 == xPoint)
				{
					xOffset1 = 1;
				}
				if (width - 1 == xPoint)
				{
					xOffset2 = -1;
				}
				if (0 == yPoint)
				{
					yOffset1 = 1;
				}
				if (height - 1 == yPoint)
				{
					yOffset2 = -1;
				}
				for (int r = -1 + yOffset1; r <= 1 + yOffset2; ++r)
				{
					int idx = (yPoint + r) * width + xPoint - 1 + xOffset1;
					for (int k = -1 + xOffset1; k <= 1 + xOffset2; ++k)
					{
						// The centre pixel is visited by the loop too, but it is already 0xFF and
						// is skipped.
						if (data[idx] == 0)
						{
							data[idx] = (byte)0xFF;
							newNeighbors.add3(new Point2(xPoint + k, yPoint + r));
						}
						++idx;
					}
				}
			}
			neighborCandidate = newNeighbors;
		}
		return totalArea;
	}

	/**
	 * Finds every 8-connected region of zero pixels and, when its area is outside [lowerBound,
	 * upperBound], turns it white and sets its texture to fillTexture; regions inside the bounds
	 * are left alone.
	 */
	protected static void fillRegionsInRange(ByteBitmap binarizedImage, int lowerBound, int upperBound, ByteBitmap binarizedTexture, byte fillTexture)
	{
		int width = binarizedImage.width;
		int height = binarizedImage.height;
		byte[] binarizedData = binarizedImage.data; 
		byte[] textureData = binarizedTexture.data;

		// Flood fills mark visited pixels in markedImage, so each region is found once and
		// removals are written only to binarizedData.
		ByteBitmap markedImage = new ByteBitmap(binarizedImage);
		byte[] markedData = markedImage.data;

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int idx = y * width + x;
				if (markedData[idx] == 0)
				{
					ObjectList<Point2> region = new ObjectList<>();
					int totalArea = floodRegion(markedImage, new Point2(x, y), region);
					// Both bounds are inclusive: a region is kept when lowerBound <= area <=
					// upperBound.
					if (lowerBound > totalArea || totalArea > upperBound)
					{
						for (int i = 0; i < region.size(); i++)
						{
							Point2 point = region.get2(i);
							int index = point.getY() * width + point.getX();
							binarizedData[index] = (byte)0xFF;
							textureData[index] = fillTexture;
						}
					}
				}
			}
		}
	}

	/**
	 * Works like fillRegionsInRange but only whitens out-of-range regions and leaves textures
	 * untouched.
	 */
	protected static void clearRegionsInRange(ByteBitmap binarizedImage, int lowerBound, int upperBound)
	{
		int width = binarizedImage.width;
		int height = binarizedImage.height;
		ByteBitmap markedImage = new ByteBitmap(binarizedImage);
		byte[] markedData = markedImage.data;
		byte[] binarizedData = binarizedImage.data;

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int idx = y * width + x;
				// zero pixels have not been reached by a flood fill yet
				if (markedData[idx] == 0)
				{
					ObjectList<Point2> region = new ObjectList<>();
					int totalArea = floodRegion(markedImage, new Point2(x, y), region);
					if (lowerBound > totalArea || totalArea > upperBound)
					{
						for (int i = 0; i < region.size(); i++)
						{
							Point2 point = region.get2(i);
							binarizedData[point.getY() * width + point.getX()] = (byte)0xFF;
						}
					}
				}
			}
		}
	}

	/**
	 * For every zero pixel of the coarse mask, copies that pixel's coarse texture byte over the
	 * matching blockSize-by-blockSize block of the full-size binarizedImage.
	 */
	protected static void expandBlocks(ByteBitmap binarizedImage, ByteBitmap compactedImage, ByteBitmap compactedTexture, int blockSize)
	{
		int compactedWidth = compactedImage.width;
		int compactedHeight = compactedImage.height;
		byte[] binarizedData = binarizedImage.data;
		byte[] markedData = compactedImage.data;
		byte[] textureData = compactedTexture.data;

		for (int y = 0; y < compactedHeight; y++)
		{
			for (int x = 0; x < compactedWidth; x++)
			{
				if (markedData[y * compactedWidth + x] == 0)
				{
					byte texture = textureData[y * compactedWidth + x];
					// fill textures into image blocks corresponded to the compacted block
					for (int i = 0; i < blockSize; i++)
					{
						// In binarize, repeated blockMean truncation keeps the coarse width times
						// blockSize within the full width, so the block stays inside the image.
						int idx = (y * blockSize + i) * binarizedImage.width + x * blockSize;
						for (int j = 0; j < blockSize; j++)
						{
							binarizedData[idx + j] = texture;
						}
					}
				}
			}
		}
	}

	/**
	 * Uses binarizedImage as a per-pixel threshold map: a result pixel is 0xFF only where gray is
	 * strictly greater than the threshold.
	 */
	protected static ByteBitmap compareAgainst(ByteBitmap grayImage, ByteBitmap binarizedImage)
	{
		int width = grayImage.width;
		int height = grayImage.height;
		ByteBitmap resultImage = new ByteBitmap(width, height);

		byte[] grayData = grayImage.data;
		byte[] binaryData = binarizedImage.data;
		byte[] resultData = resultImage.data;

		for (int index = 0; index < grayData.length; index++)
		{
			float grayValue = grayData[index] & 0x00FF;
			float binaryValue = binaryData[index] & 0x00FF;
			if (binaryValue < grayValue)
			{
				resultData[index] = (byte)0xFF;
			}
		}
		return resultImage;
	}

	public static ByteBitmap binarize(ByteBitmap grayImage)
	{
		// Defaults: contrast factor 0.52, window radius 30, contrast-window radius 1, alpha 0.1,
		// halving per level and three passes in total.
		return binarize(grayImage, 0.52F, 30, 1, 0.1F, 2, 3);
	}

	public static ByteBitmap binarize(ByteBitmap grayImage, float contrastThreshold, int windowRadius, int thresholdBlockSize, float alpha, int blockSize, int repeatTime)
	{
		int width = grayImage.width;
		int height = grayImage.height;
		ByteBitmap binarizedImage = new ByteBitmap(width, height);
		ByteBitmap baseTexture = null;
		ByteBitmap maskImage = null;
		float textureTemp = 0;
		int windowSize = 2 * windowRadius + 1;
		float minRatio = 0.7F;
		// With the default radius 30 the window is 61x61, so maxArea starts at 0.7*3721, about
		// 2604.7 pixels.
		float maxArea = minRatio * windowSize * windowSize;

		// One-element array used as an out parameter; the callee stores the new texture in slot 0.
		ByteBitmap illuBgTexture[] = { baseTexture };
		// initial mask and base texture at full resolution
		maskImage = iterativeBinarize(grayImage, thresholdBlockSize, alpha, windowRadius, illuBgTexture);
		baseTexture = illuBgTexture[0];
		illuBgTexture = null;

		// repeatTime counts the full-resolution pass, so the default 3 gives two coarser levels,
		// and a value of 1 or less skips the loop and compares against the iterativeBinarize
		// texture alone.
		int levels = repeatTime - 1;
		ByteBitmap srcImage = grayImage;
		ByteBitmap prevTexture = null;
		int blockArea = 1;
		// Iteratively refine the base texture from small to big scales
		for (int i = 0; i < levels; i++)
		{
			srcImage = blockMean(srcImage, blockSize); // image scale decreases
			// the area bounds of connected regions follow the scale change
			textureTemp = maxArea;
			// The lower bound is 90% of the previous upper bound in coarser pixels; with defaults,
			// level 0 gets about 586.1 to 10418.8 and level 1 about 2344.2 to the whole image.
			float minArea = 0.9F * textureTemp / (blockSize * blockSize);
			maxArea = textureTemp * blockSize * blockSize;
			// at the coarsest level no region is too large
			if (i == levels - 1)
			{
				// The full-image pixel count is an upper bound that no region can exceed.
				maxArea = grayImage.width * grayImage.height;
			}

			// threshold the current scale and collect its texture
			illuBgTexture = new ByteBitmap[]{ prevTexture };
			maskImage = contrastThresholdAlias(srcImage, contrastThreshold, windowRadius, illuBgTexture);
			prevTexture = illuBgTexture[0];
			// The mask is then cleaned to its in-range regions and their thresholds are expanded
			// into baseTexture by the accumulated linear scale factor, so coarser levels overwrite
			// finer ones wherever they keep a region.
			illuBgTexture = null;
			// accumulated scale ratio from the current scale to the original scale
			blockArea *= blockSize;
			// clear mask regions whose area is outside the bounds
			clearRegionsInRange(maskImage, (int)minArea, (int)maxArea);

			// replace output texture block-wise
			expandBlocks(baseTexture, maskImage, prevTexture, blockArea);
		}
		maskImage = null;
		prevTexture = null;

		// final image
		binarizedImage = compareAgainst(grayImage, baseTexture);
		// Pixels brighter than their refined threshold are white and the rest stay at the result
		// bitmap's initial value.
		return binarizedImage;
	}
}
