/*
 * Turns premultiplied 64-bit pixels (four little-endian 16-bit channels, B G R A) into a straight
 * ARGB int. Each color word is paired with the alpha word and passed to
 * JavaImageHelper.getColorFrom64PArgb. If that throws IllegalStateException, the channel is
 * instead narrowed with as8BitColorComponent and divided by the packRgb565 alpha. The final alpha
 * comes from the helper only in the red step, and any fallback overwrites it.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

public class Argb64PremultipliedLoader extends Rgb565Converter
{
	public Argb64PremultipliedLoader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected int readValue(ByteCursor cell)
	{
		int b1 = cell.readByte() & 0xFF;
		int b2 = cell.readByte() & 0xFF;
		int g1 = cell.readByte() & 0xFF;
		int g2 = cell.readByte() & 0xFF;
		int r1 = cell.readByte() & 0xFF;
		int r2 = cell.readByte() & 0xFF;
		int a1 = cell.readByte() & 0xFF;
		int a2 = cell.readByte() & 0xFF;
		int a = packRgb565(a1, a2);
		int alpha;
		int r;
		try
		{
			// Bytes from high to low are a2 a1 r2 r1: the alpha word fills the upper 16 bits and
			// the red word the lower 16.
			int color64 = (a2 << 24) | (a1 << 16) | (r2 << 8) | r1;
			int pArgb32 = JavaImageHelper.getColorFrom64PArgb(color64);
			// Alpha is taken from bits 8-15 of the helper's result and red from bits 0-7.
			alpha = (pArgb32 >> 8) & 0xFF;
			r = pArgb32 & 0xFF;
		}
		catch (IllegalStateException e)
		{
			// fall back to manual unpremultiplication
			alpha = a;
			r = JavaImageHelper.as8BitColorComponent((r2 << 8) | r1) & 0xFF;
			// Manual unpremultiplication uses integer division. For example, r=64 and a=128 give
			// 255*64/128 = 127. When alpha is zero the channel is left as narrowed, which avoids
			// division by zero.
			if (a != 0)
				r = 255 * r / a;
		}
		int g;
		try
		{
			int color64 = (a2 << 24) | (a1 << 16) | (g2 << 8) | g1;
			g = JavaImageHelper.getColorFrom64PArgb(color64) & 0xFF;
		}
		catch (IllegalStateException e)
		{
			// A fallback here replaces alpha with the packRgb565 value even if the red step took
			// alpha from the helper.
			alpha = a;
			g = JavaImageHelper.as8BitColorComponent((g2 << 8) | g1) & 0xFF;
			if (a != 0)
				g = 255 * g / a;
		}
		int b;
		try
		{
			int color64 = (a2 << 24) | (a1 << 16) | (b2 << 8) | b1;
			b = JavaImageHelper.getColorFrom64PArgb(color64) & 0xFF;
		}
		catch (IllegalStateException e)
		{
			alpha = a;
			b = JavaImageHelper.as8BitColorComponent((b2 << 8) | b1) & 0xFF;
			if (a != 0)
				b = 255 * b / a;
		}
		return (alpha << 24) | (r << 16) | (g << 8) | b;   // always read into same int in big-endian order: A R G B
	}
}
