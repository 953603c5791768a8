/*
 * Serializes a time chunk body as an 11-byte array, with the 4-byte type tag first and then the
 * fields of the held DateTime, for the PngChunk base class to write out.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class TimeChunk extends PngChunk
{
	private DateTime time = new DateTime();

	@Override
	protected byte[] encodeData()
	{
		// Eleven bytes: 4 for the tag, 2 for the year at offset 4, then one byte each for month,
		// day, hour, minute and second at offsets 6 to 10.
		byte[] data = new byte[11];
		PixelPacker.writeUInt32(0x74494D45L, data, 0); // tIME
		PixelPacker.writeUInt16(TypeUtil.castToShort(Integer.valueOf(time.getYear()), 9), data, 4); // year
		data[6] = TypeUtil.castToByte(Integer.valueOf(time.getMonth()), 9); // month
		data[7] = TypeUtil.castToByte(Integer.valueOf(time.getDay()), 9); // day
		data[8] = TypeUtil.castToByte(Integer.valueOf(time.getHour()), 9);
		data[9] = TypeUtil.castToByte(Integer.valueOf(time.getMinute()), 9);
		data[10] = TypeUtil.castToByte(Integer.valueOf(time.getSecond()), 9);
		return data;
	}
}
