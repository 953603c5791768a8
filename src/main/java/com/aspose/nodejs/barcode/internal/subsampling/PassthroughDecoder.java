/*
 * Returns the buffer it gets unchanged; its sizes count 3 + extraChannels bytes per pixel over the
 * width×height taken from the options.
 */
package com.aspose.nodejs.barcode.internal.subsampling;

import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

class PassthroughDecoder extends SubsampledImage implements Decoder
{
	public PassthroughDecoder(TiffOptions options)
	{
		super(options);
	}

	@Override
	public final byte[] decode(byte[] data)
	{
		return data;
	}

	@Override
	public final int decodedSize()
	{
		return 1 + extraChannels + 2;
	}

	@Override
	public final long decodedLength()
	{
		return (width) * (height) * (decodedSize());
	}

}
