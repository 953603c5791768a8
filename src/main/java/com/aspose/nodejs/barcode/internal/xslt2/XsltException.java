package com.aspose.nodejs.barcode.internal.xslt2;

/**
* XSLT error.
*/
@com.aspose.nodejs.barcode.internal.math.ApiAnnotation()
public class XsltException extends com.aspose.nodejs.barcode.internal.exception.SystemException
{
	private String messageFormat;
	private String[] formatArgs;
	private String source;
	private int line;
	private int column;
	private String overrideMessage;
	
	/**
	* Initializes a new instance of the {@link XsltException} class.
	*/
	public XsltException()
	{
		// An empty message still goes through the "{0}" path, like every other constructor.
		this(com.aspose.nodejs.barcode.internal.math.StringUtil.EMPTY, null);
	}
	
	/**
	* Initializes a new instance of the {@link XsltException} class.
	*
	* @param message A message describing the exception.
	*/
	public XsltException(String message)
	{
		this(message, null);
	}
	
	/**
	* Initializes a new instance of the {@link XsltException} class with
	* a specified error message and a reference to the inner exception that is the cause of this exception.
	*
	* @param message The error message that explains the reason for the exception.
	* @param innerException The exception that is the cause of the current exception,
	* or a null if no inner exception is specified.
	*/
	public XsltException(String message, RuntimeException innerException)
	{
		// The message is passed as the only argument of a "{0}" format rather than as the format
		// itself. Source is null and line and column are 0, so no location is appended.
		this("{0}", new String[] { message }, null, 0, 0, innerException);
	}
	
	/**
	* Creates an {@link XsltException} from a message format and its arguments.
	*
	* @param message A message format describing the exception.
	* @param messageArgs Message format arguments.
	* @return The new {@code XsltException}.
	*/
	public static XsltException createFormatted(String message, String... messageArgs)
	{
		// Formatting happens once, here; the arguments are not read again after construction.
		return new XsltException(message, messageArgs, null, 0, 0, null);
	}
	
	/**
	 * This is the same as createFormatted, but it records exc as the cause.
	 */
	public static XsltException createWithInner(String str, String[] strArr, com.aspose.nodejs.barcode.internal.exception.SystemException2 exc)
	{
		return new XsltException(str, strArr, null, 0, 0, exc);
	}
	
	public XsltException(String messageFormat, String[] formatArgs, String source, int line, int column, RuntimeException innerException)
	{
		// The message text is fixed at construction. The source, line and column fields stored
		// below do not change it afterwards.
		super(buildMessage(messageFormat, formatArgs, source, line, column), innerException);
		// A fixed HResult is set for every XsltException, including subclasses such as
		// XsltCompileException.
		setHResult(-2146231998);
		this.messageFormat = messageFormat;
		this.source = source;
		this.line = line;
		this.column = column;
	}
	
	/**
	* XSLT stylesheet URI.
	*
	* @return The XSLT stylesheet URI; otherwise, null.
	*/
	public String getSource()
	{
		return this.source;
	}
	
	/**
	* Location's line number.
	*
	* @return The line number or 0 if not available.
	*/
	public int getLine()
	{
		return this.line;
	}
	
	/**
	* Location's column number.
	*
	* @return The column number.
	*/
	public int getColumn()
	{
		return this.column;
	}
	
	/** 
	 Gets the error message that explains the reason for this exception.
	*/
	@Override
	public String getMessage()
	{
		// A non-null overrideMessage takes precedence over the text built at construction.
		return this.overrideMessage == null ? super.getMessage() : this.overrideMessage;
	}
	
	/**
	 * When line is non-zero, a location sentence is appended to the formatted message. The one
	 * format that already names the location is exempt, so the location is never stated twice. For
	 * example, source "a.xsl", line 3, column 5 adds a space and then the located text formatted
	 * with "a.xsl", "3", "5".
	 */
	private static String buildMessage(String messageFormat, String[] formatArgs, String source, int line, int column)
	{
		try
		{
			String message;
			
			message = formatMessage(messageFormat, formatArgs);
			
			if ((!"XSLT compile error at {0}({1},{2}). See InnerException for details.".equals(messageFormat)) && (line != 0))
			{
				message = com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(message, com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[] { " ", formatMessage("An error occurred at {0}({1},{2}).", source, com.aspose.nodejs.barcode.internal.math.IntFormatter.format(line, null, com.aspose.nodejs.barcode.internal.calendar.CultureInfo.getInvariantCulture()), com.aspose.nodejs.barcode.internal.math.IntFormatter.format(column, null, com.aspose.nodejs.barcode.internal.calendar.CultureInfo.getInvariantCulture())) }));
			}
			
			return message;
		}
		catch (com.aspose.nodejs.barcode.internal.exception.CultureNotFoundException ccNotFound)
		{
			// If a culture cannot be found, the arguments and location are dropped. The raw format
			// is wrapped as "UNKNOWN(" + format + ")".
			return com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[] { "UNKNOWN(", messageFormat, ")" });
		}
	}
	
	private static String formatMessage(String messageFormat, String... messageArgs)
	{
		String message;
		
			// The format is used as a key into ResourceStrings, and the resolved text is what gets
			// formatted.
			message = com.aspose.nodejs.barcode.internal.xml.ResourceStrings.getString(messageFormat);
		
		// A null lookup result is returned unformatted. Null arguments leave any placeholders in
		// the text literal.
		if ((message != null) && (messageArgs != null))
		{
			message = com.aspose.nodejs.barcode.internal.math.StringUtil.formatWith(com.aspose.nodejs.barcode.internal.calendar.CultureInfo.getInvariantCulture(), message, messageArgs);
		}
		
		return message;
	}
}
