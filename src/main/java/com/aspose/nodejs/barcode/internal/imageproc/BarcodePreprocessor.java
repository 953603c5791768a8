/*
 * Flattens uneven background in a grayscale barcode image and measures how concentrated its gray
 * levels are. removeBackground widens the bitmap to shorts and convolves it once with blurKernel.
 * It stretches that response, subtracts it from the pixels, stretches again and narrows to bytes
 * with a 3% percentile clip. The dark-fraction methods fold a 256-entry histogram into pairs of
 * levels and report the share of pixels lying in heavily populated bins.
 */
package com.aspose.nodejs.barcode.internal.imageproc;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.Arrays;

public class BarcodePreprocessor 
{
	public static ByteBitmap removeBackground(ByteBitmap bitmap) 
	{
		FloatBitmap2 matrix = BitmapOps.toShortMatrix(bitmap);
		FloatBitmap2 background = null, bm = null, copy = null;
		short[] copyData, bmData;
		// Padding reads 255; the kernel weights sum to zero, so a flat area yields 0 and only
		// local changes remain.
		background = ConvolutionFilter.convolve(matrix, ConvolutionFilter.blurKernel, 1, (short)255);
		background = ImageEnhancer.stretchShortRange(background);
		copyData = background.getValues();
		bmData = matrix.getValues();
		for (int i = 0; i < bmData.length; i++) {
			// Subtracts in place inside matrix; the compound assignment narrows each difference
			// back to short.
			bmData[i] -=  copyData[i];
		}
		
		background = null;
		bm = null;
		copy = null;

		// Differences can be negative, so they are rescaled to 0..255 before the byte conversion.
		copy = ImageEnhancer.stretchShortRange(matrix);
		return ImageEnhancer.stretchPercentile(BitmapOps.toByteMatrixFromShort(copy), 0.03f);
	}

	public static ByteBitmap preprocess(ByteBitmap bitmap)
	{
		return removeBackground(bitmap);
	}
			
	public static ByteBitmap sharpen(ByteBitmap bitmap) 
	{
		return ConvolutionFilter.convolve(bitmap, ConvolutionFilter.sharpenKernel, 2, (byte)-1);
	}
	
	protected static int[] binHistogram(int[] hist, int bins) 
	{
		// step is 2 to the power bins; with bins 1 a 256-entry histogram becomes 128 bins of two
		// levels each.
		int step = (int)MathHelper.roundToEven(MathHelper.pow(2.0, bins));
		int[] res = new int[hist.length / step];
		Arrays.fill(res, 0);
		for (int i = 0; i < hist.length; i++)
			res[i / step] += hist[i];
		return res;
	}
	
	protected static float darkFraction(int[] hist, int bins, float mult) 
	{
		int[] bHist = binHistogram(hist, bins);
		int size = 0;
		int count = 0;
		int step = (int)MathHelper.roundToEven(MathHelper.pow(2.0, bins));
		for (int i = 0; i < bHist.length; i++)
			size += bHist[i];
		// A bin counts only if it holds at least size*mult*step pixels; for 1000 pixels, mult 0.05
		// and step 2 the cut is 100.
		float filter = size * mult * step;
		for (int i = 0; i < bHist.length; i++) 
			if (filter <= bHist[i])
				count += bHist[i];
		return (float)count / (float)size;
	}
	
	public static float estimateDarkFraction(ByteBitmap bitmap) 
	{
		return darkFraction(ImageEnhancer.computeHistogram(bitmap), 1, 50.0f / 1000);
	}
	
	public static float estimateDarkFractionRegion(ByteBitmap bitmap, Rect region) 
	{
		return darkFraction(ImageEnhancer.computeRegionHistogram(bitmap, region), 1, 50.0f / 1000);
	}
	
	public static boolean isMostlyDark(ByteBitmap bitmap) 
	{
		// True when at most 45% of pixels sit in bins that each hold at least a tenth of the
		// image.
		return estimateDarkFraction(bitmap) <= 0.45f;
	}
}
