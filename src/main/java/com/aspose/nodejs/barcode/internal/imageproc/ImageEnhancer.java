/*
 * Contrast stretching, tone curves and histogram helpers for byte, float and short bitmaps. Most
 * stretches first find bounds, either min/max or the levels where a clipped fraction of pixels is
 * passed from each end, then map linearly into 0..255 in a new bitmap. A flat input, or bounds
 * that meet, returns a copy or plain conversion instead. The fixed-parameter methods at the end
 * call the general curves.
 */
package com.aspose.nodejs.barcode.internal.imageproc;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class ImageEnhancer 
{
	/**
	 * Normalises floats into 0..range-1, histograms them, picks lower and upper levels cutting off
	 * clipFraction of pixels at each end, then maps that span onto 0..255.
	 */
	public static ByteBitmap stretchByPercentile(FloatBitmap matrix, int range, float clipFraction) 
	{
		float min = matrix.values[0];
		float max = matrix.values[0];
		float[] data = matrix.values;
		float scale;
		short[] dataNorm;
		
		for (float d : data) 
		{
			if (d < min)
				min = d;
			if (max < d)
				max = d;
		}
		scale = max - min;
		if (scale <= 0)
			return BitmapOps.toByteMatrix(matrix);
		FloatBitmap2 normMat = new FloatBitmap2(matrix.width, matrix.height);
		dataNorm = normMat.getValues();
		for (int i = 0; i < data.length; i++) 
		{
			// The minimum maps to 0 and the maximum to range, which the clamp lowers to range-1,
			// keeping each value a valid histogram index.
			float value = (data[i] - min) * range / scale;
			if (value < 0)
				value = 0;
			if (range - 1 < value)
				value = range - 1;
			dataNorm[i] = (short)value;
		}
		int lower = range - 1;
		int upper = 0;
		int[] hist = new int[range];
		for (int i = 0; i < dataNorm.length; i++) 
			++hist[dataNorm[i]];
		// Pixels to clip at each end; a 100x100 image with clipFraction 0.03 gives 300.
		int count = (int)MathHelper.round(matrix.width * matrix.height * clipFraction);
		int histCount = 0;
		for (int i = 0; i < hist.length; i ++) 
		{
			histCount += hist[i];
			lower = i;
			// Stops at the first bin where the cumulative count reaches count, so a count of 0
			// leaves lower at bin 0.
			if (count > histCount)
				continue;
			else
				break;
		}
		histCount = 0;
		for (int i = hist.length - 1; 0 <= i; --i) 
		{
			histCount += hist[i];
			upper = i;
			if (count > histCount)
				continue;
			else
				break;
		}
		// k is non-positive when the two bounds meet or cross, as when most pixels share one bin.
		int k = upper - lower;
		if (k <= 0)
			return BitmapOps.toByteMatrix(matrix);
			
		ByteBitmap result = new ByteBitmap(matrix.width, matrix.height);
		byte[] byteData = result.data;
		for (int i = 0; i < dataNorm.length; i++) 
		{
			// With lower 10 and upper 200, level 105 maps to 95*255/190 = 127.
			int value = (dataNorm[i] - lower) * 255 / k;
			if (value < 0)
				value = 0;
			if (255 < value)
				value = 255;
			byteData[i] = (byte)value;
		}
		return result;
	}
	
	/**
	 * A positive scale caps the divisor, so values far above min saturate: min 10, max 1010, scale
	 * 500 sends 510 to 255 and 1010 clamps to 255.
	 */
	public static FloatBitmap stretchFloatRange(FloatBitmap bitmap, float scale) 
	{
		FloatBitmap result = new FloatBitmap(bitmap.width, bitmap.height);
		float value;
		float min = bitmap.values[0];
		float max = bitmap.values[0];
		float[] data = bitmap.values;
		float[] res = result.values;
		
		for (float v : data) 
		{
			if (v < min)
				min = v;
			if (max < v)
				max = v;
		}
		float range = max - min;
		if (range <= 0)
			return (FloatBitmap)bitmap.copy();
		// a positive scale caps the range that is stretched to 0..255
		if (scale > 0 && range > scale)
			range = scale;
		for (int i = 0; i < data.length; i++) 
		{
			value = (data[i] - min) * 255 / range;
			if (255 < value)
				value = 255;
			res[i] = value;
		}
		return result;
	}
	
	public static FloatBitmap2 stretchShortRange(FloatBitmap2 bitmap) 
	{
		FloatBitmap2 result = new FloatBitmap2(bitmap.getWidth(), bitmap.getHeight());
		short min = bitmap.getValues()[0];
		short max = bitmap.getValues()[0];
		short[] data = bitmap.getValues();
		short[] res = result.getValues();
		
		for (short v : data) 
		{
			if (v < min)
				min = v;
			if (max < v)
				max = v;
		}
		short scale = (short)(max - min);
		if (scale <= 0)
			return (FloatBitmap2)bitmap.copy();
		for (int i = 0; i < data.length; i++) 
			res[i] = (short)((data[i] - min) * 255 / scale);
		return result;
	}
	
	public static ByteBitmap stretchByteRange(ByteBitmap bitmap) 
	{
		ByteBitmap result = new ByteBitmap(bitmap.width, bitmap.height);
		byte[] data = bitmap.data;
		byte[] res = result.data;
		// Masking with 0xFF treats each signed byte as an unsigned level.
		int min = data[0] & 0xFF, max = data[0] & 0xFF;
		
		for (int i = 0; i < data.length; i++) 
		{
			int val = data[i] & 0xFF;
			if (val < min)
				min = val;
			if (max < val)
				max = val;
		}
		// max-min lies in 0..255, and the mask on each use restores it from the signed byte.
		byte scale = (byte)(max - min);
		
		if ((scale & 0xFF) <= 0)
			return (ByteBitmap)bitmap.copy();
		for (int i = 0; i < data.length; i++) 
			res[i] = (byte)(((data[i] & 0xFF) - min) * 255 / (scale & 0xFF));
		
		return result;
	}
	
	public static int[] computeHistogram(ByteBitmap bitmap) 
	{
		int[] hist = new int[256];
		byte[] data = bitmap.data;	
		// One counter per unsigned level 0..255.
		for (byte b : data)
			++hist[b & 0xFF];
		return hist;
	}
	
	public static int[] computeRegionHistogram(ByteBitmap bitmap, Rect region) 
	{
		if (bitmap == null)
			throw new BarCodeException("Null bitmap excpetion");
		int[] hist = new int[256];
		byte[] data = bitmap.data;	
		
		int offX = region.getX();
		int offY = region.getY();
		int width = region.getWidth();
		int height = region.getHeight();
		
		int bitmapWidth = bitmap.width;
		
		// a region leaving the bitmap is replaced by the rest of the bitmap from its clamped origin
		if (bitmapWidth < offX + width || bitmap.height < offY + height || offX < 0 || offY < 0) 
		{
			offX = MathHelper.max(0, offX);
			offY = MathHelper.max(0, offY);
			width = bitmapWidth - offX;
			height = bitmap.height - offY;
		}
		
		// i steps through the start index of each region row.
		for (int i = offY * bitmapWidth + offX; i < (offY + height) * bitmapWidth + offX; i+=bitmapWidth) 
			for (int j = i; j < i + width; j++)
				++hist[data[j] & 0xFF];
		
		return hist;
	}
	
	/**
	 * Same percentile bounds as stretchByPercentile, taken directly on the 256-level histogram of
	 * the bytes.
	 */
	public static ByteBitmap stretchPercentile(ByteBitmap bitmap, float clipFraction) 
	{
		ByteBitmap result = new ByteBitmap(bitmap.width, bitmap.height);
		int lower = 255;
		int upper = 0;
		int[] hist = computeHistogram(bitmap);
		int count = (int)MathHelper.round(bitmap.width * bitmap.height * clipFraction);
		int histCount = 0;
		for (int i = 0; i < hist.length; i++) 
		{
			histCount += hist[i];
			lower = i;
			if (count <= histCount)
				break;
		}
		histCount = 0;
		for (int i = hist.length - 1; 0 <= i; --i) 
		{
			histCount += hist[i];
			upper = i;
			if (count <= histCount)
				break;
		}
		// the span is kept as an unsigned byte
		byte scale = (byte)(upper - lower);
		if ((scale & 0xFF) <= 0)
			return (ByteBitmap)bitmap.copy();
		byte[] data = bitmap.data;
		byte[] res = result.data;
		for (int i = 0; i < data.length; i++) 
		{
			int value = ((data[i] & 0xFF) - lower) * 255 / (scale & 0xFF);
			if (value < 0)
				value = 0;
			if (255 < value)
				value = 255;
			res[i] = (byte)value;
		}
		return result;
	}
	
	public static ByteBitmap applyGamma(ByteBitmap bitmap, double val) 
	{	
		ByteBitmap result = new ByteBitmap(bitmap.width, bitmap.height);
		byte[] data = bitmap.data;
		byte[] resultData = result.data;
		
		for (int i = 0; i < resultData.length; i++)
			resultData[i] = (byte)MathHelper.min(255, (int)(MathHelper.pow((data[i] & 0xFF)/ 255.0, val) * 255.0 + 0.5));
		
		return result;
	}
	
	public static ByteBitmap applyPowerCurve(ByteBitmap bitmap, float compressFactor, float power) 
	{
		ByteBitmap result = new ByteBitmap(bitmap.width, bitmap.height);
		
		for (int i = 0; i < bitmap.data.length; i++) 
		{
			// Output is v*compressFactor*v^power/255; with 16 and 0.5, level 64 gives 32 and level
			// 255 reaches the 255 cap.
			float a = compressFactor * (float)MathHelper.pow(bitmap.data[i] & 0xFF, power) / 255.0f;
			result.data[i] = (byte)MathHelper.min((bitmap.data[i] & 0xFF) * a, 255.0f);
		}
		return result;
	}
	
	public static ByteBitmap applyLogCurve(ByteBitmap bitmap, float compressFactor, float log) 
	{
		ByteBitmap result = new ByteBitmap(bitmap.width, bitmap.height);
		// Dividing natural logs by log(log) gives the logarithm to that base.
		float divisor = (float)MathHelper.log(log);
		
		for (int i = 0; i < bitmap.data.length; i++) 
		{
			// With 106 and base 10, level 100 gives a=106*2/255 and output 83.
			float a = compressFactor * (float)(MathHelper.log(bitmap.data[i] & 0xFF) / divisor) / 255.0f;
			result.data[i] = (byte)MathHelper.min((bitmap.data[i] & 0xFF) * a, 255.0f);
		}
		return result;
	}
	
	public static ByteBitmap equalizeHistogram(ByteBitmap bitmap) 
	{
		ByteBitmap result = new ByteBitmap(bitmap.width, bitmap.height);
		
		int[] hist = computeHistogram(bitmap);
		float size = bitmap.width * bitmap.height;
		float[] p = new float[hist.length];
		
		for (int i = 0; i < hist.length; i++)
			p[i] = (float)hist[i]/size;
		
		float[] cdf = new float[hist.length];
		
		// cdf[i] is 255 times the share of pixels at level i or below, so the last entry is about
		// 255.
		cdf[0] = p[0] * 255.0f;
		
		for (int i = 1; i < hist.length; i++)
			cdf[i] = p[i] * 255.0f + cdf[i - 1];
		
		byte[] b = new byte[hist.length];
		for (int i = 0; i < hist.length; i++)
		{
			// Adding 0.99 before truncation rounds every non-integer entry up.
			float tmp = cdf[i] + 0.99f;
			if (tmp < 0)
				tmp =0;
			if (255.0f < tmp)
				tmp = 255.0f;
			b[i] = (byte)tmp;
		}
		byte[] data = bitmap.data;
		byte[] res = result.data;
		
		// Each pixel goes through the 256-entry table built above.
		for (int i = 0; i < data.length; i++)
			res[i] = b[data[i] & 0xFF];
		
		return result;
	}
	
	public static ByteBitmap gammaCorrect(ByteBitmap bitmap) 
	{
		return applyGamma(bitmap, 1.8);
	}
	
	public static ByteBitmap contrastEnhance(ByteBitmap bitmap) 
	{
		return applyPowerCurve(bitmap, 16.0f, 0.5f);
	}
	
	public static ByteBitmap applyCurve(ByteBitmap bitmap) 
	{
		return applyLogCurve(bitmap, 106.0f, 10.0f);
	}
}
