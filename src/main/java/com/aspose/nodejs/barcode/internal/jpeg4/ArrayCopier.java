package com.aspose.nodejs.barcode.internal.jpeg4;

/**
 * Copies runs of samples, also within one array.
 */
public final class ArrayCopier
{
	private ArrayCopier()
	{
	}

	public static void copyBytes(byte[] source, int sourceIndex, byte[] target, int targetIndex, int length)
	{
		System.arraycopy(source, sourceIndex, target, targetIndex, length);
	}
}
