/*
 * Holds a width-by-height grid of complex values in one flat row-major array and converts it to
 * and from byte and float bitmaps. Fft.fft2d copies a bitmap with the copy constructor, reads rows
 * and columns through getRow/getColumn, and writes the transformed ones back with
 * setRow/setColumn. The output methods give a magnitude, a clamped real part, a log-scaled
 * magnitude or the imaginary part, and the shiftQuadrants methods swap the diagonal quadrants of
 * those results.
 */
package com.aspose.nodejs.barcode.internal.complex;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ComplexBitmap
{
	/**
	 * Pixel (i, j), with i the column and j the row, sits at j * width + i, so in a width-4 grid
	 * (1, 2) is entry 9.
	 */
	protected Complex[] data;
	protected int width;
	protected int height;

	/**
	 * Creates an empty ComplexBitmap
	 * @param outWidth bitmap width
	 * @param outHeight bitmap height
	 */
	public ComplexBitmap(int outWidth, int outHeight)
	{
		width = outWidth;
		height = outHeight;
		// One zero Complex per entry, so readPixel and setRow have an existing object to copy
		// into.
		data = new Complex[width * height];
		for(int i = 0; i < data.length; i++)
			data[i] = new Complex();
	}

	public ComplexBitmap(int outWidth, int outHeight, float[] newKernel)
	{
		// Rejects a kernel whose length is not outWidth * outHeight before any field is set.
		if(newKernel.length != outWidth * outHeight)
			throw new ArgumentException("Incorrect aData size in ComplexBitmap initialization.");

		width = outWidth;
		height = outHeight;

		data = new Complex[width * height];
		for (int i = 0; i < newKernel.length; i++)
			data[i] = new Complex(newKernel[i]);
	}

	public ComplexBitmap(ComplexBitmap t)
	{
		width = t.width;
		height = t.height;

		data = TypeUtil.cast(SystemArray.wrap((Object) t.data).deepClone(), Complex[].class);
	}

	public ComplexBitmap(ByteBitmap t)
	{
		width = t.width;
		height = t.height;

		data = new Complex[width * height];
		// The 0xFF mask reads each byte as unsigned, so a stored -1 becomes real part 255.
		for (int i = 0; i < t.data.length; i++)
        data[i] = new Complex(t.data[i] & 0xFF);
	}

	public ComplexBitmap(FloatBitmap t)
	{
		width = t.width;
		height = t.height;

		data = new Complex[width * height];
		float[] tmp = t.values;
	    for (int i = 0; i < tmp.length; i++)
	        data[i] = new Complex(tmp[i]);
	}

	/**
	 * Returns the stored object itself, not a copy, so changing its fields changes the bitmap.
	 */
	public Complex getPixel(int i, int j)
	{
		return data[j * width + i];
	}

	/**
	 * Copies 'pix' into pixel (i, j)
	 */
	public void readPixel(int i, int j, Complex pix)
	{
		pix.copyTo(data[j * width + i]);
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}


	public Complex[] getData()
	{
		return data;
	}

	/**
	 * Returns copies, so a caller can transform the row without touching the bitmap until it calls
	 * setRow.
	 */
	public Complex[] getRow(int row)
	{
		Complex[] tmp = new Complex[width];

		for (int i = 0; i < tmp.length; i++)
			tmp[i] = new Complex();

		int len = row * width;
		for (int i = 0; i < width; i++)
		{
			data[len + i].copyTo(tmp[i]);
		}

		return tmp;
	}

	/**
	 * The row must hold exactly width values, and each is copied into the stored objects, so col
	 * itself is not kept.
	 */
	public void setRow(Complex[] col, int row)
	{
		if (col.length != width)
			throw new ArgumentException("Incorrect row size");

		int len = row * width;
		for (int i = 0; i < width; i++)
		{
			col[i].copyTo(data[len + i]);
		}
	}

	public Complex[] getColumn(int column)
	{
		Complex[] tmp = new Complex[height];
		for (int i = 0; i < height; i++)
		{
			tmp[i] = getPixel(column, i).duplicate();
		}

		return tmp;
	}

	public void setColumn(Complex[] col, int column)
	{
		if (col.length != height)
		{
			throw new ArgumentException("Incorrect column size");
		}
		for (int i = 0; i < height; i++)
		{
			readPixel(column, i, col[i].duplicate());
		}
	}

	public ByteBitmap toByteMagnitude()
	{
		ByteBitmap res = new ByteBitmap(getWidth(), getHeight());

		Complex tmp;
		int ind = 0;

		for (ind = 0; ind < res.data.length; ind++)
		{
			tmp = data[ind];
			// Magnitude is rounded half to even and clamped at 255: (3, 4) gives 5, and (180, 240)
			// gives 300, which becomes 255. A magnitude is never negative, so there is no lower
			// clamp.
			int resi = (int) MathHelper.roundToEven(MathHelper.sqrt(tmp.re * tmp.re + tmp.im * tmp.im));
			res.data[ind] = (byte)(255 < resi ? 255 : resi);
		}

		return res;
	}

	public ByteBitmap toByteReal()
	{
		ByteBitmap res = new ByteBitmap(getWidth(), getHeight());

		for (int ind = 0; ind < res.data.length; ind++)
		{
			// Adding 0.55 before truncating toward zero rounds up slightly early: 2.45 gives 3,
			// 2.4 gives 2, and -0.7 gives (int) -0.15 = 0. The next two lines clamp the result to
			// 0..255.
			int tmpInt = (int) (data[ind].re + 0.55);
			tmpInt = tmpInt < 0 ? 0 : tmpInt;
			tmpInt = 255 < tmpInt ? 255 : tmpInt;
			res.data[ind] = (byte)tmpInt;
		}

		return res;
	}


	
	public FloatBitmap toFloatMagnitude()
	{
		FloatBitmap res = new FloatBitmap(getWidth(), getHeight());

		Complex tmp;

		for (int i = 0; i < res.values.length; i++)
		{
			tmp = data[i];
			res.values[i] = (int) MathHelper.roundToEven(MathHelper.sqrt(tmp.re * tmp.re + tmp.im * tmp.im));
		}

		return res;
	}

	ByteBitmap toLogMagnitudeBitmap()
	{
		ByteBitmap res = new ByteBitmap(getWidth(), getHeight());

		double[] preBitmap = new double[res.data.length];

		for (int i = 0; i < preBitmap.length; ++i)
		{
			final Complex tmp = data[i];
			preBitmap[i] = MathHelper.log(1 + MathHelper.sqrt(tmp.re * tmp.re +
                                                   tmp.im * tmp.im ) );
		}

		/////Normalization
		double mx = -1;
		// Every log(1 + |z|) term is at least 0, so the first value replaces the -1 start and mx
		// ends as the largest value.
		for (int i = 0; i < preBitmap.length; ++i)
		{
			mx = mx < preBitmap[i] ? preBitmap[i] : mx;
		}
		////Applying gained normalization to Byte ComplexBitmap
		for (int i = 0; i < preBitmap.length; ++i)
		{
			// The largest entry maps to 255 and the others scale with it, so half the maximum
			// gives 127.5, which rounds to even as 128.
			int tmp = (int) MathHelper.roundToEven((preBitmap[i] / mx) * 255);
			res.data[i] = tmp > 255 ? (byte)255 : (byte)tmp;
		}

		return res;
	}


	public FloatBitmap toFloatImaginary()
	{
		FloatBitmap res = new FloatBitmap(getWidth(), getHeight());

		for (int i = 0; i < res.values.length; ++i)
		{
			res.values[i] = data[i].im;
		}

		return res;
	}

	/**
	 * All four wdt-by-hgt quadrants are cropped before any blit writes into the same bitmap. Each
	 * quadrant then goes to the diagonally opposite corner, so in an 8x8 input the top-left 4x4
	 * block moves to (4, 4) and the bottom-right block to (0, 0).
	 */
	public ByteBitmap shiftQuadrants()
	{
		ByteBitmap bitmap = toLogMagnitudeBitmap();

		int wdt = bitmap.width / 2;
		int hgt = bitmap.height / 2;

		////Shifting
		//I quadrant
		ByteBitmap R1 = BitmapOps.cropBytes(bitmap, new Rect(0, 0, wdt, hgt));
		//II
		ByteBitmap R2 = BitmapOps.cropBytes(bitmap, new Rect(wdt, 0, wdt, hgt));
		//III
		ByteBitmap R3 = BitmapOps.cropBytes(bitmap, new Rect(0, hgt, wdt, hgt));
		//IV
		ByteBitmap R4 = BitmapOps.cropBytes(bitmap, new Rect(wdt, hgt, wdt, hgt));

		/// Constructing full bitmap from quadrants
		//I  quadrant
		BitmapOps.blitBytes(R1, bitmap, wdt, hgt);
		//II
		BitmapOps.blitBytes(R2, bitmap, 0, hgt);
		//III
		BitmapOps.blitBytes(R3, bitmap, wdt, 0);
		//IV
		BitmapOps.blitBytes(R4, bitmap, 0, 0);

		return bitmap;
	}

	/**
	 * Same diagonal swap as shiftQuadrants, but applied to the imaginary parts.
	 */
	FloatBitmap shiftQuadrantsFloat()
	{
		FloatBitmap bitmap = toFloatImaginary();

		int wdt = bitmap.width / 2;
		int hgt = bitmap.height / 2;

		////Shifting
		//I quadrant
		FloatBitmap R1 = BitmapOps.cropFloat(bitmap, new Rect(0, 0, wdt, hgt));
		//II
		FloatBitmap R2 = BitmapOps.cropFloat(bitmap, new Rect(wdt, 0, wdt, hgt));
		//III
		FloatBitmap R3 = BitmapOps.cropFloat(bitmap, new Rect(0, hgt, wdt, hgt));
		//IV
		FloatBitmap R4 = BitmapOps.cropFloat(bitmap, new Rect(wdt, hgt, wdt, hgt));

		/// Constructing full bitmap from quadrants
		//I  quadrant
		BitmapOps.blitFloat(R1, bitmap, wdt, hgt);
		//II
		BitmapOps.blitFloat(R2, bitmap, 0, hgt);
		//III
		BitmapOps.blitFloat(R3, bitmap, wdt, 0);
		//IV
		BitmapOps.blitFloat(R4, bitmap, 0, 0);

		return bitmap;
	}
}
