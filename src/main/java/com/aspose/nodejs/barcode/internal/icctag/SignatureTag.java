/*
 * Reads a tag whose type must be signatureType: the common header, then four raw bytes kept in a
 * private field.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;

class SignatureTag extends Tag
{
	private byte[] signature;

	@Override
	public void read(IccReader reader)
	{
		type = (int) reader.readUInt32();
		validateType();
		reserved = reader.readUInt32();
		signature = reader.readBytes(4);
	}

	@Override
	protected void validateType()
	{
		if (type != IccTagType.signatureType)
			throw new ColorProfileException();
	}
}
