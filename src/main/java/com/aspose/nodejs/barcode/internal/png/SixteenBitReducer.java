/*
 * Reduces 16-bit samples to 8 bits by reading each big-endian byte pair as one value and rescaling
 * it to 0..255 with rounding.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.file.ByteStream;

class SixteenBitReducer extends BitDepthUnpacker
{
	public SixteenBitReducer(int rowCount, int samplesPerRow)
	{
		super(rowCount, samplesPerRow, false);
	}

	@Override
	public byte[] unpack(byte[] data)
	{
		ByteStream stream = new ByteStream();

		try
		{
			for(int index = 0; index < data.length; index += 2)
			{
				// For example, bytes 0x80,0x00 give 32768*255/65535 = 127.50, and adding 0.5 then
				// flooring gives 128.
				stream.writeByte((byte)MathHelper.floor(((((data[index] & 255) << 8) + (data[index + 1] & 255)) * 255) / 65535.0 + 0.5));
			}

			return stream.toArray();
		}
		finally
		{
			if(stream != null)
			{
				stream.close();
			}
		}
	}
}
