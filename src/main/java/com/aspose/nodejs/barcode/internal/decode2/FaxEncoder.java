/*
 * Encodes int pixels by handing each rectangle to a StripWriter created on the first call, with
 * the full image height as its block size. The whole image is therefore saved as one block once
 * every pixel has arrived. dispose releases the writer once and then releases this object.
 */
package com.aspose.nodejs.barcode.internal.decode2;

import com.aspose.nodejs.barcode.internal.tiff4.TiffImageDecoder;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

public class FaxEncoder extends TiffImageDecoder implements Disposable2
{
	private final int width3;
	private final int height3;
	private StripWriter stripEncoder;
	private boolean closed;

	public FaxEncoder(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions options, int width, int height)
	{
		super(options, width, height);
		width3 = width;
		height3 = height;
	}

	@Override
	public void decode(int[] pixels, com.aspose.nodejs.barcode.internal.drawing2.Rect rect, com.aspose.nodejs.barcode.internal.encoding4.BufferWriter output)
	{
		if (stripEncoder == null)
			stripEncoder = new StripWriter(width3, height3, output, getOptions());
		stripEncoder.encodeRows(pixels, rect.copy());
	}

	@Override
	public void decode(byte[] pixels, com.aspose.nodejs.barcode.internal.drawing2.Rect rect, com.aspose.nodejs.barcode.internal.encoding4.BufferWriter output, com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings settings)
	{
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	@Override
	public final void dispose()
	{
		closeEncoder(true);
		com.aspose.nodejs.barcode.internal.math.MemoryHelper.release(this);
	}

	/**
	 * closed is set in finally, so a second call, or a call after a failing dispose, does nothing.
	 */
	private void closeEncoder(boolean disposing)
	{
		if (!closed)
		{
			try
			{
				if (disposing && stripEncoder != null)
				{
					stripEncoder.dispose();
					stripEncoder = null;
				}
			}
			finally
			{
				closed = true;
			}
		}
	}
}
