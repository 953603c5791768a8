package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class FileNameException extends SystemException
{
	private static final String DEFAULT_MESSAGE9 = "Value does not fall within the expected range";
	private static final String FILE_NAME_FORMAT = "File name: {0}";
	/**
	 * Set only by the constructors that take a file name.
	 */
	private String fileName;

	/**
	* <p>Default constructor.</p>
	*/
	public FileNameException()
	{
		super(DEFAULT_MESSAGE9);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param s - the Message.
	*/
	public FileNameException(String s)
	{
		super(s);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param s - the Message.
	* @param thr - the Throwable.
	*/
	public FileNameException(String s, Throwable thr)
	{
		super(s, thr);
	}
	/**
	 * Contructor expects two params. Msg and fileName
	 * @param s - Msg
	 * @param fileName
	 */
	public FileNameException(String s, String fileName)
	{
		// The second string is the file name, not a format argument.
		super(s);
		this.fileName = fileName;
	}
	/**
	 * Contructor expects three params. Msg, fileName and innerException
	 * @param s - Msg
	 * @param fileName
	 * @param innerException
	 */
	public FileNameException(String s, String fileName, Throwable innerException)
	{
		super(s, innerException);
		this.fileName = fileName;
	}
	@Override
	public String getMessage()
	{
		// Adds "File name: x" on a new line only when the name is non-empty. For example "Cannot
		// open\nFile name: a.txt".
		if (fileName != null && fileName.length() > 0)
		{
			return super.getMessage() + "\n" + StringUtil.format(FILE_NAME_FORMAT, new Object[] {fileName});
		}
		else return super.getMessage();
	}
	public String getFileName()
	{
		return fileName;
	}
}
