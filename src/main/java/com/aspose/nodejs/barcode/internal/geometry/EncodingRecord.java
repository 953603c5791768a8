/*
 * Reads a pixel-format descriptor and, at replay, turns its pixel type into a color type on the
 * metafile; readData fills the descriptor field by field, and processRecord consults only
 * pixelType.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.structs.PixelFormatDescriptor;
import java.io.IOException;

public class EncodingRecord extends Block
{
	private PixelFormatDescriptor encoder = new PixelFormatDescriptor();

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		// Layout from the record start: size as a short at 0, version as a short at 2, flags as an
		// int at 4, and the pixel type as an unsigned byte at 8.
		encoder.size = BinaryIO.readShort(data, offset);
		offset += 2;
		encoder.version = BinaryIO.readShort(data, offset);
		offset += 2;
		encoder.flags = BinaryIO.readInt(data, offset);
		offset += 4;
		encoder.pixelType = BinaryIO.readUnsignedByte(data, offset);
		offset++;
	}

	@Override
	public int getType()
	{
		return 104;
	}

	@Override
	public int getDataLength()
	{
		return 0x24 + 0x4;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		return offset + getDataLength();
	}

	@Override
	public void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
	    // Only the color-index and RGBA types set a color type; any other pixel type leaves the
	    // metafile's color type as it was.
	    if (encoder.pixelType == PixelFormatDescriptor.TYPE_COLOR_INDEX)
	    {
	        metafile.setColorType(PixelFormat.Format8bppIndexed);
	    }
	    else if (encoder.pixelType == PixelFormatDescriptor.TYPE_RGBA)
	    {
		metafile.setColorType(PixelFormat.Format32bppArgb);
	    }
	}
}
