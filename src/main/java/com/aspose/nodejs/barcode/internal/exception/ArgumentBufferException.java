package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
* Argument exception that carries a byte buffer and an offset into it.
*/
@ApiAnnotation
public final class ArgumentBufferException extends ArgumentException
{
	private byte[] bytes = null;
	private int offset = 0;

	/**
	 * Keeps the caller's array itself, so later changes on either side show through getBuffer. The
	 * parameter name stays null.
	 */
	public ArgumentBufferException(String message, byte[] buf, int offset)
	{
		super(message);
		this.bytes = buf;
		this.offset = offset;
	}

	public final byte[] getBuffer()
	{
		return bytes;
	}

	public final int getOffset()
	{
		return offset;
	}
}
