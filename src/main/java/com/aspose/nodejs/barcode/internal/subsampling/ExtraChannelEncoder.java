/*
 * Packs interleaved Y, Cb, Cr and extra-channel pixels into blocks of horizontal×vertical pixels,
 * in the layout ExtraChannelDecoder reads back. Each block's Cb and Cr are the truncated averages
 * over its pixels, while luma and extra samples are kept per pixel. Blocks are written row by row
 * across the block grid, and each takes encodedSize bytes.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

class ExtraChannelEncoder extends SubsampledImage implements Encoder
{
	public ExtraChannelEncoder(TiffOptions options)
	{
		super(options);
	}

	public ExtraChannelEncoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	@Override
	public final byte[] encode(byte[] data)
	{
		int datalen = 3 + extraChannels;
		int minLength = width * height * datalen;
		int p2len = horizontalSubsampling * verticalSubsampling;
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		if (data.length < minLength)
		{
			throw new CodedException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{Integer.valueOf(data.length), Integer.valueOf(minLength)}));
		}
		int dst = 0;
		// Sized to the full block grid, and every byte gets written because the constructor
		// requires exact multiples of the factors.
		byte[] subsampled = new byte[encodedSize() * blockColumns * blockRows];
		int ic = 0;
		while (ic < blockRows)
		{
			int jc = 0;
			while (jc < blockColumns)
			{
				short cb = 0;
				short cr = 0;
				short w = 0;

				int j = 0;
				while (j < verticalSubsampling)
				{

					int i = 0;
					while (i < horizontalSubsampling)
					{

						int x = horizontalSubsampling * jc + i;
						int y = verticalSubsampling * ic + j;
						// Pixels outside the image are left out of the average, and w counts only
						// the pixels included.
						if (y < height && x < width)
						{
							w++;
							int s = datalen * (x + width * y);
							cb += data[s + 1] & 0xFF;
							cr += data[s + 2] & 0xFF;
						}
						++i;
					}
					++j;
				}

				// Example: Cb values 10 and 13 over two pixels give 23 / 2 = 11.
				byte cbval = (byte) (cb / w);
				byte crval = (byte) (cr / w);

				// Extra channel samples are stored after the luma samples and the Cb/Cr pair.
				j = 0;
				while (j < verticalSubsampling)
				{

					int i = 0;
					while (i < horizontalSubsampling)
					{

						int x = horizontalSubsampling * jc + i;
						int y = verticalSubsampling * ic + j;
						int s = datalen * (x + width * y);
						// dst advances one per pixel, so pixel p of the block goes to luma slot p
						// and to slot (k+1)*p2len+2+p of extra plane k.
						subsampled[dst] = data[s];
						int k = 0;
						while (k < extraChannels)
						{
							subsampled[dst + (k + 1) * p2len + 2] = data[s + 3 + k];
							++k;
						}
						++dst;
						++i;
					}
					++j;
				}

				subsampled[(dst++)] = cbval;
				subsampled[(dst++)] = crval;
				// dst now sits just after Cb/Cr, and skipping the extra planes, which were already
				// filled by offset, reaches the start of the next block.
				dst += extraChannels * p2len;

				++jc;
			}
			++ic;
		}
		return subsampled;
	}

	@Override
	public final int encodedSize()
	{
		return horizontalSubsampling * verticalSubsampling * (1 + extraChannels) + 2;
	}

	@Override
	public final long encodedLength()
	{
		return (blockColumns) * (blockRows) * (encodedSize());
	}

}
