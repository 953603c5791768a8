package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;

/**
 * Writes image data through a TileImageEncoder built over the shared scan context. The image is
 * passed as is, so it is null until setImage is called.
 */
public class JpegEncoder implements BitmapWriter
{
	//region Fields
	private final JpegScanDecoder context;
	private JpegImage image;
	//endregion

	//region Constructor
	public JpegEncoder(JpegScanDecoder context)
	{
		this.context = context;
	}
	//endregion

	//region Properties
	@Override
	public boolean isSupported()
	{
		// A context whose color space is 5 (YCCK) is reported as unsupported.
		return getContext().getColorSpace() != 5;
	}

	@Override
	public RawDataSettings getDefaults()
	{
		return getContext().getImageSource();
	}

	public JpegScanDecoder getContext()
	{
		return context;
	}

	public JpegImage getImage()
	{
		return image;
	}

	public void setImage(JpegImage value)
	{
		image = value;
	}
	//endregion

	//region Methods
	@Override
	public void write(ImageCodec codec, ScanlineWriter writer)
	{
		// write always requests Bgr24 rows and routes them through an Rgb24Sink wrapped around the
		// caller's writer.
		Rgb24Sink sink = new Rgb24Sink(writer);
		RawDataSettings options = new RawDataSettings();
		options.setPixelFormat(PixelFormat.bgr24());
		process(codec.copy(), options, sink);
	}

	@Override
	public void process(ImageCodec codec, RawDataSettings options, PixelRowProcessor processor)
	{
		// A new encoder is built on every call, so nothing carries over between calls.
		new TileImageEncoder(getContext(), processor, options, this.getImage()).initialize(codec.copy());
	}
	//endregion
}
