package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * <p>Base class for the exceptions.</p>
 */
public class SystemException2 extends RuntimeException
{
	private static final String DEFAULT_MESSAGE = "Exception of type System.Exception was thrown.";
	/**
	 * Stays 0 until storeHResult is called. Subclasses set it in their constructors.
	 */
	int hResult;

	/**
	 * <p>Default constructor.</p>
	 */
	public SystemException2()
	{
		super(DEFAULT_MESSAGE);
	}

	/**
	 * <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	 * @param message - the Message.
	 */
	public SystemException2(String message)
	{
		super(message);
	}

	/**
	 * <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	 * @param message - the Message.
	 * @param ex - the Throwable.
	 */
	public SystemException2(String message, Throwable ex)
	{
		super(message, ex);
	}
	
	/**
	 * <p>Constructor expects one parameter. That is inner exception.</p>
	 * @param ex - the Throwable.
	 */
	public SystemException2(Throwable ex)
	{
		super(ex);
	}

	/**
	 * <p>Returns the inner exception, if any.</p>
	 */
	public Throwable getInnerException()
	{
		if (getCause() == null) return null;
		else
			return getCause();
	}

	/**
	 * <p>Indicates the runtime type of the current instance.</p>
	 */
	public TypeBase getExceptionType()
	{
		return TypeUtil.getType(this.getClass());
	}

	/**
	 * <p>Sets the HResult value.</p>
	 * @param hValue the HResult value.
	 */
	protected void setHResult(int hValue)
	{
		// Delegates to storeHResult, so an override of storeHResult affects both setters.
		this.storeHResult(hValue);
	}

	/**
	 * <p>Gets HResult value.</p>
	 * @return HResult value.
	 */
	protected int getHResult()
	{
		return hResult;
	}

	/**
	 * <p>Sets the HResult value.</p>
	 * @param value the HResult value.
	 */
	protected void storeHResult(int value)
	{
		hResult = value;
	}

	/**
	 * <p>Returns a string representation of the current exception.</p>
	 * @return message.
	 */
	@Override
	public String toString()
	{
		String message = getMessage();
		String s;

		// An empty message is treated like null, giving only the class text. Class.toString adds
		// the "class " prefix.
		if (message != null && message.length() > 0)
		{
			s = ((getClass().toString()) + ": " + message);
		}
		else
		{
			s = getClass().toString();
		}

		String inner = null;
		if (getCause() != null)
		{
			inner = getCause().toString();
			// The inner exception's full toString is inserted, including its own stack frames.
			// message is reused as a scratch buffer here.
			message = " ---> " + inner + Environment.newLine + "   --- End of inner exception stack trace ---";
			s += message;
		}

		StackTraceElement[] stackTrace = getStackTrace();
		if (stackTrace != null && stackTrace.length > 0)
		{
			message = "";
			for (StackTraceElement element : stackTrace)
			{
				// Each stack frame is preceded by Environment.newLine.
				message += (Environment.newLine + element.toString());
			}
			s += message;
		}
		return s;
	}
}
