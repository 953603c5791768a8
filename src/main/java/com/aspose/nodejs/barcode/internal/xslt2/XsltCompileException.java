package com.aspose.nodejs.barcode.internal.xslt2;

/**
* XSLT compiler error.
*/
@com.aspose.nodejs.barcode.internal.math.ApiAnnotation()
public class XsltCompileException extends XsltException
{
	
	/**
	* Initializes a new instance of the {@link XsltCompileException} class.
	*/
	public XsltCompileException()
	{
		super();
	}
	
	/**
	* Initializes a new instance of the {@link XsltCompileException} class.
	*
	* @param message A message describing the exception.
	*/
	public XsltCompileException(String message)
	{
		super(message);
	}
	
	/**
	* Initializes a new instance of the {@link XsltCompileException} class with
	* a specified error message and a reference to the inner exception that is the cause of this exception.
	*
	* @param message The error message that explains the reason for the exception.
	* @param innerException The exception that is the cause of the current exception,
	* or a null if no inner exception is specified.
	*/
	public XsltCompileException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
	
	/**
	* Initializes a new instance of the {@link XsltCompileException} class with
	* a specified cause and the location in the stylesheet that generated the exception.
	*
	* @param innerException The exception that is the cause of the current exception, or a null if no inner exception is specified.
	* @param source XSLT stylesheet URI.
	* @param line Location's line number or 0 if not available.
	* @param column Location's column number.
	*/
	public XsltCompileException(RuntimeException innerException, String source, int line, int column)
	{
		// When line is 0 the location-free text is used and the arguments go unused. Otherwise the
		// format already carries the location, so buildMessage does not append a second one. Line
		// and column are formatted with the invariant culture, so the digits do not depend on the
		// current locale, e.g. "12" and "7".
		super((line != 0) ? "XSLT compile error at {0}({1},{2}). See InnerException for details." : "XSLT compile error.", new String[] { source, com.aspose.nodejs.barcode.internal.math.IntFormatter.format(line, null, com.aspose.nodejs.barcode.internal.calendar.CultureInfo.getInvariantCulture()), com.aspose.nodejs.barcode.internal.math.IntFormatter.format(column, null, com.aspose.nodejs.barcode.internal.calendar.CultureInfo.getInvariantCulture()) }, source, line, column, innerException);
	}
}
