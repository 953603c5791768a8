/*
 * XML error that builds its final text when constructed, from a plain message or a resource
 * template with arguments, plus an optional line and column. Every constructor chain ends in one
 * of two full constructors: one treats the text as a literal message, the other as a template
 * filled by ResourceStrings.format. Both store the same HResult, the template, the arguments, the
 * source URI and the position, which the getters return later. Static helpers turn a character or
 * surrogate pair into two strings for use as message arguments, and isRecoverable sorts exceptions
 * by type.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xml.TextPosition;
import com.aspose.nodejs.barcode.internal.xml.ResourceStrings;
import com.aspose.nodejs.barcode.internal.xml.CharUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.serialization.TransientAttribute;

@ApiAnnotation
public class XmlException extends SystemException
{
	/**
	 * Template text kept for getMessageTemplate: the resource string, "{0}" for a literal message,
	 * or the default text when the message was null.
	 */
	private String messageFormat;
	private String[] messageArgs;
	private int lineNumber;
	private int columnNumber;

	@TransientAttribute
	private String sourceUri;

	private String overrideMessage;

	public XmlException()
	{
		this(null);
	}

	public XmlException(String message)
	{
		// The cast selects the RuntimeException overload; a bare null would match the String and
		// String[] four-argument constructors too.
		this(message, (SystemException2)null, 0, 0);
	}

	public XmlException(String message, RuntimeException innerException)
	{
		this(message, innerException, 0, 0);
	}

	public XmlException(String message, RuntimeException innerException, int lineNumber, int linePosition)
	{
		this(message, innerException, lineNumber, linePosition, null);
	}

	public XmlException(String message, RuntimeException innerException, int lineNumber, int linePosition, String sourceUri)
	{
		super(buildMessage(message, lineNumber, linePosition), innerException);
		this.storeHResult(-2146232000);
		// A literal message is kept as the sole argument of "{0}", so the stored template and
		// arguments reproduce it.
		this.messageFormat = (message == null) ? "An XML error has occurred." : "{0}";
		this.messageArgs = new String[] {message};
		this.sourceUri = sourceUri;
		this.lineNumber = lineNumber;
		this.columnNumber = linePosition;
	}

	public XmlException(String res, String[] args)
	{
		this(res, args, null, 0, 0, null);
	}

	public XmlException(String res, String[] args, String sourceUri)
	{
		this(res, args, null, 0, 0, sourceUri);
	}

	public XmlException(String res, String arg)
	{
		this(res, new String[] {arg}, null, 0, 0, null);
	}
	
	public XmlException(String res, String arg, String sourceUri)
	{
		this(res, new String[] {arg}, null, 0, 0, sourceUri);
	}

	public XmlException(String res, String arg, TextPosition textPosition)
	{
		this(res, new String[] {arg}, textPosition, null);
	}
	
	public XmlException(String res, String arg, RuntimeException innerException, TextPosition textPosition)
	{
		this(res, new String[] {arg}, innerException, textPosition == null ? 0 : textPosition.getLine(), textPosition == null ? 0 : textPosition.getColumn(), null);
	}

	public XmlException(String res, String arg, TextPosition textPosition, String sourceUri)
	{
		this(res, new String[] {arg}, textPosition, sourceUri);
	}

	public XmlException(String res, String[] args, TextPosition textPosition)
	{
		this(res, args, textPosition, null);
	}

	public XmlException(String res, String[] args, TextPosition textPosition, String sourceUri)
	{
		this(res, args, null, textPosition == null ? 0 : textPosition.getLine(), textPosition == null ? 0 : textPosition.getColumn(), sourceUri);
	}

	public XmlException(String res, int lineNumber, int linePosition)
	{
		this(res, TypeUtil.defaultValueOf(null, String[].class), null, lineNumber, linePosition);
	}

	public XmlException(String res, String arg, int lineNumber, int linePosition)
	{
		this(res, new String[] {arg}, null, lineNumber, linePosition, null);
	}
	
	public XmlException(String res, String arg, int lineNumber, int linePosition, String sourceUri)
	{
		this(res, new String[] {arg}, null, lineNumber, linePosition, sourceUri);
	}

	public XmlException(String res, String[] args, int lineNumber, int linePosition)
	{
		this(res, args, null, lineNumber, linePosition, null);
	}
	
	public XmlException(String res, String[] args, int lineNumber, int linePosition, String sourceUri)
	{
		this(res, args, null, lineNumber, linePosition, sourceUri);
	}

	public XmlException(String res, String[] args, RuntimeException innerException, int lineNumber, int linePosition)
	{
		this(res, args, innerException, lineNumber, linePosition, null);
	}

	public XmlException(String res, String[] args, RuntimeException innerException, int lineNumber, int linePosition, String sourceUri)
	{
		// The message text is fixed here, so changing lineNumber or the arguments afterwards would
		// not alter getMessage.
		super(formatMessage(res, args, lineNumber, linePosition), innerException);
		this.storeHResult(-2146232000);
		this.messageFormat = res;
		this.messageArgs = args;
		this.sourceUri = sourceUri;
		this.lineNumber = lineNumber;
		this.columnNumber = linePosition;
	}

	private static String buildMessage(String message, int line, int column)
	{
		if (message == null)
		{
			return formatMessage("An XML error has occurred.", null, line, column);
		}
		// With no position the message is returned untouched, without any template substitution.
		if (line == 0 && column == 0) 
		{
			return message;
		}
		// Passing the message as an argument of "{0}" keeps any braces inside it from being read
		// as placeholders.
		return formatMessage("{0}", new String[] {message}, line, column);
	}

	private static String formatMessage(String res, String[] args, int line, int column)
	{
		try
		{
			if (line == 0)
			{
				return ResourceStrings.format(res, args);
			}
			else
			{
				String lineStr = IntFormatter.format(line, null, CultureInfo.getCurrent());
				String columnStr = IntFormatter.format(column, null, CultureInfo.getCurrent());
				String messageStr = ResourceStrings.format(res, args);
				return ResourceStrings.format("{0} Line {1}, position {2}.", new String[] {messageStr, lineStr, columnStr});
			}
		}
		catch (CultureNotFoundException e)
		{
			// If a culture cannot be found, the text falls back to "UNKNOWN(" + res + ")" and
			// ignores the arguments and position.
			return StringUtil.concatAll(new String[] {"UNKNOWN(", res, ")"});
		}
	}

	public static String[] describeCharAt(String s, int pos)
	{
		// The following character is read only when it exists; otherwise 0 is passed, which
		// describeCharPair treats as no pair.
		return describeCharPair(s.charAt(pos), pos + 1 < s.length() ? s.charAt(pos + 1) : 0x00);
	}

	public static String[] describeCharAt(char[] arr, int pos)
	{
		return describeCharAt(arr, arr.length, pos);
	}

	/**
	 * length lets a caller pass a buffer whose valid data ends before the array does.
	 */
	public static String[] describeCharAt(char[] arr, int length, int pos)
	{
		return describeCharPair(arr[pos], pos + 1 < length ? arr[pos + 1] : 0x00);
	}

	public static String[] describeCharPair(char char1, char char2)
	{
		String char1Str;
		String char2Str;
		
		// A high surrogate followed by a nonzero character is shown as one combined string, with
		// its code point in hex.
		if (CharUtil.isHighSurrogate((int)char1) && char2 != 0x00)
		{
			char1Str = StringUtil.fromCharArray(new char[] {char1, char2});
			char2Str = StringUtil.formatWith(CultureInfo.getCurrent(), "0x{0:X2}", new Object[] {Integer.valueOf(CharUtil.toCodePoint(char2, char1))});
		}
		else 
		{
			// A NUL character is shown as "." rather than as an invisible character.
			if (char1 == 0x00)
			{
				char1Str = ".";
			}
			else
			{
				char1Str = CharUtils.toStringFormatted(char1, (FormatProvider)CultureInfo.getCurrent());
			}
			// The second string is char1's value in hex with at least two digits, e.g. 'A' gives
			// "0x41".
			char2Str = StringUtil.formatWith(CultureInfo.getCurrent(), "0x{0:X2}", new Object[] {Integer.valueOf(char1)});
		} 
		
		return new String[] {char1Str, char2Str};
	}

	public final int getLineNumber()
	{
		return this.lineNumber;
	}

	public final int getColumnNumber()
	{
		return this.columnNumber;
	}

	public final String getSourceUri()
	{
		return this.sourceUri;
	}
	
	@Override
	public String getMessage() 
	{
		return overrideMessage == null ? super.getMessage() : overrideMessage;
	}

	public final String getMessageTemplate()
	{
		return this.messageFormat;
	}

	/**
	 * Returns false when ex is an instance of any of the six listed types, and true for every
	 * other exception.
	 */
	public static boolean isRecoverable(RuntimeException ex)
	{
		return !TypeUtil.isInstance(ex, OverflowException.class) && !TypeUtil.isInstance(ex, OutOfMemoryException.class) && !TypeUtil.isInstance(ex, ThreadAbortException.class) && !TypeUtil.isInstance(ex, ThreadInterruptedException.class) && !TypeUtil.isInstance(ex, NullReferenceException.class) && !TypeUtil.isInstance(ex, AccessViolationException.class);
	}

	private final static StringIndex KNOWN_ATTRIBUTE_NAMES = new StringIndex("sourceUri", "version");
}
