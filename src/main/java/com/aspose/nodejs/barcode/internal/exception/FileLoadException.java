package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
* Represents errors that occur when a file cannot be loaded.
*/
@ApiAnnotation
public class FileLoadException extends IOException2
{
	/**
	 * Set only by the constructors that take a file name. Otherwise it stays null.
	 */
	private String fileName;
	
	/**
	 * Initializes a new instance of the {@link FileLoadException} class.
	*/
	public FileLoadException()
	{
		super("Could not load the specified file.");
	}

	/**
	 * Initializes a new instance of the {@link FileLoadException} class with a specified error message.
	 * @param message
	 */
	public FileLoadException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the {@link FileLoadException} class with a specified error message and the name of the file that caused this exception.
	 * @param message
	 * @param fileName
	 */
	public FileLoadException(String message, String fileName)
	{
		super(message);
		this.fileName = fileName;
	}

	/**
	 * Initializes a new instance of the {@link FileLoadException} class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 * @param message
	 * @param inner
	 */
	public FileLoadException(String message, Throwable inner)
	{
		super(message, inner);
	}

	/**
	 * Initializes a new instance of the {@link FileLoadException} class with a specified error message, the file name and the exception.
	 * @param message
	 * @param fileName
	 * @param inner
	 */
	public FileLoadException(String message, String fileName, Throwable inner)
	{
		super(message, inner);
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}

	@Override
	public String toString()
	{
		// The prefix is a fixed name, not the runtime class, so subclasses print the same prefix.
		// This replaces SystemException2.toString entirely.
		MutableStringBuilder msg = new MutableStringBuilder("com.aspose.nodejs.barcode.internal.Exceptions.FileLoadException");
		msg.appendFormat(": {0}", new Object[] {getMessage()});
		// Checks only for null, so an empty file name still adds " : ".
		if (fileName != null)
		{
			msg.appendFormat(" : {0}", new Object[] {fileName});
		}
		if (getCause() != null)
		{
			// Only the cause's message is shown, not its type or its stack.
			msg.appendFormat(" ----> {0}", new Object[] {getCause().getMessage()});
		}
		StackTraceElement[] stackTrace = getStackTrace();
		if (stackTrace != null)
		{
			for (StackTraceElement element : stackTrace)
			{
				// Each stack frame is preceded by Environment.newLine.
				msg.append(Environment.newLine);
				msg.append(element.toString());
			}
		}
		return msg.toString();
	}
}
