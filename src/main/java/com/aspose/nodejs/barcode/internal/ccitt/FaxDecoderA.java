/*
 * Gives a StripFrame zlib decompression: initDecoder builds and resets a ZlibDecoder over the
 * strip stream, and decodeChunk inflates one strip into the buffer through it.
 */
package com.aspose.nodejs.barcode.internal.ccitt;

import com.aspose.nodejs.barcode.internal.fax.StreamReader;
import com.aspose.nodejs.barcode.internal.deflate.ZlibDecoder;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;

/**
 Strip decoder backed by a ZlibDecoder.
*/
public class FaxDecoderA extends StripFrame
{
	/**
	 * Passed unchanged to each new ZlibDecoder.
	 */
	private final boolean compressedFlag;
	private ZlibDecoder codec;

	public FaxDecoderA(TiffOptions options, int width, int height, ColorOptions colorOptions
					   , boolean compressedFlag) {
		super(options, width, height, colorOptions);
		this.compressedFlag = compressedFlag;
	}

	@Override
	protected void initDecoder(StreamReader stream)
	{
		// create decoder instance
		this.codec = new ZlibDecoder(stream, compressedFlag);
		// reset decoder before decode strip
		this.codec.reset();
	}

	@Override
	protected ColorSetting decodeChunk(byte[] buffer, int stripLength)
	{
		// initDecoder must have run first, since codec stays null until then; output starts at
		// buffer index 0.
		return this.codec.decompress(buffer, 0, stripLength);
	}
}
