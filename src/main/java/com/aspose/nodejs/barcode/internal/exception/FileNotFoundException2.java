package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
*  used when read or write operations access a file that does not exist.
*/
@ApiAnnotation
public class FileNotFoundException2 extends IOException2
{
	/**
	 * Set only by the constructors that take a file name.
	 */
	private String fileName;

	/**
	 * Initializes a new instance of the {@link FileNotFoundException2} class.
	*/
	public FileNotFoundException2()
	{
		super("Unable to find the specified file.");
	}

	/**
	 * Initializes a new instance of the {@link FileNotFoundException2} class with a specified error message.
	 * @param message
	 */
	public FileNotFoundException2(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the {@link FileNotFoundException2} class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 * @param message
	 * @param innerException
	 */
	public FileNotFoundException2(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Initializes a new instance of the {@link FileNotFoundException2} class with a specified file.
	 * @param message
	 * @param fileName
	 */
	public FileNotFoundException2(String message, String fileName)
	{
		super(message);
		this.fileName = fileName;
	}

	/**
	 * Initializes a new instance of the {@link FileNotFoundException2} class with a specified file and a reference to the inner exception that is the cause of this exception.
	 * @param message
	 * @param fileName
	 * @param innerException
	 */
	public FileNotFoundException2(String message, String fileName, Throwable innerException)
	{
		super(message, innerException);
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}

	@Override
	public String getMessage()
	{
		// The template is used only when no message was given and a file name exists. For example,
		// fileName "a.dll" gives "Could not load file or assembly 'a.dll' or one of its
		// dependencies. The system cannot find the file specified."
		if (super.getMessage() == null)
		{
			if (fileName == null)
			{
				// With neither a message nor a file name, the result is null.
				return super.getMessage();
			}

			// Uses the invariant culture, so the text does not depend on the current locale.
			return StringUtil.formatWith(CultureInfo.getInvariant(), StringUtil.concatAll(new String[] {"Could not load file or assembly '{0}' or one of", " its dependencies. The system cannot find the", " file specified."}), new Object[] {fileName});
		}

		return super.getMessage();
	}

	@Override
	public String toString()
	{
		MutableStringBuilder msg = new MutableStringBuilder("com.aspose.nodejs.barcode.internal.Exceptions.FileNotFoundException");
		msg.appendFormat(": {0}", new Object[] {getMessage()});
		// Unlike FileLoadException, an empty file name is skipped here. The name goes on its own
		// line after Environment.newLine.
		if (fileName != null && fileName.length() > 0)
		{
			msg.append(Environment.newLine);
			msg.appendFormat("File name: '{0}'", new Object[] {fileName});
		}
		if (getCause() != null)
		{
			// Only the cause's message is shown, after " ---> ".
			msg.appendFormat(" ---> {0}", new Object[] {getCause().getMessage()});
		}
		StackTraceElement[] stackTrace = getStackTrace();
		if (stackTrace != null)
		{
			for (StackTraceElement element : stackTrace)
			{
				msg.append(Environment.newLine);
				msg.append(element.toString());
			}
		}
		return msg.toString();
	}
}
