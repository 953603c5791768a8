package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class ArgumentOutOfRangeException extends ArgumentException
{
	private static final String DEFAULT_MESSAGE7 = "Specified argument was out of the range of valid values.";
	private static final String ACTUAL_VALUE_FORMAT = "Actual value was {0}.";
	private Object actualValue;

	/**
	* <p>Default constructor.</p>
	*/
	public ArgumentOutOfRangeException()
	{
		super(DEFAULT_MESSAGE7);
	}

	/**
	* <p>Contructor expects the name of the parameter that was out of range.</p>
	* @param paramName - the parameter name.
	*/
	public ArgumentOutOfRangeException(String paramName)
	{
		super(DEFAULT_MESSAGE7, paramName);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param message - the Message.
	* @param thr - the Throwable.
	*/
	public ArgumentOutOfRangeException(String message, Throwable thr)
	{
		super(message, thr);
	}

	public ArgumentOutOfRangeException(String paramName, String message)
	{
		// The arguments are swapped here as well: the name comes first, the message second.
		super(message, paramName);
	}

	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message)
	{
		super(message, paramName);
		this.actualValue = actualValue;
	}

	@Override
	public String getMessage()
	{
		// The "Actual value" line is added only when actualValue is non-null. For example, message
		// "Too big", name "index" and value 5 give "Too big\nParameter name: index\nActual value
		// was 5."
		String vm = (actualValue == null) ? null : StringUtil.format(ACTUAL_VALUE_FORMAT, new Object[] {actualValue});
		if (vm == null)
		{
			return super.getMessage();
		}

		if (super.getMessage() == null)
		{
			return vm;
		}
		return super.getMessage() + "\n" + vm;
	}
}
