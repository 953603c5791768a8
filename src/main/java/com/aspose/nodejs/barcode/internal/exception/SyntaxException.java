/*
 * Parse error whose text is built from a line number and optional detail, or passed in directly.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
* Represents errors that occur during application parsing.
*/
@ApiAnnotation
public final class SyntaxException extends SystemException
{
	public SyntaxException()
	{
	}

	public SyntaxException(int line)
	{
		super(StringUtil.format("Invalid syntax on line {0}.", new Object[] {Integer.valueOf(line)}));
	}

	public SyntaxException(int line, String message)
	{
		super(StringUtil.format("Invalid syntax on line {0} - {1}.", new Object[] {Integer.valueOf(line), message}));
	}

	public SyntaxException(String message)
	{
		super(message);
	}

	public SyntaxException(String message, SystemException2 exception)
	{
		super(message, exception);
	}
}
