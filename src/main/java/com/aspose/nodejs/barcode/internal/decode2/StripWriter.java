/*
 * Collects pixel rectangles in a JpegImage that is rowWidth by blockSize. Once the areas of the
 * received rectangles add up to the whole block, it saves the image to memory and writes the bytes
 * to the output, followed by setLevel(blockSize).
 */
package com.aspose.nodejs.barcode.internal.decode2;

import com.aspose.nodejs.barcode.internal.tiff6.UnsignedShortArrayValue;

class StripWriter extends com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions
{
	private com.aspose.nodejs.barcode.internal.encoding4.BufferWriter output;
	private int blockSize;
	private int rowWidth;
	private int pending;
	private com.aspose.nodejs.barcode.internal.jpeg4.JpegImage encoder;

	public StripWriter(int rowWidth, int blockSize, com.aspose.nodejs.barcode.internal.encoding4.BufferWriter output, com.aspose.nodejs.barcode.internal.tiff8.TiffOptions options)
	{
		this.rowWidth = rowWidth;
		this.blockSize = blockSize;
		this.output = output;
		// pending counts pixels still owed: a 100 by 50 block needs 5000, for example five 100 by
		// 10 rectangles. Only an exact zero triggers the save, and later calls push pending below
		// zero.
		pending = blockSize * rowWidth;
		com.aspose.nodejs.barcode.internal.jpeg.MultiPageOptions jpegOptions = new com.aspose.nodejs.barcode.internal.jpeg.MultiPageOptions();
		jpegOptions.setColorType(com.aspose.nodejs.barcode.internal.imaging2.PhotometricConverter.toColorType(options.getPhotometric()));
		if (options.getPhotometric() == 6)
		{
			// Tag 530 is cast directly, so it must be an UnsignedShortArrayValue here.
			jpegOptions.setPages(com.aspose.nodejs.barcode.internal.tagvalues.TagValueConverter.convert(((UnsignedShortArrayValue)options.getTag(530)).getValues()));
		}
		jpegOptions.setBitsPerSample((byte)options.getBitsPerSample()[0]);
		jpegOptions.setSubsampling(jpegOptions.getBitsPerSample() == 8 ? 0 : 2);
		encoder = new com.aspose.nodejs.barcode.internal.jpeg4.JpegImage(jpegOptions, rowWidth, blockSize);
	}

	public final void encodeRows(int[] pixels, com.aspose.nodejs.barcode.internal.drawing2.Rect rect)
	{
		encoder.savePixels(rect.copy(), pixels);
		pending -= rect.getWidth() * rect.getHeight();
		// the block is written once all of its pixels have arrived
		if (pending == 0)
		{
			com.aspose.nodejs.barcode.internal.file.ByteStream stream = new com.aspose.nodejs.barcode.internal.file.ByteStream();
			try
			{
				encoder.save(stream);
				byte[] data = stream.toArray();
				output.writeBytes(data, data.length);
				output.setLevel(blockSize);
			}
			finally
			{
				if (stream != null) stream.close();
			}
		}
	}

	@Override
	protected void releaseResources()
	{
		// The JpegImage is disposed and cleared before the base class releases its own resources.
		if (encoder != null)
		{
			encoder.dispose();
			encoder = null;
		}
		super.releaseResources();
	}
}
