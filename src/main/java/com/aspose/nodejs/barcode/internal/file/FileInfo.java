package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.io.File;

/**
 * Provides properties and instance methods for the creation, copying, deletion, moving, and opening of files, and aids in the creation
 * of objects.
 * 
 */
@ApiAnnotation
public final class FileInfo extends FileSystemInfo
{

	/**
	 * Initializes a new instance of the class, which acts as a wrapper for a file path.
	 * 
	 * @param fileName The fully qualified name of the new file, or the relative file name.
	 */
	public FileInfo(String fileName)
	{
		// Null is rejected before validatePath runs. fullPath is resolved once, here.
		// originalName keeps the text exactly as given and is what toString returns.
		if (fileName == null)
			throw new ArgumentNullException("fileName");

		validatePath(fileName);

		originalName = fileName;
		fullPath = Path.getFullPath(fileName);
	}

	private boolean dirty;

	@Override
	public boolean exists()
	{
		// The file system is queried on every call, nothing is cached, and the result is true for
		// a directory as well.
		return (new File(fullPath)).exists() ;
	}

	/**
	 * Gets a string representing the directory's full path.
	 * 
	 * @return A string representing the directory's full path.
	 */
	public String getDirectoryName()
	{
		return com.aspose.nodejs.barcode.internal.file.Path.getDirectoryName(fullPath);
	}

	/**
	 * Gets the size, in bytes, of the current file.
	 * 
	 * @return The size of the current file in bytes.
	 */
	public long getLength()
	{
		// When the path is missing, the exception names originalName, not fullPath.
		if (exists())
		{
			return (new File(fullPath)).length() ;
			
		}
		else
			throw new FileNotFoundException2(StringUtil.concatAll(new String[]{"Could not find file \"", originalName, "\"."}),
					originalName);
	}

	/**
	 * Gets the parent path of the current file.
	 * 
	 * @return The parent path of the file.
	 */
	public String getName()
	{
		return Path.getParentPath(fullPath);
	}

	/**
	 * Gets an instance of the parent directory.
	 * 
	 * @return A DirectoryInfo object representing the parent directory of this file.
	 */
	public DirectoryInfo getDirectory()
	{
		return new DirectoryInfo(getName());
	}

	/**
	 * Creates a StreamReader that reads from the current file.
	 * 
	 * @return A stream reader.
	 */
	public StreamReader openText()
	{
		return new StreamReader(open(3, FileAccess.read));
	}

	/**
	 * Creates a StreamWriter that writes to a new text file.
	 * 
	 * @return A stream writer.
	 */
	public StreamWriter createWriter()
	{
		return new StreamWriter(open(2, FileAccess.write));
	}

	/**
	 * Creates a StreamWriter that appends text to the file represented by this instance of the FileInfo.
	 * 
	 * @return A stream writer.
	 */
	public StreamWriter appendText()
	{
		return new StreamWriter(open(6, FileAccess.write));
	}

	/**
	 * Opens the existing file with read access, allowing others to read it as well.
	 * 
	 * @return A read-only file stream shared for reading.
	 */
	public FileStream openRead()
	{
		return open(3, FileAccess.read, 1);
	}

	/**
	 * Opens the existing file with read/write access, allowing others to read it as well.
	 * 
	 * @return A read/write file stream shared for reading.
	 */
	public FileStream openReadWrite()
	{
		return open(3, FileAccess.readWrite, 1);
	}

	/**
	 * Opens the file with write access.
	 * 
	 * @return A write-only file stream.
	 */
	public FileStream create()
	{
		return open(2, FileAccess.write);
	}

	/**
	 * Opens a file in the specified mode.
	 * 
	 * @param mode A.
	 * @return An unshared file stream object.
	 */
	public FileStream open(int mode)
	{
		return open(mode, FileAccess.readWrite);
	}

	/**
	 * Opens a file in the specified mode with read, write, or read/write access.
	 * 
	 * @param mode A.
	 * @param access A constant indicating file access
	 * @return A FileStream object opened in the specified mode and access, and not shared.
	 */
	public FileStream open(int mode, int access)
	{
		return open(mode, access, 0);
	}

	/**
	 * Opens a file in the specified mode with read, write, or read/write access and the specified sharing option.
	 * 
	 * @param mode A constant indicating the mode in which to open the file.
	 * @param access A constant indicating file access
	 * @param share A constant indicating file sharing access.
	 * @return A FileStream object opened with the specified mode, access, and sharing.
	 */
	public FileStream open(int mode, int access, int share)
	{
		// A path naming an existing directory is rejected with FileNotFoundException2 before
		// FileStream is tried. A missing path goes on to FileStream unchanged.
		if ((new File(fullPath)).exists() && (new File(fullPath)).isDirectory())
		{
			throw new FileNotFoundException2(fullPath);
		}
		return new FileStream(fullPath, mode, access, share);
	}

	/**
	 * Permanently deletes a file.
	 */
	@Override
	public void delete()
	{
		FileOperations.deleteFile(fullPath);
	}

	/**
	 * Moves a specified file to a new location, providing the option to specify a new file name.
	 * 
	 * @param destFileName The path to move the file to, which can specify a different file name.
	 */
	public void moveTo(String destFileName)
	{
		if (destFileName == null)
		{
			throw new ArgumentNullException("destFileName");
		}

		// Moving to the string that getDirectoryName or getFullName returns does nothing. The
		// comparison is ordinal on the strings, so another spelling of the same path is not
		// recognised.
		if (StringUtil.equalsOrdinal(destFileName, getDirectoryName())
				|| StringUtil.equalsOrdinal(destFileName, getFullName()))
		{
			return;
		}

		// fileExists is also false for a directory or when access is denied, and both cases end in
		// FileNotFoundException2.
		if (!FileOperations.fileExists(fullPath))
		{
			throw new FileNotFoundException2();
		}

		FileOperations.moveFile(fullPath, destFileName);
		// fullPath changes only after moveFile returns. originalName keeps the old text, so
		// toString still shows it.
		fullPath = Path.getFullPath(destFileName);
	}

	/**
	 * Copies an existing file to a new file. Overwriting a file of the same name is not allowed.
	 * 
	 * @param destFileName The new path of the directory.
	 * @return A new file with a fully qualified path named destFileName.
	 */
	public FileInfo copyTo(String destFileName)
	{
		return copyTo(destFileName, false);
	}

	/**
	 * Copies an existing file to a new file, allowing the overwriting of an existing file.
	 * 
	 * @param destFileName The name of the new file to copy to.
	 * @param overwrite true to allow an existing file to be overwritten; otherwise, false.
	 * @return A new file, or an overwrite of an existing file if overwrite is true. If the file exists and overwrite is false, an IOException is thrown.
	 */
	public FileInfo copyTo(String destFileName, boolean overwrite)
	{
		if (destFileName == null)
			throw new ArgumentNullException("destFileName");
		if (destFileName.length() == 0)
			throw new ArgumentException("An empty file name is not valid.", "destFileName");
		if (StringUtil.trim(destFileName).length() == 0)
			throw new ArgumentException("An empty file name is not valid.");

		// The name is resolved once so the copy and the returned FileInfo use the same absolute
		// target.
		String fullFileName = Path.getFullPath(destFileName);

		// An existing destination file is deleted first, so copyFile, which is called without
		// overwrite, finds nothing there.
		if (overwrite && FileOperations.fileExists(fullFileName))
		{
			FileOperations.deleteFile(fullFileName);
		}

		FileOperations.copyFile(fullPath, fullFileName);
		
		return new FileInfo(fullFileName);
	}

	@Override
	public String toString()
	{
		return originalName;
	}

	/**
	 * Replaces the contents of a specified file with the file described by the current FileInfo object, deleting the original file, and
	 * creating a backup of the replaced file.
	 * 
	 * @param destinationFileName The name of a file to replace with the current file.
	 * @param destinationBackupFileName The name of a file with which to create a backup of the file described by the destFileName parameter.
	 * @return A new FileInfo object that encapsulates information about the file described by the destFileName parameter.
	 */
	public FileInfo replace(String destinationFileName, String destinationBackupFileName)
	{

		@SuppressWarnings("unused")
		FileInfo destinationBackup = null;

		// This file must exist before any argument is checked.
		if (!exists())
		{
			throw new FileNotFoundException2();
		}

		if (destinationFileName == null)
		{
			throw new ArgumentNullException("destinationFileName");
		}

		if (destinationFileName.length() == 0)
		{
			throw new ArgumentException("An empty file name is not valid.", "destinationFileName");
		}

		String fullDestFileName = Path.getFullPath(destinationFileName);

		if (!FileOperations.fileExists(fullDestFileName))
		{
			throw new FileNotFoundException2();
		}

		// A null backup name skips the backup, but an empty one throws.
		if (destinationBackupFileName != null)
		{
			if (destinationBackupFileName.length() == 0)
				throw new ArgumentException("An empty file name is not valid.", "destinationBackupFileName");
			String fullDestBackupName = Path.getFullPath(destinationBackupFileName);
			FileOperations.copyFile(fullDestFileName, fullDestBackupName, true);
		}

		// This overwrites the destination and then deletes this file. fullPath still names the
		// deleted source afterwards; the returned FileInfo describes the destination.
		FileOperations.copyFile(fullPath, fullDestFileName, true);
		FileOperations.deleteFile(fullPath);

		return new FileInfo(fullDestFileName);
	}

	/**
	 * Same as {@link #replace(String, String)}; the ignoreErrors flag is not used.
	 */
	public FileInfo replace(String destinationFileName, String destinationBackupFileName, boolean ignoreErrors)
	{
		return replace(destinationFileName, destinationBackupFileName);
	}
}
