/*
 * Expands 2-bit samples to one byte each, four per source byte starting from the most significant
 * pair. Each sample is written either as its raw value 0..3 or scaled to 0..255.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.file.ByteStream;

class TwoBitUnpacker extends BitDepthUnpacker
{
	public TwoBitUnpacker(int rowCount, int samplesPerRow, boolean keepRaw)
	{
		super(rowCount, samplesPerRow, keepRaw);
	}

	@Override
	public byte[] unpack(byte[] data)
	{
		int byteIndex = 0;
		ByteStream stream = new ByteStream();

		try
		{
			for(int row = 0; row < rowCount; row++)
			{
				// Resetting per row starts every row on a fresh source byte, so unused bits at the
				// end of a row's last byte are skipped.
				int bitsLeft = 0;
				int currentByte = 0;

				for(int col = 0; col < samplesPerRow; col++)
				{
					if(bitsLeft <= 0)
					{
						currentByte = data[byteIndex++] & 255;
						// bitsLeft steps through 7,5,3,1, giving shifts of 6,4,2,0. Once it falls
						// to -1, the next byte is read.
						bitsLeft = 7;
					}

					int sample = (currentByte >> (bitsLeft - 1)) & 3;
					bitsLeft -= 2;

					if(keepRaw)
					{
						stream.writeByte((byte)sample);
					}
					else
					{
						// The raw values 0,1,2,3 map to 0, 85, 170 and 255.
						stream.writeByte((byte)MathHelper.floor((sample * 255) / 3.0 + 0.5));
					}
				}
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
