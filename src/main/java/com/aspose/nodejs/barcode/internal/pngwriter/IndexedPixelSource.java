/*
 * Feeds an image with an indexed color model to the codec as palette indices. The constructor
 * picks an indexed pixel format from the option's bit depth, and loadRawData passes the raster's
 * backing bytes to the row processor unchanged, because single index samples need no channel
 * reordering. loadPixels always throws.
 */
package com.aspose.nodejs.barcode.internal.pngwriter;

import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class IndexedPixelSource implements BitmapWriter {
	private final BufferedImage image;
	private final RawDataSettings frameInfo;

	IndexedPixelSource(BufferedImage image, PngImageOptions imageOptions) {
		this.image = image;
		frameInfo = new RawDataSettings();
		frameInfo.setHeader(imageOptions.getHeader());
		// The format is fixed here, so an unsupported bit depth fails when the source is created,
		// not later during encoding.
		frameInfo.setPixelFormat(chooseFormat(imageOptions));
	}

	private PixelFormat chooseFormat(PngImageOptions imageOptions) {
		// The mask reads the byte bit depth as unsigned. Depth 8 selects rgbIndexed8, while a
		// value such as 16 or 3 throws ArgumentOutOfRangeException.
		switch (imageOptions.getBitDepth() & 0xff) {
		case 1:
			return PixelFormat.rgbIndexed1();
		case 2:
			return PixelFormat.rgbIndexed2();
		case 4:
			return PixelFormat.rgbIndexed4();
		case 8:
			return PixelFormat.rgbIndexed8();
		default:
			throw new ArgumentOutOfRangeException("bitDepth",
					"Must be one of (1, 2, 4, 8)");
		}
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
		// The backing array goes to the processor as the raster stores it, without copying or
		// reordering.
		byte[] bytes = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
		rowProcessor.process(imageCodec, bytes, new IntPoint(), new IntPoint());
	}
}
