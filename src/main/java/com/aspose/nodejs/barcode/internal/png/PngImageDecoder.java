/*
 * Routes an image block to the row pipeline that the header's interlace method selects. Method 0
 * goes through a PngFilter bound to the DeflateStreamWriter held as inflater, with a
 * BitDepthRowWriter in front for bit depths below 8. Method 1 goes to Adam7Reader, and any other
 * value raises a BarcodeException. release finishes that writer.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.deflate2.DeflateStreamWriter;
import com.aspose.nodejs.barcode.internal.png2.PngFilter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;

public class PngImageDecoder implements PixelRowProcessor
{
	private final DeflateStreamWriter inflater;
	private final PngOptions header;

	public PngImageDecoder(BigEndianStream stream, PngOptions header)
    {
		this.header = header;
		// The writer is built over the given stream with the header's compression level, and this
		// one instance serves every process call.
		this.inflater = new DeflateStreamWriter(stream, header.getCompressionLevel());
    }
	
	public PngOptions getHeader() { return header; }
	public boolean hasTransparency()
	{
		throw new NotImplementedException(); 
	}
	
	public RawDataSettings getPixelFormat()
	{
		throw new NotImplementedException();
	}

	@Override
	public void process(ImageCodec image, byte[] src, IntPoint origin, IntPoint size)
	{
		switch(header.getInterlaceMethod())
		{
			// no interlacing
			case 0:
			{
				// The filter's rows span the full header width and height, not just the region
				// passed to process.
				PngFilter filter = new PngFilter(
					inflater, 
					header.rowBytesFor(TypeUtil.toInt(Long.valueOf(header.getImageWidth()), 10)),
					TypeUtil.toInt(header.getImageHeight(), 10), 
					header.getBytesPerPixel(),
					header.getFilterType());

				// Depths below 8 must be packed first because the filter takes whole row bytes. At
				// depth 8 and above, src goes to the filter unchanged.
				if(TypeUtil.toInt(header.getBitDepth(), 6) < 8)
				{
					new BitDepthRowWriter(header, filter).process(image.copy(), src, origin.copy(), size.copy());
				}
				else
				{
					filter.process(image.copy(), src, origin.copy(), size.copy());
				}
				break;
			}
			// Adam7 interlacing
			case 1:
			{
				new Adam7Reader(inflater, header).process(image.copy(), src, origin.copy(), size.copy());
				break;
			}

			default:
			{
				throw new BarcodeException("Unsupported png interlace mode.", new NotSupportedException());
			}
		}
	}

	@Override
	public void processWithContext(ImageCodec image, byte[] src, IntPoint origin, IntPoint size,
			ColorOptions colorOptions)
	{
		throw new NotImplementedException();
	}
	
	public void release()
	{
		inflater.finish();
	}
}
