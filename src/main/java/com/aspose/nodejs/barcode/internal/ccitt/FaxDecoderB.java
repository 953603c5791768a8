/*
 * Gives a StripFrame LZW decoding: initDecoder builds and resets a ReaderLzwDecoder over the strip
 * stream with the current compression mode, and decodeChunk decodes one strip into the buffer.
 */
package com.aspose.nodejs.barcode.internal.ccitt;

import com.aspose.nodejs.barcode.internal.fax.StreamReader;
import com.aspose.nodejs.barcode.internal.deflate.ReaderLzwDecoder;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;

/**
 Strip decoder backed by a ReaderLzwDecoder.
*/
public class FaxDecoderB extends StripFrame
{
	/**
	 * Read only when initDecoder runs, so a new mode must be set before that call to affect
	 * decoding; it defaults to 0.
	 */
	private int compressionMode;
	private ReaderLzwDecoder decoderState;

	public FaxDecoderB(TiffOptions options, int width, int height, ColorOptions colorOptions) {
		super(options, width, height, colorOptions);
	}

	public int getCompressionMode() {
		return compressionMode;
	}

	public void setCompressionMode(int value) {
		compressionMode = value;
	}

	@Override
	protected void initDecoder(StreamReader stream)
	{
		// init decoder
		this.decoderState = new ReaderLzwDecoder(stream, this.compressionMode);
		this.decoderState.reset();
	}

	@Override
	protected ColorSetting decodeChunk(byte[] buffer, int stripLength)
	{
		// decoderState stays null until initDecoder has been called.
		return this.decoderState.decode(buffer, stripLength);
	}
}
