/*
 * Decoding failure that carries an integer error code and an optional JpegComponent array. The
 * code stays 0 unless a constructor or setErrorCode sets it, and the array is set only through
 * setDetails.
 */
package com.aspose.nodejs.barcode.internal.exceptions3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;

public class DecodeException extends BarcodeException
{
	/**
	 * Stays at BASIC_ERROR's value of 0 for the constructors that take no code.
	 */
	private int errorCode = 0;
	private JpegComponent[] _details;

	public DecodeException(String message)
	{
		super(message);
	}

	public DecodeException(String message, RuntimeException exc)
	{
		super(message, exc);
	}

	public DecodeException(String message, int errorCode)
	{
		super(message);
		this.errorCode = errorCode;
	}

	public DecodeException(String message, RuntimeException exc, int errorCode)
	{
		super(message, exc);
		this.errorCode = errorCode;
	}

	public final int getErrorCode()
	{
		return errorCode;
	}

	public final void setErrorCode(int value)
	{
		errorCode = value;
	}

	public final JpegComponent[] getDetails()
	{
		return _details;
	}

	public final void setDetails(JpegComponent[] value)
	{
		_details = value;
	}

	/**
	 * Named error-code values. The static block registers them with EnumBase as BasicError and
	 * NotEnoughData, and the private constructor stops instances from being made.
	 */
	public final static class ErrorCode extends EnumBase
	{
		public final static int BASIC_ERROR = 0;
		public final static int NOT_ENOUGH_DATA = 1;

		static
		{
			com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ErrorCode.class, Integer.class)
			{
				{
					addValue("BasicError", BASIC_ERROR);
					addValue("NotEnoughData", NOT_ENOUGH_DATA);
				}
			});
		}

		private ErrorCode()
		{}
	}
}
