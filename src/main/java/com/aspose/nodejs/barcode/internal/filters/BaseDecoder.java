/*
 * Runs a subclass's decoding from a bit reader's current position and hands back the shared text
 * buffer, turning any runtime exception into a null result. Subclasses fill buffer and may track
 * progress through the integer state. ResultCache keeps the first segment decoder stored under
 * each integer key.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.datamatrix3.SegmentDecoder;

public abstract class BaseDecoder
{
	private int state;

	protected int getState()
	{
		return state;
	}

	protected void setState(int value)
	{
		state = value;
	}

	protected com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder buffer;

	protected ResultCache cache;

	protected abstract void decodeInternal(BitReader source, int position);

	public com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder decode(BitReader source)
	{
		try
		{
			// decodeInternal gets the reader's position at call time, and decode returns the
			// buffer field as it stands, so subclasses must write their output into buffer.
			decodeInternal(source, source.position());
			return buffer;
		}
		catch (RuntimeException ignored)
		{
			// A runtime failure anywhere in decoding yields null rather than a partly filled
			// buffer.
			return null;
		}
	}

	public static class ResultCache
	{
		private final ActiveSet<Integer, SegmentDecoder> map = new ActiveSet<Integer,
				SegmentDecoder>();

		public void put(Integer key, SegmentDecoder decoder)
		{
			// A duplicate key is ignored, so the first decoder stored under a key stays in place.
			if (!map.containsKey(key))
			{
				map.add(key, decoder);
			}
		}

		public SegmentDecoder get(Integer key)
		{
			if (map.containsKey(key))
			{
				return map.getValue(key);
			}
			else
			{
				return null;
			}
		}
	}
}
