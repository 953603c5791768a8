/*
 * Holds a font as an in-memory byte array and serves it as a stream source. The font counts as
 * valid when the array is non-null. Equality and hashing compare array contents, not array
 * identity.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public class ByteFontData extends FontSource
{
	private final byte[] data;

	public final byte[] getBytes() 
	{
		return this.data;
	}

	public ByteFontData(byte[] data) 
	{
		this.data = data;
	}

	@Override
	public ColorProfile getData()
	{
		// Each call builds a new ByteStream over the held array.
		return new ByteStream(this.getBytes());
	}

	@Override
	public int getFaceCount() 
	{
		if (!this.isValid()) {
			return 0;
		} 
		else {
			return this.getBytes().length;
		}
	}

	@Override
	public boolean isValid()
	{
		return this.getBytes() != null;
	}

        @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ByteFontData that = (ByteFontData) o;

		if (!java.util.Arrays.equals(data, that.data)) return false;

		return true;
	}

        @Override
	public int hashCode() {
		// A null array hashes to 0, which agrees with equals, since Arrays.equals treats two null
		// arrays as equal.
		return data != null ? java.util.Arrays.hashCode(data) : 0;
	}
}
