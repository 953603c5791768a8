/*
 * Shared base for the subsampling coders, plus the factory methods that pick one. Its constructor
 * reads the factors, the image size and the extra channel count from TiffOptions into final fields
 * that every coder method reads, so the geometry is fixed after construction. expand and subsample
 * work on a single byte plane: subsample averages each block down to one byte, and expand copies
 * each block's byte back to all of its pixels. createEncoder and createDecoder choose a
 * passthrough, extra-channel or plain coder from the photometric, the compression and the extra
 * channel count.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.tiff6.UnsignedShortArrayValue;

/**
 * Holds the geometry shared by the coders: factors, image size, block grid and extra channel
 * count, all validated once in the constructor (the passthrough coders skip the photometric and
 * block layout checks).
 */
public class SubsampledImage
{
	/**
	 * Block width and height in pixels, masked to 16 bits and never zero after construction.
	 */
	protected final int horizontalSubsampling;
	protected final int verticalSubsampling;
	protected final int width;
	protected final int height;
	/**
	 * Number of blocks across and down, rounded up; for example, width 5 with factor 2 gives (5 +
	 * 1) / 2 = 3, a partial block that only the passthrough coders allow.
	 */
	protected final int blockColumns;
	protected final int blockRows;
	/**
	 * Length of the ExtraSamples array, or 0 when it is absent.
	 */
	protected final int extraChannels;

	protected static final int headerSize = 2;

	public SubsampledImage(TiffOptions options)
	{
		// Width and length come from the options, cast to int.
		this(options, (int) (options.getImageWidth()), (int) (options.getImageLength()));
	}

	public SubsampledImage(TiffOptions options, int width, int height)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		// The passthrough coders keep the data as it is, so they skip the photometric and block
		// layout checks. For the others only photometric 6 and 8 pass; anything else throws
		// before any field is set.
		boolean passthrough = this instanceof PassthroughEncoder || this instanceof PassthroughDecoder;
		if (!passthrough && options.getPhotometric() != 6 && options.getPhotometric() != 8)
		{
			throw new CodedException("Invalid photometric. The subsampling are supported only for YCbCr and CEI L*a*b color spaces.");
		}

		this.width = width;
		this.height = height;

		// The zero check below applies to the passthrough coders too.
		horizontalSubsampling = options.getYCbCrSubsampling()[0] & 0xFFFF;
		verticalSubsampling = options.getYCbCrSubsampling()[1] & 0xFFFF;
		if (horizontalSubsampling == 0 || verticalSubsampling == 0)
		{
			throw new CodedException(StringUtil.format("Invalid YCbCrSubsampling={0},{1}. The subsampling factors must be greater than zero.", new Object[]{Integer.valueOf(horizontalSubsampling), Integer.valueOf(verticalSubsampling)}));
		}
		// Exact multiples mean every block holds exactly horizontal*vertical pixels. The
		// subsampling coders rely on this.
		if (!passthrough && width % horizontalSubsampling != 0)
		{
			throw new CodedException(StringUtil.format("Invalid image width={0}. The image width must be integer multiples of YCbCrSubsampleHoriz={1} factor.", new Object[]{Integer.valueOf(width), Integer.valueOf(horizontalSubsampling)}));
		}
		if (!passthrough && height % verticalSubsampling != 0)
		{
			throw new CodedException(StringUtil.format("Invalid image height={0}. The image height must be integer multiples of YCbCrSubsampleVert={1} factor.", new Object[]{Integer.valueOf(height), Integer.valueOf(verticalSubsampling)}));
		}
		// The count is read once here, so later changes to the tag do not reach this object.
		extraChannels = countExtraChannels(options);
		blockColumns = (width + horizontalSubsampling - 1) / horizontalSubsampling;
		blockRows = (height + verticalSubsampling - 1) / verticalSubsampling;
	}

	public final byte[] expand(byte[] subsampled)
	{
		if (subsampled == null)
		{
			throw new ArgumentNullException("subsampled");
		}
		// Checked in long so that the width*height output allocation fits in int.
		if ((long) width * height > Integer.MAX_VALUE)
		{
			throw new CodedException(StringUtil.format("Invalid image size {0}x{1}.", new Object[]{Integer.valueOf(width), Integer.valueOf(height)}));
		}
		// One byte per block is needed.
		long minSubsampledLength = (long) blockColumns * blockRows;
		if (subsampled.length < minSubsampledLength)
		{
			throw new CodedException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{Integer.valueOf(subsampled.length), Long.valueOf(minSubsampledLength)}));
		}
		int ind = 0;
		byte[] data = new byte[width * height];
		int ic = 0;
		while (ic < blockRows)
		{
			int jc = 0;
			while (jc < blockColumns)
			{
				byte cbcr = subsampled[(ind)];

				int j = 0;
				while (j < verticalSubsampling)
				{

					int i = 0;
					while (i < horizontalSubsampling)
					{

						int x = horizontalSubsampling * jc + i;
						int y = verticalSubsampling * ic + j;
						// Every pixel of the block receives the block's single byte.
						data[(x + width * y)] = cbcr;
						++i;
					}
					++j;
				}
				++ind;
				++jc;
			}
			++ic;
		}
		return data;
	}

	public final byte[] subsample(byte[] data)
	{
		int minLength = width * height;
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		if (data.length < minLength)
		{
			throw new CodedException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{Integer.valueOf(data.length), Integer.valueOf(minLength)}));
		}
		int dst = 0;
		byte[] subsampled = new byte[blockColumns * blockRows];
		int ic = 0;
		while (ic < blockRows)
		{
			int jc = 0;
			while (jc < blockColumns)
			{
				short cbcr = 0;
				short w = 0;

				int j = 0;
				while (j < verticalSubsampling)
				{

					int i = 0;
					while (i < horizontalSubsampling)
					{

						int x = horizontalSubsampling * jc + i;
						int y = verticalSubsampling * ic + j;
						// Sums the block's bytes as unsigned values; for example, 1, 2, 3 and 4 in
						// a 2×2 block store 10 / 4 = 2.
						cbcr += data[x + width * y] & 0xFF;
						w++;
						++i;
					}
					++j;
				}
				subsampled[(dst++)] = (byte)(cbcr / w);
				++jc;
			}
			++ic;
		}
		return subsampled;
	}

	/**
	 * Equals the byte length that subsample returns and that expand needs.
	 */
	public final int blockCount()
	{
		return blockColumns * blockRows;
	}

	public static Encoder createEncoder(TiffOptions options)
	{
		// Delegates using the size from the options.
		return createEncoder(options, (int) options.getImageWidth(), (int) options.getImageLength());
	}

	public static Encoder createEncoder(TiffOptions options, int width, int height)
	{
		// Anything other than photometric 6, or compression 6 or 7, gets a passthrough coder,
		// which ignores the width and height passed here and uses the size from the options.
		if (options.getPhotometric() != 6 || options.getCompression() == 7 || options.getCompression() == 6)
		{
			return new PassthroughEncoder(options);
		}
		// Otherwise the ExtraSamples count picks the extra-channel or the plain subsampling coder;
		// for example, one ExtraSamples value selects ExtraChannelEncoder.
		if (countExtraChannels(options) > 0)
		{
			return new ExtraChannelEncoder(options, width, height);
		}
		return new SubsampledEncoder(options, width, height);
	}

	public static Decoder createDecoder(TiffOptions options)
	{
		return createDecoder(options, (int) (options.getImageWidth()), (int) (options.getImageLength()));
	}

	public static Decoder createDecoder(TiffOptions options, int width, int height)
	{
		// Makes the same choice as createEncoder, so a matching encoder and decoder share one
		// layout.
		if (options.getPhotometric() != 6 || options.getCompression() == 7 || options.getCompression() == 6)
		{
			return new PassthroughDecoder(options);
		}
		return countExtraChannels(options) > 0 ? new ExtraChannelDecoder(options, width, height) : new SubsampledDecoder(options, width, height);
	}

	public static int countExtraChannels(TiffOptions options)
	{
		// 338 is the TIFF ExtraSamples tag.
		UnsignedShortArrayValue actual_num = TypeUtil.as(options.getTag(338), UnsignedShortArrayValue.class);
		// A null lookup result, or a null or empty value array, counts as 0 extra channels.
		int extraChannels = (null != actual_num && null != actual_num.getValues() && actual_num.getValues().length > 0) ? actual_num.getValues().length : 0;
		return extraChannels;
	}
}
