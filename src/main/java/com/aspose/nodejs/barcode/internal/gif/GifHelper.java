/*
 * Static helpers for two GIF byte layouts: palettes stored as packed 3-byte RGB triples, and data
 * split into length-prefixed sub-blocks. readPalette and writePalette convert between those
 * triples and ARGB ints held in a PaletteSource. readSubBlocks and writeSubBlocks work on the
 * underlying ColorProfile stream; their OffsetStream overloads reach it through getBaseStream.
 */
package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.arrays.IntArrays;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.scanning3.ImageException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TileFactory;

public class GifHelper
{
	private static final int paletteChannels = 3;
	
	public static PaletteSource readPalette(OffsetStream stream, int palSize)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (palSize <= 0)
		{
			throw new NotSupportedException("palSize");
		}
		
		// Three bytes per entry, so a 256-colour palette reads 768 bytes.
		int byteCount = paletteChannels * palSize;
		
		int[] colors = IntArrays.allocate(palSize);
		byte[] data = new byte[byteCount];
		
		// A short read throws rather than building a palette from partial data.
		if (byteCount != stream.readBytes(data))
		{
			throw new ImageException("Cannot load palette. Not enough bytes to read from the stream.");
		}
		
		for (int i = 0; i < palSize; i++)
		{
			// The 0xFF masks undo Java's signed bytes, so a stored 0xC8 becomes 200 and not -56.
			colors[i] = TileFactory.toArgb(TileFactory.fromRgb(data[paletteChannels * i] & 0xFF, data[paletteChannels * i + 1] & 0xFF, data[paletteChannels * i + 2] & 0xFF));
		}
		
		return new IndexedPalette(colors);
	}
	
	public static void writePalette(OffsetStream stream, PaletteSource palette)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (palette == null)
		{
			throw new ArgumentNullException("palette");
		}
		
		int[] colors = palette.getEntries();
		byte[] data = new byte[colors.length * paletteChannels];
		
		int index = 0;
		
		for (int i = 0; i < colors.length; i++)
		{
			int argb = colors[i];
			
			// Alpha is dropped: 0xFF112233 is written as 0x11, 0x22, 0x33.
			byte r = (byte)((argb >> 16) & 0xFF);
			byte g = (byte)((argb >> 8) & 0xFF);
			byte b = (byte)(argb & 0xFF);
			
			data[index++] = r;
			data[index++] = g;
			data[index++] = b;
		}
		
		stream.writeBytes(data);
	}
	
	public static byte[] readBytes(OffsetStream streamContainer, int count)
	{
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}
		
		byte[] data = new byte[count];
		// Requires exactly count bytes; a shorter read throws.
		if (streamContainer.readBytes(data) != count)
		{
			throw new ImageException("Cannot load data. There is not enough bytes to read from stream.");
		}
		
		return data;
	}
	
	public static void writeSubBlocks(byte[] data, OffsetStream streamContainer)
	{
		writeSubBlocks(data, streamContainer.getBaseStream());
	}
	
	// Writes data as length-prefixed sub-blocks of at most 255 bytes, followed by a zero-length terminator.
	public static void writeSubBlocks(byte[] data, ColorProfile stream)
	{
		// Null data writes only the zero terminator, which gives an empty chain.
		if (data != null)
		{
			// For 600 bytes this writes lengths 255, 255 and 90, each followed by its bytes, then
			// the terminator.
			for (int offset = 0; offset < SystemArray.wrap(data).getLength();)
			{
				int count = MathHelper.min(255, SystemArray.wrap(data).getLength() - offset);
				stream.writeByte((byte)count);
				stream.write(data, offset, count);
				offset += count;
			}
		}
		stream.writeByte((byte)0);
	}
	
	public static byte[] readSubBlocks(OffsetStream streamContainer)
	{
		return readSubBlocks(streamContainer.getBaseStream());
	}
	
	// Skips over the sub-blocks once to measure the total size, then rewinds and reads them.
	public static byte[] readSubBlocks(ColorProfile stream)
	{
		long startPosition = stream.getPosition();
		
		// A value of -1 marks end of stream. In that case, and in the loop below, a single zero
		// byte is returned and the stream is not rewound.
		int count = stream.readByte();
		if (count == -1)
		{
			return new byte[] { (byte)0 };
		}
		// Example: the bytes 3 a b c 2 d e 0 give dataLength 5.
		int dataLength = 0;
		while (count != 0)
		{
			dataLength += count;
			stream.seek(count, 1);
			count = stream.readByte();
			if (count == -1)
			{
				return new byte[] { (byte)0 };
			}
		}
		
		byte[] data = new byte[dataLength];
		// Rewinds to the first length byte so that the second pass can copy each payload into
		// data.
		stream.seek(startPosition, 0);
		
		for (int offset = 0; offset < dataLength;)
		{
			count = stream.readByte();
			if (stream.read(data, offset, count) != count)
			{
				throw new ImageException("Cannot load application data. There is not enough bytes to read from stream.");
			}
			offset += count;
		}
		// Consumes the zero terminator, which leaves the stream just past the chain.
		count = stream.readByte();
		
		return data;
	}
}
