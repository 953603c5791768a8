/*
 * Reads 64-bit pixels made of four little-endian 16-bit channels in blue, green, red, alpha order
 * and packs them into one 32-bit ARGB int. The color channels are narrowed with
 * JavaImageHelper.as8BitColorComponent. Alpha is built from its low and high bytes with the
 * inherited packRgb565.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

public class Argb64Loader extends Rgb565Converter
{
	public Argb64Loader(Bitmap image, LockRegion lockedRegion, BitmapData info)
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
		// Each 16-bit channel is the high byte shifted left by 8, ORed with the low byte. For
		// example, b1=0x34 and b2=0x12 give 0x1234 before narrowing. The trailing & 0xFF keeps
		// only the low 8 bits of the narrowed value.
		int b = JavaImageHelper.as8BitColorComponent((b2 << 8) | b1) & 0xFF;
		int g = JavaImageHelper.as8BitColorComponent((g2 << 8) | g1) & 0xFF;
		int r = JavaImageHelper.as8BitColorComponent((r2 << 8) | r1) & 0xFF;
		// Alpha is not narrowed like the color channels; it is the inherited packRgb565 result for
		// its low and high bytes.
		int a = packRgb565(a1, a2);
		return (a << 24) | (r << 16) | (g << 8) | b;   // always read into same int in big-endian order: A R G B
	}
}
