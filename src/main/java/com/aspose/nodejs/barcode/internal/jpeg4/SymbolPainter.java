/*
 * Decodes one rectangle of a JPEG through a JpegImageDecoder and writes it to a BufferRenderer in
 * the requested raw format. The constructor decides once whether color conversion is needed. Each
 * init call checks a size limit, resets the input, decodes the area and then calls paintSymbol.
 * paintSymbol wraps the converter chosen by buildStage in a PixelExtractor and hands the extracted
 * bytes to the writer. The converter is one of the CmykToRgbConverter classes, a registry
 * converter or a PlanarToPackedConverter, depending on the modes.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgbConverter;
import com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgbConverter2;
import com.aspose.nodejs.barcode.internal.colorconvert2.ColorConverter;
import com.aspose.nodejs.barcode.internal.colorconvert2.ConverterRegistry;
import com.aspose.nodejs.barcode.internal.colorconvert2.PlanarToPackedConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.BufferUtils;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.ColorSettings;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegImageDecoder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class SymbolPainter implements Initializer
{
	private final JpegImageDecoder context;
	private final BufferRenderer writer;
	private final ColorSettings settings;
	private final RawDataSettings format;
	private final boolean convertColors;
	private Object hints;

	public SymbolPainter(JpegImageDecoder context, BufferRenderer writer,
						 RawDataSettings Format, ColorSettings scope, GraphicsState options)
	{
		this.context = context;
		this.writer = writer;
		settings = scope;
		// Without a requested format, the decoder's own settings are used and no conversion
		// happens. Otherwise conversion is needed only when the color modes differ, so other
		// format differences alone do not trigger it.
		if (Format == null)
		{
			this.format = this.context.getRawDataSettings();
			convertColors = false;
		}
		else
		{
			this.format = Format;
			convertColors = this.context.getRawDataSettings().getFormat().getMode() != Format.getFormat().getMode();
		}

		if (options != null)
		{
			this.setHints(options);
		}
	}

	@Override
	public final void init(Rect area)
	{
		// A limit of zero or less turns the check off. Otherwise width times height times
		// TypeUtil.sizeOf(9) must not exceed the limit.
		if (BufferUtils.getLimit() > 0 &&
				area.getWidth() * area.getHeight() * TypeUtil.sizeOf(9) > BufferUtils.getLimit())
		{
			throw new OutOfMemoryException();
		}

		// The input is reset before each decode, so a call does not depend on where a previous
		// decode left the stream.
		context.getReader().getInput().reset();
		context.decode(context.getReader().getInput(), area.copy());
		// Both rectangle arguments are the same area, so the offset rectangle used below starts at
		// 0,0 with the area's size. For example, area 40,16,8,8 becomes 0,0,8,8.
		paintSymbol(context.getOutputBytes(), area.copy(), area.copy());
	}

	private void setHints(GraphicsState options)
	{
		// The tag of the options is kept as hints and passed to every converter's initialize call.
		hints = options.getTag();
	}

	private void paintSymbol(byte[][] data, Rect area, Rect region)
	{
		Rect full = area.copy();
		full.offset(-region.getX(), -region.getY());
		byte[] buffer = buildStage(area.copy(), region.copy()).extractPixels(data, full.copy());
		// The writer gets the area, the packed bytes, the area's top-left as the start point and
		// its right and bottom as the end point.
		writer.writeTo(area.copy(), buffer, area.getLocation().copy(), new Point2(area.getRight(), area.getBottom()));
	}

	private PixelExtractor buildStage(Rect area, Rect region)
	{
		Rect full = area.copy();
		full.offset(-region.getX(), -region.getY());
		PixelFormat original = context.getRawDataSettings().getFormat();
		PixelFormat inputFormat = format.getFormat();
		// Every channel of the decoded format is described as 8 bits while its mode and name are
		// kept, so three channels give {8,8,8]. The converters are set up with this layout on one
		// side and the requested format on the other.
		int[] bits_per_comp = new int[original.getChannelCount()];
		for (int it = 0; it < bits_per_comp.length; it++)
		{
			bits_per_comp[it] = 8;
		}

		PixelFormat fixedSize = new PixelFormat(bits_per_comp, original.getMode(),
				original.getName());
		if (convertColors)
		{
			if (fixedSize.getMode() == 4)
			{
				// For each profile, the settings' proof or output profile is used only when it is
				// present and the settings are not enabled. Otherwise the SWOP profile and the
				// sRGB profile serve as defaults.
				ColorProfile streamA = settings.getProofProfile() != null &&
						!settings.isEnabled()
						? settings.getProofProfile().getTarget()
						: ColorProfiles.getSwopProfile().getTarget();
				ColorProfile streamB = settings.getOutputProfile() != null &&
						!settings.isEnabled()
						? settings.getOutputProfile().getTarget()
						: ColorProfiles.getSrgbProfile().getTarget();
				StreamContainer stream1 = new StreamContainer(streamA);
				StreamContainer stream2 = new StreamContainer(streamB);

				try
				{
					CmykToRgbConverter2 converter2 = new CmykToRgbConverter2();
					// Row strides are region width times channel count for the 8-bit layout and
					// full width times channel count for the requested format. For example, width
					// 8 with 4 and 3 channels gives 32 and 24.
					converter2.initialize(region.getWidth(), region.getHeight(), region.getWidth() *
									fixedSize.getChannelCount(),
							null, fixedSize, full.copy(), null,
							inputFormat, full.getWidth() * inputFormat.getChannelCount(),
							0, null, null, 0, hints);

					converter2.setProfiles(stream1, stream2, true, true);

					return new PixelExtractor(converter2, inputFormat.getChannelCount(),
							region.getWidth());
				}
				finally
				{
					// The finally block releases registry ownership of both stream containers
					// after the converter is built or its setup fails, including on the return
					// path.
					StreamRegistry manager = (StreamRegistry)StreamRegistry.getInstance();
					manager.releaseOwner(stream1);
					manager.releaseOwner(stream2);
				}
			}

			// Mode 4 has already returned above, so this branch handles mode 5 of the decoded
			// format with the other CmykToRgbConverter and the same profile choice.
			if (context.getRawDataSettings().getFormat().getMode() == 5)
			{
				ColorProfile profile1 = settings.getProofProfile() != null &&
						!settings.isEnabled()
						? settings.getProofProfile().getTarget()
						: ColorProfiles.getSwopProfile().getTarget();
				ColorProfile profile2 = settings.getOutputProfile() != null &&
						!settings.isEnabled()
						? settings.getOutputProfile().getTarget()
						: ColorProfiles.getSrgbProfile().getTarget();
				StreamContainer inputStream = new StreamContainer(profile1);
				StreamContainer outputStream = new StreamContainer(profile2);
				try
				{
					CmykToRgbConverter converter = new CmykToRgbConverter();
					converter.initialize(region.getWidth(), region.getHeight(), region.getWidth() *
									fixedSize.getChannelCount(),
							null, fixedSize, full.copy(), null,
							inputFormat, full.getWidth() * inputFormat.getChannelCount(),
							0, null, null, 0, hints);
					converter.setProfiles(inputStream, outputStream, true, true);
					return new PixelExtractor(converter, inputFormat.getChannelCount(),
							region.getWidth());
				}
				finally
				{
					StreamRegistry poolB = (StreamRegistry)StreamRegistry.getInstance();
					poolB.releaseOwner(inputStream);
					poolB.releaseOwner(outputStream);
				}
			}

			// Any other mode change goes to ConverterRegistry. Unlike the two branches above, it
			// also receives the requested format's palette.
			ColorConverter decoder = ConverterRegistry.convert(region.getWidth(),
					region.getHeight(), region.getWidth() * fixedSize.getChannelCount(),
					null, fixedSize, full.copy(),
					format.getPalette(), inputFormat, full.getWidth() * inputFormat.getChannelCount(),
					0, null, null, 0, hints);
			return new PixelExtractor(decoder, inputFormat.getChannelCount(), region.getWidth());
		}

		// With no mode change, PlanarToPackedConverter only repacks the decoder output into the
		// requested layout.
		ColorConverter converter = new PlanarToPackedConverter();
		converter.initialize(region.getWidth(), region.getHeight(), region.getWidth() * fixedSize.getChannelCount(),
				null, fixedSize, full.copy(), null,
				inputFormat, full.getWidth() * inputFormat.getChannelCount(),
				0, null, null, 0, hints);

		return new PixelExtractor(converter, inputFormat.getChannelCount(), region.getWidth());
	}
}
