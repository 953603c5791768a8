/*
 * Packs 8-bit samples, one byte per pixel, into rows at the header's smaller bit depth, then hands
 * the packed rows to the PngFilter held as decoder. process resets the bit state and calls
 * packRows, which scales each sample, writes it through a 24-bit accumulator and pads every row to
 * a whole byte. The packed block then goes on with the region width replaced by the packed row
 * byte count.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.png2.PngFilter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

class BitDepthRowWriter implements PixelRowProcessor
{
	private final int paletteMax;
	private final double sampleMax;
	private final PngFilter decoder;
	private final PngOptions header;
	private int bitBuffer;
	private int bitCount;
	private ByteStream output;
	
	public BitDepthRowWriter(PngOptions header, PngFilter decoder)
	{
		this.header = header;
		this.decoder = decoder;
		this.bitCount = 0;
		this.bitBuffer = 0;
		this.sampleMax = ((1 << (this.header.getBitDepth() & 255)) - 1);
		// For palette images (color type 3), paletteMax equals sampleMax, so scaleSample leaves
		// indices unchanged. For other color types, values in 0..255 are rescaled to the depth's
		// range.
		if(this.header.getColorType() == 3)
		{
			this.paletteMax = (1 << (this.header.getBitDepth() & 255)) - 1;
		}
		else
		{
			this.paletteMax = 255;
		}
	}
	
	
	public void writeByte(byte value)
	{
		output.writeByte(value);
	}
	
	@Override
	public  void process(ImageCodec image, byte[] src, IntPoint origin, IntPoint size)
	{
		// A fresh stream and cleared bit state on every call keep leftover bits from an earlier
		// block out of this one. The reset must come before packRows, which writes into output.
		output = new ByteStream();
		bitCount = 0;
		bitBuffer = 0;
		this.decoder.process(new ImageCodec(image.getX(), image.getY(), header.rowBytesFor(image.getWidth()), image.getHeight()), packRows(image.copy(), src), origin.copy(), size.copy());
	}

	@Override
	public void processWithContext(ImageCodec image, byte[] src, IntPoint origin, IntPoint size, ColorOptions colorOptions)
	{
		throw new NotImplementedException();
	}

	private int scaleSample(int value)
	{
		// Rounds value*sampleMax/paletteMax to the nearest integer. For example, at depth 2
		// grayscale, 200*3/255 = 2.35, and adding 0.5 then flooring gives 2.
		return (int)MathHelper.floor((value * sampleMax) / paletteMax + 0.5);
	} 

	// Bits are collected most significant first; whole bytes are emitted from bits 16..23.
	private void writeBits(int value, int count)
	{
		if(count == 0)
		{
			throw new SystemException2("Attempt to write 0 bits");
		}

		int bits = value;
		int pending = this.bitCount;
		int masked = bits & ((1 << count) - 1);
		int total = pending + count;
		// Pending bits sit at the top, from bit 23 downward, and the new bits go right below them.
		// For example, at depth 2, sample 2 with nothing pending becomes 2 << 22, and a byte
		// leaves only once total reaches 8.
		int buffer = (masked << (24 - total)) | this.bitBuffer;

		for( ; total >= 8; total -= 8)
		{
			writeByte((byte)((buffer >> 16) & 255));
			buffer <<= 8;
		}

		bitBuffer = buffer;
		this.bitCount = total;
	}
	// Pads the pending bits of a row up to a byte boundary.
	private void flushBits()
	{
		// Seven zero bits push any 1..7 pending bits out as one zero-padded byte, and with nothing
		// pending no byte is written. For example, 10 one-bit samples leave 2 bits pending, the
		// total becomes 9, and one byte is emitted.
		writeBits(0, 7);
		bitBuffer = 0;
		bitCount = 0;
	}
	private byte[] packRows(ImageCodec image, byte[] src)
	{
		for(int row = 0; row < image.getHeight(); row++)
		{
			int rowStart = row * image.getWidth();

			for(int col = 0; col < image.getWidth(); col++)
			{
				writeBits(scaleSample(src[rowStart + col] & 255), header.getBitDepth() & 255);
			}

			flushBits();
		}

		return output.toArray();
	}	
}
