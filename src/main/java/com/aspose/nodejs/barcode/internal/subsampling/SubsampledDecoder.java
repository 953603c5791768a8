/*
 * Expands block-packed YCbCr data that has no extra channels into 3 bytes per pixel. Each block
 * holds horizontal×vertical luma bytes, then one Cb and one Cr byte. Every pixel of the block gets
 * its own luma and the block's shared chroma. It reverses the layout SubsampledEncoder writes,
 * using geometry validated by SubsampledImage.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

class SubsampledDecoder extends SubsampledImage implements Decoder
{
	//
	// Constructors.
	//
	public SubsampledDecoder(TiffOptions options)
	{
		super(options);
	}

	public SubsampledDecoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	//
	// Overrides.
	//
	@Override
	public final byte[] decode(byte[] subsampled)
	{
		int datalen = 3;
		if (subsampled == null)
		{
			throw new ArgumentNullException("subsampled");
		}
		// Checked in long so that the 3*width*height allocation fits in int.
		if ((long) datalen * width * height > Integer.MAX_VALUE)
		{
			throw new CodedException(StringUtil.format("Invalid image size {0}x{1}.", new Object[]{Integer.valueOf(width), Integer.valueOf(height)}));
		}
		// Every block must be present, so the length must be at least blockCount × (factor product
		// + 2); for example, 2×1 factors on a 4×1 image need 2 × 4 = 8 bytes.
		long minLength = (long) blockColumns * blockRows * ((long) horizontalSubsampling * verticalSubsampling + 2);
		if (subsampled.length < minLength)
		{
			throw new CodedException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{Integer.valueOf(subsampled.length), Long.valueOf(minLength)}));
		}
		int p2len = horizontalSubsampling * verticalSubsampling;
		int ind = 0;
		byte[] data = new byte[3 * width * height];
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
						// ind walks the luma bytes in row-major order within the block, matching
						// the encoder's order.
						data[s] = subsampled[ind++];
						data[s + 1] = cbval;
						data[s + 2] = crval;
						++j;
					}
					++i;
				}

				// Steps over the Cb/Cr pair to the first luma byte of the next block.
				ind += 2;
				++jc;
			}
			++ic;
		}
		return data;
	}

	@Override
	public final int decodedSize()
	{
		return horizontalSubsampling * verticalSubsampling + 2;
	}

	@Override
	public final long decodedLength()
	{
		return (blockColumns) * (blockRows) * (decodedSize());
	}

}
