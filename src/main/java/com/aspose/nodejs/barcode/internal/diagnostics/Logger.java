package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Static-only facade: every method forwards to traceLog, and the traceLog call, not the method
 * name, decides the behavior.
 */
public class Logger
{
	/**
	 * Private so the class is never instantiated.
	 */
	private Logger()
	{
	}

	public static void assertTrue(boolean condition)
	{
		traceLog.assertTrue(condition);
	}

	public static void assertTrue(boolean condition, String message)
	{
		traceLog.assertTrueWithMessage(condition, message);
	}

	public static void assertTrue(boolean condition, String message, String detailMessage)
	{
		traceLog.assertTrueWithDetail(condition, message, detailMessage);
	}

	/**
	 * Forwards to traceLog.abort; flush, unindent and clearOutput likewise call abort variants.
	 */
	public static void clear()
	{
		traceLog.abort();
	}

	public static void writeMessage(String message)
	{
		traceLog.failWithMessage(message);
	}

	public static void writeMessage(String message, String detailMessage)
	{
		traceLog.failWithDetail(message, detailMessage);
	}

	public static void flush()
	{
		traceLog.abortUnsupported();
	}

	public static void unindent()
	{
		traceLog.abortUnimplemented();
	}

	/**
	 * Always throws NotImplementedException; nothing is written to traceLog.
	 */
	public static void fail()
	{
		throw new NotImplementedException();
	}

	public static void logError(String message)
	{
		traceLog.writeNote(StringUtil.format("Error: 0 : {0}", new Object[] { message }));
	}

	/**
	 * Formats the arguments first, then inserts the result after the "Error: 0 : " prefix before
	 * writing it as a note.
	 */
	public static void logError(String format, Object... args)
	{
		traceLog.writeNote(StringUtil.format("Error: 0 : {0}", new Object[] { StringUtil.format(format, args) }));
	}

	public static void logInformation(String message)
	{
		traceLog.writeNote(StringUtil.format("Information: 0 : {0}", new Object[] { message }));
	}

	public static void logInformation(String format, Object... args)
	{
		traceLog.writeNote(StringUtil.format("Information: 0 : {0}", new Object[] { StringUtil.format(format, args) }));
	}

	public static void logWarning(String message)
	{
		traceLog.writeNote(StringUtil.format("Warning: 0 : {0}", new Object[] { message }));
	}

	public static void logWarning(String format, Object... args)
	{
		traceLog.writeNote(StringUtil.format("Warning: 0 : {0}", new Object[] { StringUtil.format(format, args) }));
	}

	public static void clearOutput()
	{
		traceLog.abortInvalid();
	}

	public static void writeObject(Object value)
	{
		traceLog.writeObject(value);
	}

	public static void writeLine(String message)
	{
		traceLog.writeText(message);
	}

	public static void writeObject(Object value, String category)
	{
		traceLog.writeLabeled(value, category);
	}

	public static void assertEquals(String category, String message)
	{
		traceLog.writeLabeledSwapped(category, message);
	}

	public static void assertTrue(boolean condition, Object value)
	{
		traceLog.writeObjectIf(condition, value);
	}

	public static void assertFalse(boolean condition, String message)
	{
		traceLog.writeTextIf(condition, message);
	}

	public static void assertTrue(boolean condition, Object value, String category)
	{
		traceLog.writeLabeledIf(condition, value, category);
	}

	public static void assertFalse(boolean condition, String category, String message)
	{
		traceLog.writeLabeledSwappedIf(condition, category, message);
	}

	/**
	 * Writes the message as a note without the level prefix that logWarning adds.
	 */
	public static void writeWarningLine(String message)
	{
		traceLog.writeNote(message);
	}

	public static void writeObjectLine(Object value)
	{
		traceLog.writeError(value);
	}

	public static void writeObjectLine(Object value, String category)
	{
		traceLog.writeErrorLabeled(value, category);
	}

	public static void writeMessagePair(String category, String message)
	{
		traceLog.writeErrorWithLabel(category, message);
	}

	public static void assertFalse(boolean condition, Object value)
	{
		traceLog.writeErrorIf(condition, value);
	}

	/**
	 * The 2 suffix is required: assertFalse already has overloads with these exact parameter
	 * types.
	 */
	public static void assertFalse2(boolean condition, String message)
	{
		traceLog.writeNoteIf(condition, message);
	}

	public static void assertFalse(boolean condition, Object value, String category)
	{
		traceLog.writeErrorLabeledIf(condition, value, category);
	}

	public static void assertFalse2(boolean condition, String category, String message)
	{
		traceLog.writeErrorWithLabelIf(condition, category, message);
	}

	public static boolean isEnabled()
	{
		return traceLog.getEnabled();
	}

	/**
	 * Sets traceLog's enabled flag to condition; isEnabled reads it back.
	 */
	public static void assertFalse(boolean condition)
	{
		traceLog.setEnabled(condition);
	}

	public static int getIndentLevel()
	{
		return traceLog.getIndent();
	}

	public static void setIndentLevel(int value)
	{
		traceLog.setIndent(value);
	}

	/**
	 * The indent size maps onto traceLog's limit value.
	 */
	public static int getIndentSize()
	{
		return traceLog.getLimit();
	}

	public static void setIndentSize(int value)
	{
		traceLog.setLimit(value);
	}
}
