/*
 * Returns the buffer it gets unchanged; its sizes count 3 + extraChannels bytes per pixel over the
 * width×height taken from the options.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

class PassthroughEncoder extends SubsampledImage implements Encoder
{
	public PassthroughEncoder(TiffOptions options)
	{
		super(options);
	}

	@Override
	public final byte[] encode(byte[] data)
	{
		return data;
	}

	@Override
	public final int encodedSize()
	{
		return 1 + extraChannels + 2;
	}

	@Override
	public final long encodedLength()
	{
		return (width) * (height) * (encodedSize());
	}

}
