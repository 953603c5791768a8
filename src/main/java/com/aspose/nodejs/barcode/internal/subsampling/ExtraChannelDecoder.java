/*
 * Rebuilds interleaved pixels from block-packed subsampled data that also carries extra channels.
 * Each block of horizontal×vertical pixels holds its luma bytes, then one Cb and one Cr byte, then
 * one plane of bytes per extra channel. decode gives the shared Cb/Cr to every pixel of the block
 * and copies luma and extra bytes per pixel. Geometry comes from SubsampledImage, whose
 * constructor has already checked that width and height are multiples of the factors.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

class ExtraChannelDecoder extends SubsampledImage implements Decoder
{
	//
	// Constructors.
	//
	public ExtraChannelDecoder(TiffOptions options)
	{
		super(options);
	}

	public ExtraChannelDecoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	//
	// Overrides.
	//
	@Override
	public final byte[] decode(byte[] subsampled)
	{
		// Each output pixel is Y, Cb, Cr followed by its extra samples.
		int datalen = 3 + extraChannels;
		if (subsampled == null)
		{
			throw new ArgumentNullException("subsampled");
		}
		// The product is checked in long so that the output allocation below cannot overflow int.
		if ((long) datalen * width * height > Integer.MAX_VALUE)
		{
			throw new CodedException(StringUtil.format("Invalid image size {0}x{1}.", new Object[]{Integer.valueOf(width), Integer.valueOf(height)}));
		}
		// Example: 2x2 factors and one extra channel give 10 bytes per block, with luma at 0-3, Cb
		// at 4, Cr at 5 and the extra plane at 6-9.
		long minLength = (long) blockColumns * blockRows * ((long) horizontalSubsampling * verticalSubsampling * (1 + extraChannels) + 2);
		if (subsampled.length < minLength)
		{
			throw new CodedException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{Integer.valueOf(subsampled.length), Long.valueOf(minLength)}));
		}
		int p2len = horizontalSubsampling * verticalSubsampling;
		int ind = 0;
		byte[] data = new byte[datalen * width * height];
		int cb = p2len;
		int cr = cb + 1;
		int ic = 0;
		while (ic < blockRows)
		{
			int jc = 0;
			while (jc < blockColumns)
			{
				byte cbval = subsampled[ind + cb];
				byte crval = subsampled[ind + cr];

				int i = 0;
				while (i < verticalSubsampling)
				{

					int j = 0;
					while (j < horizontalSubsampling)
					{

						int x = horizontalSubsampling * jc + j;
						int y = verticalSubsampling * ic + i;
						int s = datalen * (x + width * y);
						data[s] = subsampled[ind];
						data[s + 1] = cbval;
						data[s + 2] = crval;
						int k = 0;
						while (k < extraChannels)
						{
							data[s + 3 + k] = subsampled[ind + (k + 1) * p2len + 2];
							++k;
						}
						++ind;
						++j;
					}
					++i;
				}

				// ind has only moved past the luma bytes, so skipping the Cb/Cr pair and the extra
				// planes lands on the next block (4 + 6 = 10 in the 2x2 example).
				ind += extraChannels * p2len + 2;
				++jc;
			}
			++ic;
		}
		return data;
	}

	@Override
	public final int decodedSize()
	{
		return horizontalSubsampling * verticalSubsampling * (1 + extraChannels) + 2;
	}

	@Override
	public final long decodedLength()
	{
		return (blockColumns) * (blockRows) * (decodedSize());
	}

}
