/*
 * Adapts a boxed Byte array to ByteSampler; sampleAt unboxes each element, so a null element
 * throws NullPointerException.
 */
package com.aspose.nodejs.barcode.internal.filters;

public class ByteArrayWrapper implements ByteSampler
{
	private Byte[] data;

	public ByteArrayWrapper(Byte[] data)
	{
		this.data = data;
	}

	@Override
	public byte sampleAt(int index)
	{
		return data[index];
	}

	@Override
	public int size()
	{
		return data.length;
	}

}
