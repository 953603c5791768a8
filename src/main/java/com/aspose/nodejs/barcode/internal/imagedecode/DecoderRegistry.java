package com.aspose.nodejs.barcode.internal.imagedecode;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 Register containing TIFF entities decoders.
 */
public class DecoderRegistry
{
	private static ObjectList<DecoderStrategy> DECODERS = new ObjectList<DecoderStrategy>();


	static
	{
		DECODERS.addItem(new StandardDecoder());
		DECODERS.addItem(new AsciiHeaderDecoder());
		DECODERS.addItem(new OffsetHeaderDecoder());
		DECODERS.addItem(new PrefixSwitchDecoder());
		DECODERS.addItem(new PrefixDecoder());
		DECODERS.addItem(new ShortPrefixDecoder());
		DECODERS.addItem(new PlainDecoder());
	}

	/**
	 Run sequence of decoders over the input byte array.
	 @param data Byte array to decode.
	 @param isBigEndian true if big endian.
	 @return Array of TIFF entities, or null if no decoder succeeded.
	 */
	public static TiffEntry[] decode(byte[] data, boolean isBigEndian)
	{
		ObjectList<TiffEntry> result = new ObjectList<TiffEntry>();

		Iterator iterator = DECODERS.getIterator();
		while (iterator.hasNext())
		{
			DecoderStrategy decoder = (DecoderStrategy) iterator.next();
			ObjectList<TiffEntry>[] outArray = (ObjectList<TiffEntry>[])Array.newInstance(ObjectList.class, 1);
			outArray[0] = result;

			boolean success = decoder.decode(data, isBigEndian, outArray);
			result = outArray[0];

			if (success)
			{
				return result.toArray(new TiffEntry[0]);
			}
		}

		return null;
	}
}
