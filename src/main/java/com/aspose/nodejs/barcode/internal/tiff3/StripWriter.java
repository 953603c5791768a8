/*
 * Compresses a strip of pixel rows into a JPEG stream with a JFIF header and passes the bytes to a
 * RowSink. The constructor sizes the JPEG encoder to width × rowsPerStrip and takes its colour
 * space from the TIFF photometric value. writeRow then adds each row and counts down the pixels
 * still expected. When that count reaches zero, the encoded bytes go to the sink, followed by
 * startRow(rowsPerStrip).
 */
package com.aspose.nodejs.barcode.internal.tiff3;

import com.aspose.nodejs.barcode.internal.codecs.RowSink;
import com.aspose.nodejs.barcode.internal.encoderoptions.JpegOptions;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.jpeg.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JpegImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CodecUtil;

public class StripWriter
{
	private final RowSink sink;
	private final JpegImage encoder;
	private final int rowsPerStrip;
	private final int width;

	/**
	 * Pixels still expected before encoding starts; it begins at rowsPerStrip * width, so 16 rows
	 * of 100 pixels gives 1600.
	 */
	private int pendingPixels;

	public StripWriter(int width, int rowsPerStrip, RowSink sink, TiffOptions options)
	{
		this.width = width;
		this.rowsPerStrip = rowsPerStrip;
		this.sink = sink;
		this.pendingPixels = this.rowsPerStrip * width;

		JpegOptions opt = new JpegOptions();
		opt.setSecondColorSpace(CodecUtil.toColorSpace(options.getPhotometric()));

		this.encoder = new JpegImage(opt, width, rowsPerStrip);
		this.encoder.setJfif(new JfifHeader());
	}

	public void writeRow(int[] row, ImageCodec codec)
	{
		this.encoder.addRow(codec.getStride(), row);

		// The count drops by the codec's width times height, not by the row length, so encoding
		// happens only when these products add up exactly to the starting value.
		pendingPixels -= codec.getWidth() * codec.getHeight();

		// the whole strip is collected: encode it and hand it to the sink
		if (pendingPixels == 0)
		{
			final ByteStream stream = new ByteStream();
			try
			{
				this.encoder.writeTo(stream);
				byte[] buffer = stream.toArray();
				this.sink.write(buffer, buffer.length);
				this.sink.startRow(rowsPerStrip);
			}
			finally
			{
				if (stream != null) stream.close();
			}
		}
	}
}
