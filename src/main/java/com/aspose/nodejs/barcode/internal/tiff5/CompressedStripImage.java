/*
 * Loads TIFF strip pixels by handing each strip's compressed bytes to a StreamLzwDecoder;
 * initDecoder must run before decodeData, because it creates the decoder from the strip input and
 * the current decoder option and then resets it.
 */
package com.aspose.nodejs.barcode.internal.tiff5;

import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.Settings;
import com.aspose.nodejs.barcode.internal.input.StripInput;
import com.aspose.nodejs.barcode.internal.lzw.StreamLzwDecoder;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public class CompressedStripImage extends TiffPixelLoader {
	private StreamLzwDecoder decoder;
	private int decoderOption;

	public CompressedStripImage(TiffOptions options, int width, int height, GraphicsState valueSource) {
		super(options, width, height, valueSource);
	}

	public final int getDecoderOption() {
		return this.decoderOption;
	}

	/**
	 * Read only when initDecoder builds a decoder, so a change takes effect at the next strip
	 * initialization.
	 */
	public final void setDecoderOption(int value) {
		this.decoderOption = value;
	}

	@Override
	protected void initDecoder(StripInput input) {
		this.decoder = new StreamLzwDecoder(input, this.getDecoderOption());
		this.decoder.onReset();
	}

	@Override
	protected Settings decodeData(byte[] data, int length) {
		return this.decoder.decode(data, length);
	}
}
