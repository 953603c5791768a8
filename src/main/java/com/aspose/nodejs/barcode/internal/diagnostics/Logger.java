/*
 * Exposes static logging and assertion calls that each forward straight to one TraceLog static
 * method, so all output, enabled state and indentation live in TraceLog and this class keeps no
 * state. The logError, logInformation and logWarning families build a prefixed line before handing
 * it to TraceLog.writeNote. The conditional overloads pass their flag on unchanged to the matching
 * If variant of TraceLog.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class Logger
{
	/**
	 * Private so the class is used only through its static members.
	 */
	private Logger()
	{
	}

	public static void assertTrue(boolean condition)
	{
		TraceLog.assertTrue(condition);
	}

	public static void assertTrue(boolean condition, String message)
	{
		TraceLog.assertTrueWithMessage(condition, message);
	}

	public static void assertTrue(boolean condition, String message, String detailMessage)
	{
		TraceLog.assertTrueWithDetail(condition, message, detailMessage);
	}

	/**
	 * Forwards to TraceLog.abort; flush, unindent and clearOutput likewise call abort variants.
	 */
	public static void clear()
	{
		TraceLog.abort();
	}

	/**
	 * Forwards to TraceLog.failWithMessage; the two-argument form adds a detail string via
	 * failWithDetail.
	 */
	public static void writeMessage(String message)
	{
		TraceLog.failWithMessage(message);
	}

	public static void writeMessage(String message, String detailMessage)
	{
		TraceLog.failWithDetail(message, detailMessage);
	}

	public static void flush()
	{
		TraceLog.abortUnsupported();
	}

	public static void unindent()
	{
		TraceLog.abortUnimplemented();
	}

	/**
	 * Always throws NotImplementedException; nothing is written to TraceLog.
	 */
	public static void fail()
	{
		throw new NotImplementedException();
	}

	public static void logError(String message)
	{
		TraceLog.writeNote(StringUtil.format("Error: 0 : {0}", new Object[] { message }));
	}

	/**
	 * The caller's format is expanded first and the result placed in the prefix template, so
	 * logError("bad {0}", "x") writes "Error: 0 : bad x"; the Information and Warning variants
	 * differ only in the prefix word.
	 */
	public static void logError(String format, Object... args)
	{
		TraceLog.writeNote(StringUtil.format("Error: 0 : {0}", new Object[] { StringUtil.format(format, args) }));
	}

	public static void logInformation(String message)
	{
		TraceLog.writeNote(StringUtil.format("Information: 0 : {0}", new Object[] { message }));
	}

	public static void logInformation(String format, Object... args)
	{
		TraceLog.writeNote(StringUtil.format("Information: 0 : {0}", new Object[] { StringUtil.format(format, args) }));
	}

	public static void logWarning(String message)
	{
		TraceLog.writeNote(StringUtil.format("Warning: 0 : {0}", new Object[] { message }));
	}

	public static void logWarning(String format, Object... args)
	{
		TraceLog.writeNote(StringUtil.format("Warning: 0 : {0}", new Object[] { StringUtil.format(format, args) }));
	}

	public static void clearOutput()
	{
		TraceLog.abortInvalid();
	}

	public static void writeObject(Object value)
	{
		TraceLog.writeObject(value);
	}

	public static void writeLine(String message)
	{
		TraceLog.writeText(message);
	}

	public static void writeObject(Object value, String category)
	{
		TraceLog.writeLabeled(value, category);
	}

	/**
	 * Category comes first here and is passed in that order to writeLabeledSwapped; nothing is
	 * compared.
	 */
	public static void assertEquals(String category, String message)
	{
		TraceLog.writeLabeledSwapped(category, message);
	}

	/**
	 * Writes value only through TraceLog.writeObjectIf with the condition; the assertTrue and
	 * assertFalse overloads taking an object or category are conditional writes, not checks.
	 */
	public static void assertTrue(boolean condition, Object value)
	{
		TraceLog.writeObjectIf(condition, value);
	}

	public static void assertFalse(boolean condition, String message)
	{
		TraceLog.writeTextIf(condition, message);
	}

	public static void assertTrue(boolean condition, Object value, String category)
	{
		TraceLog.writeLabeledIf(condition, value, category);
	}

	public static void assertFalse(boolean condition, String category, String message)
	{
		TraceLog.writeLabeledSwappedIf(condition, category, message);
	}

	/**
	 * Writes the message through writeNote with no level prefix, unlike logWarning.
	 */
	public static void writeWarningLine(String message)
	{
		TraceLog.writeNote(message);
	}

	/**
	 * The writeObjectLine overloads and writeMessagePair all go to TraceLog's writeError family.
	 */
	public static void writeObjectLine(Object value)
	{
		TraceLog.writeError(value);
	}

	public static void writeObjectLine(Object value, String category)
	{
		TraceLog.writeErrorLabeled(value, category);
	}

	public static void writeMessagePair(String category, String message)
	{
		TraceLog.writeErrorWithLabel(category, message);
	}

	public static void assertFalse(boolean condition, Object value)
	{
		TraceLog.writeErrorIf(condition, value);
	}

	public static void assertFalse2(boolean condition, String message)
	{
		TraceLog.writeNoteIf(condition, message);
	}

	public static void assertFalse(boolean condition, Object value, String category)
	{
		TraceLog.writeErrorLabeledIf(condition, value, category);
	}

	public static void assertFalse2(boolean condition, String category, String message)
	{
		TraceLog.writeErrorWithLabelIf(condition, category, message);
	}

	public static boolean isEnabled()
	{
		return TraceLog.getEnabled();
	}

	/**
	 * Sets TraceLog's enabled flag to the given value; it asserts nothing.
	 */
	public static void assertFalse(boolean condition)
	{
		TraceLog.setEnabled(condition);
	}

	public static int getIndentLevel()
	{
		return TraceLog.getIndent();
	}

	public static void setIndentLevel(int value)
	{
		TraceLog.setIndent(value);
	}

	/**
	 * Indent size is read from and written to TraceLog's limit value, while the indent level maps
	 * to TraceLog's indent.
	 */
	public static int getIndentSize()
	{
		return TraceLog.getLimit();
	}

	public static void setIndentSize(int value)
	{
		TraceLog.setLimit(value);
	}
}
