/*
 * Packs 3-byte-per-pixel YCbCr data into blocks of horizontal×vertical pixels, which
 * SubsampledDecoder reverses. For each block it copies luma per pixel and stores the truncated
 * averages of Cb and Cr, moving across the block grid row by row.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

class SubsampledEncoder extends SubsampledImage implements Encoder
{
	public SubsampledEncoder(TiffOptions options)
	{
		super(options);
	}

	public SubsampledEncoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	@Override
	public final byte[] encode(byte[] data)
	{
		int datalen = 3;
		// Only the first width*height*3 bytes are read, so longer buffers are accepted.
		int minLength = width * height * 3;
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		if (data.length < minLength)
		{
			throw new CodedException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{Integer.valueOf(data.length), Integer.valueOf(minLength)}));
		}
		int dst = 0;
		// Each block holds its luma samples followed by the averaged Cb and Cr values.
		byte[] subsampled = new byte[encodedSize() * blockColumns * blockRows];
		int ic = 0;
		while (ic < blockRows)
		{
			int jc = 0;
			while (jc < blockColumns)
			{
				int cb = 0;
				int cr = 0;
				int w = 0;

				int j = 0;
				while (j < verticalSubsampling)
				{
					// These breaks would only skip rows or columns past the image edge; the
					// constructor's multiple checks keep every block full here, so w is never
					// zero.
					if (verticalSubsampling * ic + j >= height)
					{
						break;
					}
					int i = 0;
					while (i < horizontalSubsampling)
					{
						if (horizontalSubsampling * jc + i >= width)
						{
							break;
						}
						int s = 3 * (horizontalSubsampling * jc + i + width * (verticalSubsampling * ic + j));
						subsampled[(dst++)] = data[s];
						cb += data[s + 1] & 0xFF;
						cr += data[s + 2] & 0xFF;

						w++;
						++i;
					}
					++j;
				}
				// Example: with 2×1 factors, Cb values 10 and 13 store 23 / 2 = 11; the & 0xFF
				// above keeps the bytes unsigned in the sum.
				byte cbval = (byte) (cb / w);
				byte crval = (byte) (cr / w);
				subsampled[(dst++)] = cbval;
				subsampled[(dst++)] = crval;
				++jc;
			}
			++ic;
		}
		return subsampled;
	}

	@Override
	public final int encodedSize()
	{
		return horizontalSubsampling * verticalSubsampling + 2;
	}

	@Override
	public final long encodedLength()
	{
		return (blockColumns) * (blockRows) * (encodedSize());
	}

}
