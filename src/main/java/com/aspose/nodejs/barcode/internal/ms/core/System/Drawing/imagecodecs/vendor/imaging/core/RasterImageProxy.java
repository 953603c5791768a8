/*
 * Wraps a RasterImage as a BitmapWriter by forwarding support checks, default settings, raw reads
 * and pixel reads to it. The constructor validates the image and records whether the proxy owns
 * it, and releaseResources disposes the raster only when ownership was taken.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;

public class RasterImageProxy extends AbstractOptions implements com.aspose.nodejs.barcode.internal.codecs.BitmapWriter {
	/**
	 * Encapsulated Raster Image.  Use ownsRaster flag to determine if
	 * RasterImage should be disposed.
	 */
	private RasterImage raster;
	/**
	 * Set from takeOwnership; the one-argument constructor leaves it false, so the caller stays
	 * responsible for disposal.
	 */
	private boolean ownsRaster;

	public RasterImage getRaster() {
		return raster;
	}

	public RasterImageProxy(RasterImage image) {
		this(image, false);
	}

	public RasterImageProxy(RasterImage image, boolean takeOwnership) {
		initialize(image, takeOwnership);
	}

	@Override
	public boolean isSupported() {
		return raster.isSupported();
	}

	@Override
	public RawDataSettings getDefaults() {
		return raster.getDefaults();
	}

	@Override
	public void process(ImageCodec rectangle,
			RawDataSettings rawDataSettings, PixelRowProcessor rawDataHandler) {
		raster.process(rectangle.copy(), rawDataSettings,
				rawDataHandler);
	}

	@Override
	public void write(ImageCodec rectangle,
			com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter pixelsLoader) {
		raster.write(rectangle.copy(), pixelsLoader);
	}

	@Override
	protected void releaseResources() {
		if (ownsRaster) {
			raster.dispose();
		}

		super.releaseResources();
	}

	/**
	 * Null is rejected before the try, so a null image is never disposed. A non-RasterImage throws
	 * inside the try, and when ownership was offered the image is disposed before rethrowing,
	 * because no proxy will hold it.
	 */
	private void initialize(Canvas image, boolean takeOwnership) {
		if ((image == null)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("image");
		}

		try {
			RasterImage temp = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.safeCast(image, RasterImage.class);
			if ((temp == null)) {
				throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("The image is not a RasterImage type.");
			}

			raster = temp;
			ownsRaster = takeOwnership;
		} catch (RuntimeException exceptionTemp) {
			if ((takeOwnership)) {
				image.dispose();
			}

			throw exceptionTemp;
		}
	}
}
