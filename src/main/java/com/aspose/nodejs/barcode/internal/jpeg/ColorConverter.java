/*
 * Builds and runs the color-conversion stage of a pixel pipeline. create picks a concrete
 * converter from the options' color type and wires it to the downstream processor next. write
 * turns a block of packed BGRA ints into bytes through the subclass hook convertToBytes and hands
 * them to next, while process forwards bytes that are already converted without changing them.
 * Subclasses must assign buffer before write runs, since its channel count sizes the output.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.colorconversion.CmykConverter;
import com.aspose.nodejs.barcode.internal.colorconversion.GrayscaleConverter;
import com.aspose.nodejs.barcode.internal.colorconversion.RgbConverter;
import com.aspose.nodejs.barcode.internal.colorconversion.YCbCrConverter;
import com.aspose.nodejs.barcode.internal.colorconversion.YcckConverter;
import com.aspose.nodejs.barcode.internal.encoderoptions.JpegOptions;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public abstract class ColorConverter implements ScanlineWriter, PixelRowProcessor
{
	//region Fields
	protected PixelRowProcessor next;
	/**
	 * Pixel format of the converted output; only its channel count is read, in write.
	 */
	protected PixelFormat buffer;
	//endregion

	//region Methods
	public static ColorConverter create(PixelRowProcessor next, JpegOptions options)
	{
		ColorConverter converter;

		// The cases follow the JpegColorSpace constants: 0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK, 4
		// RGB; any other value throws.
		switch (options.getColorType())
		{
		case 0:
			converter = new GrayscaleConverter(next);
			break;
		case 1:
			converter = new YCbCrConverter(next);
			break;
		case 2:
			converter = new CmykConverter(next);
			break;
		case 3:
			// Use the default RGB and CMYK ICC profiles when none are set, otherwise rewind the given ones
			if(options.getRgbProfile() == null)
			{
				// Storing the default in options means a later create call with the same options
				// takes the rewind branch instead.
				options.setRgbProfile(IccProfileHelper.getDefaultRGBProfile());
			}
			else
			{
				options.getRgbProfile().getSource().seek(0L, 0);
			}
			if(options.getCmykProfile() == null)
			{
				options.setCmykProfile(IccProfileHelper.getDefaultCmykProfile());
			}
			else
			{
				options.getCmykProfile().getSource().seek(0L, 0);
			}

			converter = new YcckConverter(next, options.getRgbProfile().getSource(), options.getCmykProfile().getSource());
			break;
		case 4:
			converter = new RgbConverter(next);
			break;
		default:
			throw new ArgumentOutOfRangeException();
		}
		return converter;
	}

	@Override
	public void write(ImageCodec codec, int[] bgra, IntPoint location, IntPoint size)
	{
		// Sized for the whole codec image, not for size: a 100 by 50 image with 3 channels gets
		// 15000 bytes.
		byte[] bytes = new byte[codec.getWidth() * codec.getHeight() * buffer.getChannelCount()];
		convertToBytes(bgra, bytes);
		next.process(codec.copy(), bytes, location.copy(), size.copy());
	}

	@Override
	public void process(ImageCodec codec, byte[] bgr, IntPoint location, IntPoint size)
	{
		next.process(codec.copy(), bgr, location.copy(), size.copy());
	}

	@Override
	public void processWithContext(ImageCodec codec, byte[] data, IntPoint location, IntPoint size, ColorOptions options)
	{
		throw new NotImplementedException();
	}

	/**
	 * Fills bgr from the packed bgra values in the subclass's channel layout; write calls it once
	 * per call before forwarding the bytes.
	 */
	protected abstract void convertToBytes(int[] bgra, byte[] bgr);
	//endregion
}
