package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
* <p>Exception for arguments method is not prepared to handle.</p>
*/
public class ArgumentException extends SystemException
{
	private static final long SERIAL_VERSION_ID = 6998194733006622236L;
	private static final String DEFAULT_MESSAGE2 = "Value does not fall within the expected range.";
	private static final String PARAM_NAME_FORMAT = "Parameter name: {0}";
	/**
	 * Set only by the constructors that take a parameter name. Otherwise it stays null.
	 */
	private String paramName;

	/**
	* <p>Default constructor.</p>
	*/
	public ArgumentException()
	{
		super(DEFAULT_MESSAGE2);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param message - the Message.
	*/
	public ArgumentException(String message)
	{
		super(message);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param message - the Message.
	* @param thr - the Throwable.
	*/
	public ArgumentException(String message, Throwable thr)
	{
		super(message, thr);
	}
	/**
	 * <p>Constructor expects two params. Msg and paramName </p>
	 * @param s
	 * @param paramName
	 */
	public ArgumentException(String s, String paramName)
	{
		// A null second argument matches both this overload and (String, Throwable), so callers
		// must cast it.
		super(s);
		this.paramName = paramName;
	}
	/**
	 * <p>Constructor expects three params. Msg, paramName and innerException </p>
	 * @param s
	 * @param paramName
	 * @param innerException
	 */

	public ArgumentException(String s, String paramName, Throwable innerException)
	{
		super(s, innerException);
		this.paramName = paramName;
	}

	@Override
	public String getMessage()
	{
		// Adds "Parameter name: x" on a new line only when the name is non-empty. For example "Bad
		// value\nParameter name: count".
		if (paramName != null && paramName.length() > 0)
		{
			return super.getMessage() + "\n" + StringUtil.format(PARAM_NAME_FORMAT, new Object[] {paramName});
		}
		else return super.getMessage();
	}

	public String getParamName()
	{
		return paramName;
	}
}
