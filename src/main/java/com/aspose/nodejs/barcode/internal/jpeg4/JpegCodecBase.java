/*
 * Builds a pixel converter for one JPEG color space and forwards pixel data to a downstream
 * BufferRenderer. createCodec picks one of five codecs from the options' step value. For the two
 * four-channel codecs it first fills in default profiles on the options object itself. paint
 * converts int samples through the subclass's toBytes before handing them to sink, while writeTo
 * passes bytes through unchanged.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.codecs.CmykCodec;
import com.aspose.nodejs.barcode.internal.codecs.GrayscaleCodec;
import com.aspose.nodejs.barcode.internal.codecs.RgbCodec;
import com.aspose.nodejs.barcode.internal.codecs.YCbCrCodec;
import com.aspose.nodejs.barcode.internal.codecs.YcckCodec;

public abstract class JpegCodecBase implements com.aspose.nodejs.barcode.internal.encoding4.LineRenderer, com.aspose.nodejs.barcode.internal.encoding4.LongMapper, com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer
{
	/**
	 * Downstream receiver of every paint and writeTo call; both dereference it, so it must be
	 * non-null.
	 */
	protected com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer sink;
	/**
	 * Read by mapValue for its channel count, so it must be non-null before mapValue runs.
	 */
	protected com.aspose.nodejs.barcode.internal.imaging2.PixelFormat buffer;

	public static JpegCodecBase createCodec(com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer sink,
			com.aspose.nodejs.barcode.internal.options.ImageOptions options)
	{
		// Step values 0 to 4 select the codec, and the cases follow the numbering of
		// JpegColorSpace, from GRAYSCALE 0 to RGB 4; any other value throws
		// ArgumentOutOfRangeException.
		int mode = options.getStep();
		// When a filter is present, step 4 falls back to case 1, so an RGB request yields a YCbCr
		// codec.
		if (mode == 4 && options.getFilter() != null)
		{
			mode = 1;
		}

		JpegCodecBase codec;

		switch (mode)
		{
			case 0:
				codec = new GrayscaleCodec(sink);
				break;
			case 1:
				codec = new YCbCrCodec(sink);
				break;
			case 2:
				// Changes the caller's options before the profiles are read, so the defaults stay
				// on that object after this call.
				applyDefaults(options);
				{
					// Each profile is copied only when its option is non-null; otherwise the codec
					// receives null for it.
					com.aspose.nodejs.barcode.internal.file.ColorProfile primary = (options.getPrimary() != null)
							? com.aspose.nodejs.barcode.internal.imaging2.StreamHelper
									.copyStreamOptional(options.getPrimary().getOutputProfile(), true)
							: null;
					{
						com.aspose.nodejs.barcode.internal.file.ColorProfile secondary = (options.getSecondary() != null)
								? com.aspose.nodejs.barcode.internal.imaging2.StreamHelper.copyStreamOptional(
										options.getSecondary().getOutputProfile(), true)
								: null;
						codec = new CmykCodec(sink, primary, secondary);
					}
				}
				break;
			case 3:
				applyDefaults(options);
				{
					com.aspose.nodejs.barcode.internal.file.ColorProfile primary = (options.getPrimary() != null)
							? com.aspose.nodejs.barcode.internal.imaging2.StreamHelper
									.copyStreamOptional(options.getPrimary().getOutputProfile(), true)
							: null;
					{
						com.aspose.nodejs.barcode.internal.file.ColorProfile secondary = (options.getSecondary() != null)
								? com.aspose.nodejs.barcode.internal.imaging2.StreamHelper.copyStreamOptional(
										options.getSecondary().getOutputProfile(), true)
								: null;
						codec = new YcckCodec(sink, primary, secondary);
					}
				}
				break;
			case 4:
				codec = new RgbCodec(sink);
				break;
			default:
				throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException();
		}

		return codec;
	}

	@Override
	public final void paint(com.aspose.nodejs.barcode.internal.drawing2.Rect area, int[] samples,
			com.aspose.nodejs.barcode.internal.drawing2.Point2 apoint, com.aspose.nodejs.barcode.internal.drawing2.Point2 assize)
	{
		byte[] bytes = this.toBytes(samples);
		sink.writeTo(area.copy(), bytes, apoint.copy(), assize.copy());
	}

	@Override
	public final void writeTo(com.aspose.nodejs.barcode.internal.drawing2.Rect area, byte[] bytes,
			com.aspose.nodejs.barcode.internal.drawing2.Point2 apoint, com.aspose.nodejs.barcode.internal.drawing2.Point2 assize)
	{
		sink.writeTo(area.copy(), bytes, apoint.copy(), assize.copy());
	}

	@Override
	public final void writeWithStyle(com.aspose.nodejs.barcode.internal.drawing2.Rect area, byte[] bytes,
			com.aspose.nodejs.barcode.internal.drawing2.Point2 apoint, com.aspose.nodejs.barcode.internal.drawing2.Point2 assize,
			com.aspose.nodejs.barcode.internal.imaging2.GraphicsState state)
	{
		// Always throws, so styled writes must not be routed through a codec.
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	@Override
	public final long mapValue(long value)
	{
		int bias = 3;
		// Example: with a three-channel format each value is scaled by 3 + 3 = 6, so 10 maps to
		// 60.
		return value * (bias + buffer.getChannelCount());
	}

	protected abstract void encodeBlock(final byte[] input, byte[] output);

	protected abstract byte[] toBytes(int[] samples);

	private static void applyDefaults(com.aspose.nodejs.barcode.internal.options.ImageOptions options)
	{
		// A missing primary sets the color mode to the sRGB profile, while a missing secondary is
		// set directly to the SWOP profile.
		if (options.getPrimary() == null)
		{
			options.setColorMode(com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles.getSrgbProfile());
		}
		if (options.getSecondary() == null)
		{
			options.setSecondary(com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles.getSwopProfile());
		}
	}
}
