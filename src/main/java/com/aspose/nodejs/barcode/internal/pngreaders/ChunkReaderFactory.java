/*
 * Picks the reader whose type id matches the chunk at the start of a stream. The fixed list of
 * readers is built once. findReader wraps the stream's base stream, rewinds before each check and
 * returns the first reader whose matchesType is true, or null when none matches. The readers are
 * shared instances, so their length and CRC fields are overwritten on every read.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class ChunkReaderFactory
{
	private static final ObjectList<ChunkReader> readers = new ObjectList<ChunkReader>();

	static 
	{
		readers.add3(new BackgroundChunkReader());
		readers.add3(new CompressedTextChunkReader());
		readers.add3(new ImageDataChunkReader());
		readers.add3(new EndChunkReader());
		readers.add3(new GammaChunkReader());
		readers.add3(new HeaderChunkReader());
		readers.add3(new ChromaticityChunkReader());
		readers.add3(new HistogramChunkReader());
		readers.add3(new PaletteChunkReader());
		readers.add3(new PhysicalDimensionsChunkReader());
		readers.add3(new SrgbChunkReader());
		readers.add3(new TextChunkReader());
		readers.add3(new TimeChunkReader());
		readers.add3(new TransparencyChunkReader());
	}
	
	public static ChunkReader findReader(BigEndianStream stream)
	{
		ChunkReader result = null;
		BigEndianStream reader = new BigEndianStream(stream.getBaseStream());
		try
		{
			for (int i = 0; i < readers.size(); i++)
			{
                // Each check reads forward, so rewinding first makes every reader test the same
                // type field.
                reader.rewind();
				ChunkReader possibleReader = readers.get2(i);
				if (possibleReader.matchesType(reader))
				{
					result = possibleReader;
					break;
				}
            }
            // Rewinds once more after the search, so the wrapper is back at its start whether or
            // not a reader matched.
            reader.rewind();
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
		}
		return result;
	}
}
