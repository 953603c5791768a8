package com.aspose.nodejs.barcode.internal.exceptions3;

import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.mx.ProcessingException;
import com.aspose.nodejs.barcode.internal.codes.ExceptionCode;

public class CodedException extends ProcessingException
{
	/**
	 * Stays 0 when only a message, with or without a cause, is given.
	 */
	private int code;

	/**
	 *	Creates instance of the CodedException class
	 *
	 *	@param message exception message
	 */
	public CodedException(String message)
	{
		super(message);
	}

	public CodedException(String message, RuntimeException exc)
	{
		super(message, exc);
	}

	public CodedException(String message, int code)
	{
		super(message);
		this.code = code;
	}

	/**
	 *	Creates an exception whose message is the name of the given code
	 */
	public CodedException(int code)
	{
		// The code is looked up in ExceptionCode only to build the message; it is stored
		// unchanged.
		super(EnumFormatter.toName(ExceptionCode.class, code));
		this.code = code;
	}

	public final int getCode()
	{
		return code;
	}
}
