/*
 * Reverses PNG Adam7 interlacing. The source holds the seven reduced passes back to back, each
 * stored as filtered rows. process walks the passes in order, unfilters each one, unpacks it when
 * the bit depth is not 8, and scatters its pixels into one full-size buffer that goes to the next
 * processor. The static shift and offset helpers give each pass its column and row step and its
 * start, and passWidth and passHeight use them to size each pass so the running source offset
 * lands on the next pass.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.png2.PngUnfilter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;

class Adam7Deinterlacer implements PixelRowProcessor
{
	private final PixelRowProcessor next;
	private final PngOptions header;

	public Adam7Deinterlacer(PixelRowProcessor next, PngOptions header)
    {
		this.next = next;
		this.header = header;
    }

	/**
	 * Gives log2 of the column step for each pass: 3,3,2,2,1,1,0, which means steps of
	 * 8,8,4,4,2,2,1.
	 */
	public static int xShift(int pass)
	{
		if (pass > 1)
			return (7 - pass) >> 1;
		return 3;
	}

	/**
	 * Counts the columns offset + k*step that fall below value, using ceiling division. For
	 * example, width 10 in pass 1 (offset 4, step 8) gives (10+8-1-4)>>3 = 1, which is column 4
	 * only. A result of zero means the pass is empty.
	 */
	public static int passWidth(int value, int pass)
	{
		return (value + (1 << xShift(pass)) - 1 - xOffset(pass)) >> xShift(pass);
	}

	/**
	 * Gives log2 of the row step for each pass: 3,3,3,2,2,1,1.
	 */
	public static int yShift(int pass)
	{
		if (pass > 2)
			return (8 - pass) >> 1;
		return 3;
	}

	public static int passHeight(int value, int pass)
	{
		return (value + (1 << yShift(pass)) - 1 - yOffset(pass)) >> yShift(pass);
	}
	
	public static int xOffset(int pass) 
	{ 
		// Gives the starting column for each pass: 0,4,0,2,0,1,0. The shift is applied after the
		// subtraction, because << binds looser than -.
		return ((1 & pass) << 3 - ((pass + 1) >> 1)) & 7; 
	}
	
	public static int yOffset(int pass) 
	{ 
		// Gives the starting row for each pass: 0,0,4,0,2,0,1. For pass 0 the shift yields 8,
		// which the & 7 folds to 0.
		return ((1 & ~pass) << 3 - (pass >> 1)) & 7; 
	}

	private int pixelX(int value, int pass)
	{
		return (value << xShift(pass)) + xOffset(pass);
	}

	private int pixelY(int value, int pass)
	{
		return (value << yShift(pass)) + yOffset(pass);
	}

	@Override
	public void process(ImageCodec image, byte[] src, IntPoint origin, IntPoint size)
	{		
		byte[] output = MemoryUtils.allocateBytes((header.getChannels() * TypeUtil.toLong(Long.valueOf(header.getImageWidth()), 10)) * TypeUtil.toLong(Long.valueOf(header.getImageHeight()), 10));
		int srcOffset = 0;
		
		for(byte pass = 0;(pass & 255) < 7;  pass++)
		{
			int passRows = passHeight((int)(header.getImageHeight() & 0xffffffffL), pass & 255);
			int passCols = passWidth((int)(header.getImageWidth() & 0xffffffffL), pass & 255);

			// An empty pass contributes no bytes to the source, not even filter bytes, so skipping
			// it keeps srcOffset aligned with the next pass.
			if(0 == passRows || 0 == passCols)
			{
				continue;
			}

			// each pass row is preceded by its filter type byte
			byte[] passData = MemoryUtils.allocateBytes((long)(passRows * (header.rowBytesFor(passCols) + 1)));
			System.arraycopy(src, srcOffset, passData, 0, passData.length);
			srcOffset += passData.length;

			byte[] unfiltered = new PngUnfilter(header.rowBytesFor(passCols), header.getBitDepth() & 255, header.getChannels()).unfilter(passData);

			if ((header.getBitDepth() & 255) != 8)
			{
				unfiltered = UnpackerFactory.createUnpacker(header.getBitDepth() & 255, passCols, passRows, header.getColorType() == 3).unpack(unfiltered);		        
			}

			int rowOffset = 0;
			int channels = header.getChannels();
			

			for (int row = 0; row < passRows; row++)
			{
				int y = pixelY(row, pass & 255);

				for (int col = 0; col < passCols; col++)
        		{
					int x = pixelX(col, pass & 255);

					// Pixels outside the region are dropped, but their bytes still count toward
					// rowOffset.
					if (image.contains(x, y) == false)
					{
						continue;
					}

					int dstX = x - image.getLeft();
					int dstY = y - image.getTop();

					// The destination index is relative to the region's left and top and uses the
					// region width as stride. The source indexing treats each channel as one byte
					// after the optional unpack.
					System.arraycopy(unfiltered, rowOffset + col * channels, output, (image.getWidth() * dstY + dstX) * channels, channels);
				}

				rowOffset += passCols * channels;
			}
		}

		next.process(image.copy(), output, origin.copy(), size.copy());
	}

	@Override
	public void processWithContext(ImageCodec image, byte[] src, IntPoint origin, IntPoint size,
			ColorOptions colorOptions)
	{
		throw new NotImplementedException();
	}


}
