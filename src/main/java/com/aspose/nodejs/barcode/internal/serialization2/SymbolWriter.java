/*
 * Serializes a Table as a header, a stream of point pairs, one byte per entry and trailing raw
 * data. The header is the packed tag, a long count, then flags and capacity as 32-bit ints. Flag
 * bits pick the encodings: 2048, or else 16384, choose int or 16-bit pairs over floats, and 4096
 * chooses Flags bits over Nibbles packed values.
 */
package com.aspose.nodejs.barcode.internal.serialization2;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.model.Flags;
import com.aspose.nodejs.barcode.internal.model.Nibbles;
import com.aspose.nodejs.barcode.internal.model.Table;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

/** 
 Represents symbol serializer.
*/
public class SymbolWriter
{
	/** 
	 Serializes symbol.
	 
	 @param symbol The symbol.
	 @param output The output stream.
	*/
	public static void writeSymbol(Table symbol, ByteOutput output)
	{
		// Uses the same tag layout as container nodes: magic shifted left by 12 and ORed with
		// version.
		ContainerWriter.writeTag(symbol.getTag(), output);

	    output.writeLong(symbol.getCount());
	    output.writeInt32(symbol.getFlags());
	    output.writeInt32(symbol.getCapacity());

		// 2048 is tested first, so flags 18432 (2048 + 16384) take the full-int path.
		if ((symbol.getFlags() & 2048) > 0)
		{
			writeRects(symbol.getStream(), output);
		}
		else if ((symbol.getFlags() & 16384) > 0)
		{
			writeShortRects(symbol.getStream(), output);
		}
		else
		{
			writePoints(symbol.getStream(), output);
		}

		if ((symbol.getFlags() & 4096) > 0)
		{
			for (int i = 0; i < symbol.getEntries().length; i++)
            {
                // Each entry must be a Flags when 4096 is set. The cast keeps only the low 8 bits,
                // so 0x1FF becomes 0xFF.
                output.writeByte((byte)((Flags)symbol.getEntries()[i]).getBits());
            }
		}
		else
		{
			for (int i = 0; i < symbol.getEntries().length; i++)
            {
                output.writeByte((byte)((Nibbles)symbol.getEntries()[i]).getPacked());
            }
		}	
		
		// Null or empty data adds nothing, so the record then ends after the entries.
		if (symbol.getData() != null && symbol.getData().length > 0)
			output.writeBytes(symbol.getData());
	}

	private static void writeRects(SystemArray stream, ByteOutput output)
	{
		for (int i = 0; i < stream.getLength(); i++)
        {	
			IntPoint rect = (IntPoint)stream.getAt(i);
			
			output.writeInt(rect.getX());
			output.writeInt(rect.getY());
		}
	}

	private static void writeShortRects(SystemArray stream, ByteOutput output)
	{
		for (int i = 0; i < stream.getLength(); i++)
        {	        
			IntPoint rect = (IntPoint)stream.getAt(i);
			
			// Narrowing keeps the low 16 bits, so 70000 is written as 4464.
			output.writeShort((short)rect.getX());
			output.writeShort((short)rect.getY());
		}
	}

	private static void writePoints(SystemArray stream, ByteOutput output)
	{
		for (int i = 0; i < stream.getLength(); i++)
        {
            PointF point = (PointF)stream.getAt(i);

			output.writeFloat(point.getX());
			output.writeFloat(point.getY());
		}
	}
}
