/*
 * Feeds a TYPE_3BYTE_BGR image to the codec as raw RGB bytes. loadRawData swaps the first and
 * third byte of every pixel in the image's backing array, passes the array to the row processor,
 * and swaps back in a finally block so the image is left as it was. loadPixels is not supported
 * and always throws.
 */
package com.aspose.nodejs.barcode.internal.pngwriter;

import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class Bgr24PixelSource implements BitmapWriter {
	private final BufferedImage image;
	private final RawDataSettings frameInfo;

	public Bgr24PixelSource(BufferedImage image, PngImageOptions imageOptions) {
		this.image = image;
		frameInfo = new RawDataSettings();
		frameInfo.setHeader(imageOptions.getHeader());
		frameInfo.setPixelFormat(PixelFormat.rgb24());
	}

	@Override
	public void loadPixels(ImageCodec imageCodec, ScanlineWriter rowWriter) {
		throw new NotImplementedException("Acmeware PNG load pixels is not supported");
	}

	@Override
	public boolean isRawDataAvailable() {
		return true;
	}

	@Override
	public RawDataSettings getRawDataSettings() {
		return frameInfo;
	}

	@Override
	public void loadRawData(ImageCodec imageCodec, RawDataSettings settings,
			PixelRowProcessor rowProcessor) {
		// getData exposes the image's live array, so the reorder is done in place with no copy;
		// the raster must be byte-backed.
		byte[] bytes = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
		// Swaps bytes 0 and 2 of each triple: B,G,R = 10,20,30 becomes R,G,B = 30,20,10, matching
		// the rgb24 format set in the constructor.
		for (int i = 0; i < bytes.length; i += 3) {
			byte b = bytes[i];
			byte g = bytes[i + 1];
			byte r = bytes[i + 2];
			bytes[i] = r;
			bytes[i + 1] = g;
			bytes[i + 2] = b;
		}

		try {
			rowProcessor.process(imageCodec, bytes, new IntPoint(), new IntPoint());
		} finally {
			// Swapping bytes 0 and 2 again undoes the first pass, restoring BGR whether or not
			// process threw.
			for (int i = 0; i < bytes.length; i += 3) {
				byte r = bytes[i];
				byte g = bytes[i + 1];
				byte b = bytes[i + 2];
				bytes[i] = b;
				bytes[i + 1] = g;
				bytes[i + 2] = r;
			}
		}
	}
}
