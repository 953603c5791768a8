package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static file helpers. Methods that open a reader, writer or stream and finish the work close it
 * in a finally block. appendText, createText, createReadWrite, openFile, openReadWriteShared,
 * openTextReader and createFile return the open object, and the caller must close it.
 */
public class FileOperations
{

	/**
	 * Appends the specified string to the file, creating the file if it does not already exist.
	 * 
	 * @param path The file to append the specified string to.
	 * @param Str The string to append to the file.
	 */
	public static void appendAllText(String path, String Str)
	{
		// The second argument true opens the writer in append mode. The writer is built before the
		// try, so if the constructor throws there is nothing to close.
		StreamWriter sw = new StreamWriter(path, true);
		try 
		{
			sw.write(Str);
		} 
		finally 
		{
			if (sw != null) 
			{
				sw.close();
			}
		}
	}

	/**
	 * Appends the specified string to the file, creating the file if it does not already exist.
	 * 
	 * @param path The file to append the specified string to.
	 * @param Str The string to append to the file.
	 * @param encod Encoding used when appending.
	 */
	public static void appendAllText(String path, String Str, TextEncoding encod)
	{
		// Works like the two-argument overload, but the text is written with encod instead of the
		// writer's default encoding.
		StreamWriter sw = new StreamWriter(path, true, encod);
		try
		{
			sw.write(Str);
		} 
		finally
		{
			if (sw != null) 
			{
				sw.close();
			}
		}
	}

	/**
	 * Opens a file, appends text to the file, and then closes the file.
	 * 
	 * @param path The file to append to.
	 * @return A StreamWriter that appends text to the specified file.
	 */
	public static StreamWriter appendText(String path)
	{
		// Only null is rejected here. Empty or blank paths go on to the StreamWriter constructor.
		// The caller owns the returned writer and must close it.
		if (path == null)
		{
			com.aspose.nodejs.barcode.internal.exception.ArgumentNullException argumentNullException = new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("path");
			throw argumentNullException;
		}

		return new StreamWriter(path, true);
	}

	/**
	 * Copies an existing file to a new file. Overwriting a file of the same name is not allowed.
	 * 
	 * @param sourceFileName The file to copy.
	 * @param destFileName The name of the destination file. This cannot be a directory or an existing file.
	 */
	public static void copyFile(String sourceFileName, String destFileName)
	{
		// With overwrite false, an existing destination file ends in IOException2.
		copyFile(sourceFileName, destFileName, false);
	}

	/**
	 * Copies an existing file to a new file. Overwriting a file of the same name is allowed.
	 * 
	 * @param sourceFileName The file to copy.
	 * @param destFileName The name of the destination file. This cannot be a directory.
	 * @param overwrite Specifies whether this file can be overwritten with the contents of sourceFileName.
	 */
	public static void copyFile(String sourceFileName, String destFileName, boolean overwrite)
	{
		// Check for invalid file names
		if (sourceFileName == null)
			throw new ArgumentNullException("sourceFileName");
		if (destFileName == null)
			throw new ArgumentNullException("destFileName");
		// The null checks come first so that length() and trim() cannot hit null. An empty name
		// gets a message naming the parameter; a whitespace-only name gets a generic one.
		if (sourceFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
		if (StringUtil.trim(sourceFileName).length() == 0)
			throw new ArgumentException("The file name is not valid.");
		if (destFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "destFileName");
		if (StringUtil.trim(destFileName).length() == 0)
			throw new ArgumentException("The file name is not valid.");
		File fileSource = new File(sourceFileName);
		File fileDestination = new File(destFileName);
		
		// Only copy real file.
		if (!fileSource.exists())
			throw new FileNotFoundException2("FileCopy: no such source file: " + sourceFileName, sourceFileName);
		
		// Existence is checked before isFile, so a missing source raises FileNotFoundException2
		// rather than the directory message.
		if (! fileSource.isFile())
			throw new IOException2("FileCopy: can't copy directory: " + sourceFileName);
		
		if (! fileSource.canRead())
			throw new IOException2("FileCopy: source file is unreadable: "+ sourceFileName);
		
		// check destination file.
		if (fileDestination.isDirectory())
		{
			// we copy file into this directory
			fileDestination = new File(fileDestination, fileSource.getName());
		}
		// When the destination is an existing directory, fileDestination has just been redirected
		// to a file of the source's name inside it. If that file exists, is not the source itself
		// and overwrite is true, the output stream below rewrites it.
		if (fileDestination.exists())
		{
			if (isSameFile(fileSource, fileDestination))
				throw new IOException2("Can't copy file to itsalf : " + sourceFileName);
			if (overwrite)
			{
				
			}
			else
			{
				throw new IOException2("Destination file alresdy exist :" + fileDestination.getAbsolutePath());
			}
		}
		else
		{
			// Validate the destination directory
			String parent = fileDestination.getParent();
			
			// A bare file name has no parent, so its directory is taken to be the working
			// directory from the user.dir property.
			if (parent == null)
				parent = System.getProperty("user.dir");
			
			File dir = new File(parent);
			
			if (! dir.exists())
				throw new IOException2("FileCopy: destination directory doesn't exist: " + parent);
			
			if (dir.isFile())
				throw new IOException2("FileCopy: destination is not a directory: " + parent);
			
			if (!dir.canWrite())
				throw new IOException2("FileCopy: destination directory is unwriteable: " + parent);
			
		}
		   
		
		// Both streams start as null so the finally block can tell which ones were opened. If
		// opening the output fails, only the input is closed.
		FileInputStream from = null; 
		FileOutputStream to = null;
		try 
		{
			from = new FileInputStream(fileSource);
			to = new FileOutputStream(fileDestination);
			// The copy runs in 4096-byte chunks. read returns -1 at end of file, and each write
			// uses bytes_read because the last chunk is usually partial. For example, 10000 bytes
			// go as 4096, 4096 and 1808.
			byte[] buffer = new byte[4096];
			int bytes_read;
			while ((bytes_read = from.read(buffer)) != -1) 
				to.write(buffer, 0, bytes_read); // write
			
		}
		catch (FileNotFoundException ex)
		{
			// java.io exceptions are rethrown as this package's types. Only the message is kept.
			throw new FileNotFoundException2(ex.getMessage());
		}
		catch (java.io.IOException ex)
		{
			throw new IOException2(ex.getMessage());
		}
		finally 
		{
			// Each stream is closed in its own try, so a failure closing one still closes the
			// other. Close errors are dropped so they never replace an exception from the copy.
			if (from != null)
			{
				try 
				{
					from.close();
				} 
				catch (java.io.IOException e) 
				{  ; }
			}
			if (to != null)
			{
				try 
				{
					to.close();
				} 
				catch (java.io.IOException e) 
				{  ; }
			}
			
		}
	}
	
	private static boolean isSameFile(File a, File b)
	{
		try
		{
			return java.nio.file.Files.isSameFile(a.toPath(), b.toPath());
		}
		catch (java.io.IOException e)
		{
			return a.getAbsoluteFile().equals(b.getAbsoluteFile());
		}
	}

	/**
	 * Creates or opens the specified file for reading and writing.
	 * 
	 * @param path The file to be opened for reading.
	 * @return A that provides read/write access to the specified file.
	 */
	public static FileStream createReadWrite(String path)
	{
		// Access 3 equals FileAccess.readWrite.
		return new FileStream(path, 2, 3);
	}
	/**
	 * Creates or opens a file for writing text.
	 * 
	 * @param path The file to be opened for writing.
	 * @return A that writes data to a new text file.
	 */
	public static StreamWriter createText(String path)
	{
		// false truncates the file instead of appending to it.
		return new StreamWriter(path, false);

	}
	/**
	 * Deletes the specified file.
	 * 
	 * @param path The name of the file to be deleted.
	 */
	public static void deleteFile(String path)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		// A whitespace-only path is rejected. If the path has a parent part that
		// Directories.isDirectory2 does not accept, UnsupportedPathException is thrown before any
		// delete is tried.
		if (StringUtil.trim(path).length() == 0)
		{
			throw new ArgumentException("path");
		}

		String directory = Path.getParentPath(path);
		if (!StringUtil.isNullOrEmpty(directory) && !Directories.isDirectory2(directory))
		{
			throw new com.aspose.nodejs.barcode.internal.exception.UnsupportedPathException(StringUtil.format("Could not find a part of the path \"{0}\".", new Object[]{path}));
		}
		
		// A missing file, or a path naming a directory, is ignored without error. Only a failed
		// delete of an existing file throws.
		File file = new File(path);
		if (file.isFile() && file.exists())
			if ( ! file.delete() )
				throw new com.aspose.nodejs.barcode.internal.exception.IOException2("File was not deleted: " + path);
	}
	/**
	 * Determines whether the specified file exists. This method also returns false if invalid path (for example, "/" or "" or null) are
	 * provided or the caller does not have permission to read the specified file.
	 * 
	 * @param path The file to be opened for reading or exists.
	 * @return True if the caller has the required permissions and path contains the name of an existing file; otherwise, false. This
	 *         method also returns false if path is null or a zero-length string. If the caller does not have sufficient
	 *         permissions to read the specified file, no exception is thrown and the method returns false regardless of the existence of
	 *         path.
	 */
	public static boolean fileExists(String path)
	{
		// Unlike the other helpers, bad input gives false instead of an exception. A
		// whitespace-only path is not caught early and simply reaches File. A SecurityException
		// from the checks is also turned into false.
		boolean returnValue = false;
		if (path == null)
			return returnValue;
		if (path.length() == 0)
			return returnValue;
		java.io.File f = new java.io.File(path);
		try
		{
			return f.isFile() && f.exists();
		}
		catch (SecurityException e)
		{
			return false;
		}
	}
	
	/**
	 * Moves the specified file to a new location, providing the option to specify a new file name.
	 * 
	 * @param sourceFileName The name of the file to move.
	 * @param destFileName The new path and name for the file.
	 */
	public static void moveFile(String sourceFileName, String destFileName)
	{
		// Validation follows the same order and messages as copyFile.
		if (sourceFileName == null)
		{
			throw new ArgumentNullException("sourceFileName");
		}
		if (destFileName == null)
		{
			throw new ArgumentNullException("destFileName");
		}
		if (sourceFileName.length() == 0)
		{
			throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
		}
		if (StringUtil.trim(sourceFileName).length() == 0)
		{
			throw new ArgumentException("The file name is not valid.");
		}
		if (destFileName.length() == 0)
		{
			throw new ArgumentException("An empty file name is not valid.", "destFileName");
		}
		if (StringUtil.trim(destFileName).length() == 0)
		{
			throw new ArgumentException("The file name is not valid.");
		}

		File fileSource = new File(sourceFileName);
		File fileDestination = new File(destFileName);
		
		// Only move real file.
		if (!fileSource.exists())
			throw new FileNotFoundException2("No such source file: " + sourceFileName, sourceFileName);
		
		if (! fileSource.isFile())
			throw new IOException2("Can't move directory: " + sourceFileName);
		
		// Any existing destination, file or directory, stops the move. There is no overwrite
		// option.
		if (fileDestination.exists())
			throw new IOException2("Such directory already exist: "+ fileDestination.getAbsolutePath()); 			 
		
				
		// renameTo reports failure only through its boolean, with no reason. It is
		// platform-dependent and can fail, for example, across file systems.
		if (! fileSource.renameTo(fileDestination))
			throw new IOException2("File was not moved");
	}
	
	/**
	 * Opens a on the specified path with read/write access with no sharing. Mode 6 opens with write access only.
	 * 
	 * @param path The file to open.
	 * @param mode A value.
	 * @return A that provides access to the file specified in path.
	 */
	public static FileStream openFile(String path, int mode)
	{
		// Access follows from mode: mode 6 gets FileAccess.write, and every other mode gets
		// FileAccess.readWrite.
		return new FileStream(path, mode, mode == 6 ? FileAccess.write : FileAccess.readWrite);
	}
	
	/**
	 * Opens a on the specified path, with the specified mode and access with no sharing.
	 * 
	 * @param path The file to open.
	 * @param mode A FileMode value.
	 * @param access A FileAccess value.
	 * @return A unshared that provides access to the specified file, with the specified mode and access.
	 */
	public static FileStream openFile(String path, int mode, int access)
	{
		return new FileStream(path, mode, access);
	}
	/**
	 * Opens a on the specified path, with the specified mode and access with the specified sharing option.
	 * 
	 * @param path The file to open.
	 * @param mode A FileMode value.
	 * @param access A FileAccess value.
	 * @param share A sharing value.
	 * @return A that provides access to the specified file, with the specified mode, access and sharing.
	 */
	public static FileStream openFile(String path, int mode, int access, int share)
	{
		return new FileStream(path, mode, access, share);
	}
	
	/**
	 * Opens an existing file for reading, allowing others to read it as well.
	 * 
	 * @param path The file to open for reading.
	 * @return A on the specified path with read access and read sharing.
	 */
	public static FileStream openReadWriteShared(String path)
	{
		// Access 1 equals FileAccess.read.
		return new FileStream(path, 3, 1, 1);
	}
	/**
	 * Opens an existing text file for reading.
	 * 
	 * @param path The file to be opened for reading.
	 * @return A on the specified path.
	 */
	public static StreamReader openTextReader(String path)
	{
		return new StreamReader(path);
	}
	/**
	 * Opens a on the specified path, with write access and no sharing.
	 * 
	 * @param path The file to open.
	 * @return A on the specified path, with write access.
	 */
	public static FileStream createFile(String path)
	{
		return new FileStream(path, 4, FileAccess.write, 0);
	}
	
	/**
	 * Replaces the contents of a specified file with the file description of another file, deleting the original file, and creating a
	 * backup of the replaced file.
	 * 
	 * @param sourceFileName The name of a file that replaces the file specified by destinationFileName.
	 * @param destinationFileName The name of the file being replaced.
	 * @param destinationBackupFileName The name of the backup file.
	 */
	public static void replaceFile(String sourceFileName, String destinationFileName, String destinationBackupFileName)
	{
		// ignoreMetadataErrors is never read, so false and true behave the same.
		replaceFile(sourceFileName, destinationFileName, destinationBackupFileName, false);
	}
	
	/**
	 * Replaces the contents of a specified file with the file description of another file, deleting the original file, and creating a
	 * backup of the replaced file.
	 * 
	 * @param sourceFileName The name of a file that replaces the file specified by destinationFileName.
	 * @param destinationFileName The name of the file being replaced.
	 * @param destinationBackupFileName The name of the backup file.
	 * @param ignoreMetadataErrors Not used.
	 */
	public static void replaceFile(String sourceFileName, String destinationFileName, String destinationBackupFileName,
			boolean ignoreMetadataErrors)
	{

		if (sourceFileName == null)
		{
			throw new ArgumentNullException("sourceFileName");
		}

		if (destinationFileName == null)
		{
			throw new ArgumentNullException("destinationFileName");
		}

		// One trim check covers both the empty and the whitespace-only case, with the parameter
		// name as the message. destinationBackupFileName is not null-checked, and new File throws
		// NullPointerException for null.
		if (StringUtil.trim(sourceFileName).length() == 0)
		{
			throw new ArgumentException("sourceFileName");
		}

		if (StringUtil.trim(destinationFileName).length() == 0)
		{
			throw new ArgumentException("destinationFileName");
		}

		File sourceFileInfo = new File(sourceFileName);
		File destinationFileInfo = new File(destinationFileName);
		File backupFileInfo = new File(destinationBackupFileName);

		// The directory checks come before the existence checks, so a missing path passes here and
		// is reported by the exists checks below.
		if (sourceFileInfo.isDirectory())
		{
			throw new IOException2(StringUtil.format("{0} is a directory", new Object[]{sourceFileName}));
		}

		if (destinationFileInfo.isDirectory())
		{
			throw new IOException2(StringUtil.format("{0} is a directory", new Object[]{destinationFileName}));
		}

		if (backupFileInfo.isDirectory())
		{
			throw new IOException2(StringUtil.format("{0} is a directory", new Object[]{destinationBackupFileName}));
		}

		if (!sourceFileInfo.exists())
		{
            throw new FileNotFoundException2(StringUtil.format("{0} does not exist", new Object[]{sourceFileName}),  sourceFileName);
		}

		if (!destinationFileInfo.exists())
		{
            throw new FileNotFoundException2(StringUtil.format("{0} does not exist", new Object[]{destinationFileName}),  destinationFileName);
		}

		// The absolute paths are compared as ordinal, case-sensitive strings, without resolving
		// "." or "..".
		if (StringUtil.equalsOrdinal(sourceFileInfo.getAbsolutePath(), destinationFileInfo.getAbsolutePath()))
		{
			throw new IOException2(StringUtil.format("Source and destination arguments are the same file.", new Object[0]));
		}

		// The steps run in this order: back up the destination, copy the source over it, then
		// delete the source. An exception at any step leaves the source in place. The backup copy
		// uses overwrite false, so an existing backup file throws.
		copyFile(destinationFileName, destinationBackupFileName);
		copyFile(sourceFileName, destinationFileName, true);
		deleteFile(sourceFileName);

		return;
	}
	/**
	 * Opens a binary file, reads the contents of the file into a byte array, and then closes the file.
	 * 
	 * @param path The file for reading.
	 * @return A byte array containing the contents of the file.
	 */
	public static byte[] readAllBytes(String path)
	{
		// The file is opened with read sharing so other readers are not blocked. The size is read
		// once, and the array is sized to exactly that many bytes.
		FileStream fs = FileOperations.openReadWriteShared(path);
		try 
		{
			long filesize = fs.getLength();
			// Java arrays are indexed by int, so the casts below cannot overflow once this check
			// has passed.
			if(filesize > Integer.MAX_VALUE)
			{
				throw new IOException2("Reading more than 2GB with this call is not supported");
			}
			
			int position = 0;
			byte[] output = new byte[(int)filesize];
			int remainder = (int)filesize;
			
			// read may return fewer bytes than requested, so the loop advances position until
			// remainder reaches 0. For example, 10000 bytes read as 8192 and then 1808 end with
			// position 10000. A read of 0 is treated as an early end and throws.
			while (remainder > 0)
			{
				int read = fs.read(output, position, remainder);
				if(read == 0)
				{
					throw new IOException2("Unexpected end of stream");
				}
			
				remainder -= read;
				position += read;
			}
		
			return output;
		} 
		finally 
		{
			if (fs != null)
			{
				fs.close();
			}
		}
	}

	/**
	 * Opens a text file, reads all lines of the file, and then closes the file.
	 * 
	 * @param path The file to open for reading.
	 * @return A string array containing all lines of the file.
	 */
	public static String[] readAllLines(String path)
	{
		StreamReader streamReader = openTextReader(path);
		try 
		{
			return readLines(streamReader);
		} 
		finally 
		{
			if (streamReader != null) 
			{
				streamReader.close();
			}
		}
	}

	/**
	 * Opens a file, reads all lines of the file with the specified encoding, and then closes the file.
	 * 
	 * @param path The file to open for reading.
	 * @param encoding The encoding applied to the contents of the file.
	 * @return A string array containing all lines of the file.
	 */
	public static String[] readAllLines(String path, TextEncoding encoding)
	{
		StreamReader streamReader = new StreamReader(path, encoding);
		try
		{
			return readLines(streamReader);
		}
		finally
		{
			if (streamReader != null)
			{
				streamReader.close();
			}
		}
	}

	/**
	 * The loop stops on isEndOfStream, not on a null line. An empty file gives an empty array.
	 */
	static String[] readLines(StreamReader streamReader)
	{
		ObjectList<String> result = new ObjectList<String>();
		while (!streamReader.isEndOfStream())
			result.addItem(streamReader.readLine());
		return result.toArray(new String[0]);
	}

	/**
	 * Opens a text file, reads all text in the file, and then closes the file.
	 * 
	 * @param path The file to open for reading.
	 * @return A string containing all text in the file.
	 */
	public static String readAllText(String path)
	{
		StreamReader streamReader = new StreamReader(path);
		try
		{
			return streamReader.readToEnd();
		}
		finally
		{
			if (streamReader != null)
			{
				streamReader.close();
			}
		}
	}

	/**
	 * Opens a file, reads all lines of the file with the specified encoding, and then closes the file.
	 * 
	 * @param path The file to open for reading.
	 * @param encoding The encoding applied to the contents of the file.
	 * @return A string containing all lines of the file.
	 */
	public static String readAllText(String path, TextEncoding encoding)
	{
		StreamReader streamReader = new StreamReader(path, encoding);
		try
		{
			return streamReader.readToEnd();
		}
		finally
		{
			if (streamReader != null)
			{
				streamReader.close();
			}
		}
	}
	
	/**
	 * Creates a new file, writes the specified byte array to the file, and then closes the file. If the target file already exists, it is
	 * overwritten.
	 * 
	 * @param path The file to write to.
	 * @param bytes The bytes to write to the file.
	 */
	public static void writeAllBytes(String path, byte[] bytes)
	{
		FileStream fs = FileOperations.createReadWrite(path);
		try
		{
			// A null array throws at bytes.length, after the file is already open.
			fs.write(bytes, 0, bytes.length);
		}
		finally
		{
			if (fs != null)
			{
				fs.close();
			}
		}
	}
	
	/**
	 * Creates a new file, writes a collection of strings to the file, and then closes the file.
	 * 
	 * @param path The file to write to.
	 * @param lines The string array to write to the file.
	 */
	public static void writeAllLines(String path, String[] lines)
	{
		StreamWriter streamWriter = new StreamWriter(path);
		try 
		{
			writeLines(streamWriter, lines);
		} 
		finally 
		{
			if (streamWriter != null) 
			{
				streamWriter.close();
			}
		}
	}

	/**
	 * Creates a new file, writes a collection of strings to the file using the specified encoding, and then closes the file.
	 * 
	 * @param path The file to write to.
	 * @param lines The string array to write to the file.
	 * @param encoding Encoding used in writing text.
	 */
	public static void writeAllLines(String path, String[] lines, TextEncoding encoding)
	{
		StreamWriter streamWriter = new StreamWriter(path, false, encoding);

		try
		{
			writeLines(streamWriter, lines);
		}
		finally
		{
			if (streamWriter != null)
			{
				streamWriter.close();
			}
		}
	}

	static void writeLines(StreamWriter streamWriter, String[] lines)
	{
		// writeLine adds a line terminator after every line, including the last. A null array
		// throws NullPointerException in the loop.
		for (String line : lines)
			streamWriter.writeLine(line);
	}
	
	/**
	 * Creates a new file, writes the specified string to the file, and then closes the file. If the target file already exists, it is
	 * overwritten.
	 * 
	 * @param path The file to write to.
	 * @param contents The string to write to the file.
	 */
	public static void writeAllText(String path, String contents)
	{
		// This overload always writes UTF-8, while writeAllLines(path, lines) uses the
		// StreamWriter default.
		writeAllText(path, contents, TextEncoding.getUTF8());
	}
	
	
	/**
	 * Creates a new file, writes the specified string to the file using the specified encoding, and then closes the file. If the target
	 * file already exists, it is overwritten.
	 * 
	 * @param path The file to write to.
	 * @param contents The string to write to the file.
	 * @param encoding The encoding to apply to the string.
	 */
	public static void writeAllText(String path, String contents, TextEncoding encoding)
	{
		StreamWriter sw = new StreamWriter(path, false, encoding);
		try 
		{
			sw.write(contents);
		} 
		finally
		{
			if (sw != null)
			{
				sw.close();
			}
		}
	}
}
