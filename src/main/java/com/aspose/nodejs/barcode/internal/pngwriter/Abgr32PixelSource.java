/*
 * Feeds a TYPE_4BYTE_ABGR image to the codec as raw RGBA bytes without copying it. loadRawData
 * reorders each pixel inside the image's own backing array, hands the whole array to the row
 * processor, then restores the original order. Only the raw-data path works; loadPixels always
 * throws.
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

class Abgr32PixelSource implements BitmapWriter {
	private final BufferedImage image;
	private final RawDataSettings frameInfo;

	public Abgr32PixelSource(BufferedImage image, PngImageOptions imageOptions) {
		this.image = image;
		frameInfo = new RawDataSettings();
		frameInfo.setHeader(imageOptions.getHeader());
		frameInfo.setPixelFormat(PixelFormat.rgba32());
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
		// DataBufferByte.getData returns the live backing array, so the swap below changes the
		// image itself; the cast requires a byte-backed raster.
		byte[] bytes = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
		// Reverses each 4-byte group, e.g. A,B,G,R = FF,10,20,30 becomes R,G,B,A = 30,20,10,FF,
		// matching the rgba32 format declared in frameInfo.
		for (int i = 0; i < bytes.length; i += 4) {
			byte a = bytes[i];
			byte b = bytes[i + 1];
			byte g = bytes[i + 2];
			byte r = bytes[i + 3];
			bytes[i] = r;
			bytes[i + 1] = g;
			bytes[i + 2] = b;
			bytes[i + 3] = a;
		}

		try {
			// The whole image goes to the processor as one buffer; its layout is described by
			// frameInfo, not by a copy.
			rowProcessor.process(imageCodec, bytes, new IntPoint(), new IntPoint());
		} finally {
			// Reversing four bytes is its own inverse, so repeating the swap restores ABGR order
			// even if process throws.
			for (int i = 0; i < bytes.length; i += 4) {
				byte a = bytes[i];
				byte b = bytes[i + 1];
				byte g = bytes[i + 2];
				byte r = bytes[i + 3];
				bytes[i] = r;
				bytes[i + 1] = g;
				bytes[i + 2] = b;
				bytes[i + 3] = a;
			}
		}
	}
}
