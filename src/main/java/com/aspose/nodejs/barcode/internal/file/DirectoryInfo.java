/*
 * Describes one directory by its absolute path and answers queries about its name, parent and
 * contents. Creation, listing, deletion and moving are delegated to Directories. The constructor
 * validates the path, resolves fullPath and derives name and parentPath once through splitName.
 * Listing methods turn the combined path strings from Directories into new DirectoryInfo or
 * FileInfo objects. A search option of 0 means the top directory only, and 1 means the whole tree.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.UnsupportedPathException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.io.File;

@ApiAnnotation
public final class DirectoryInfo extends FileSystemInfo {
	private String name;
	private String parentPath;

	public DirectoryInfo(String path) {
		this(path, false);
	}

	/**
	 * useNormalized changes only what toString returns; fullPath is always Path.getFullPath of the
	 * argument.
	 */
	DirectoryInfo(String path, boolean useNormalized) {
		validatePath(path);

		fullPath = Path.getFullPath(path);
		if (useNormalized)
			originalName = Path.normalizePath(path);
		else
			originalName = path;
		splitName();
	}

	/**
	 * Splits fullPath at its last separator, ignoring one trailing separator. For "/a/b/", end
	 * moves from 4 to 3 and the separator is found at 2, so name is "b" and parentPath is "/a".
	 * For "/a", the separator is at 0, so on non-Windows systems the parent is "/". For "/" alone,
	 * name is "/" and parentPath is null.
	 */
	private void splitName() {
		int end = fullPath.length() - 1;
		if (end > 1 && fullPath.charAt(end) == Path.DIRECTORY_SEPARATOR_CHAR)
			end--; // Ignore a trailing separator
		int sep = StringUtil.lastIndexOfCharFrom(fullPath, Path.DIRECTORY_SEPARATOR_CHAR, end);
		if (sep == -1 || (sep == 0 && end == 0)) {
			name = fullPath;
			parentPath = null;
		} else {
			name = StringUtil.substring(fullPath, sep + 1, (end - sep));
			if (sep == 0 && !Environment.isWindows)
				parentPath = StringUtil.valueOf(Path.DIRECTORY_SEPARATOR_CHAR);
			else
				parentPath = StringUtil.substring(fullPath, 0, sep);
			if (Environment.isWindows && parentPath.length() == 2 && parentPath.charAt(1) == ':'
					&& Character.isLetter(parentPath.charAt(0)))
				// A bare drive letter such as "C:" keeps a trailing separator
				parentPath = StringUtil.concatChar(parentPath, Path.DIRECTORY_SEPARATOR_CHAR);
		}
	}

	@Override
	public boolean exists() {
		return new File(fullPath).exists();
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Uses the parentPath stored by splitName, so a root gives null.
	 */
	public DirectoryInfo getParent() {
		if (parentPath == null || parentPath.length() == 0)
			return null;
		return new DirectoryInfo(parentPath);
	}

	/**
	 * Computes the parent afresh through Path.getParentPath instead of using the stored
	 * parentPath.
	 */
	public DirectoryInfo getParentDirectory() {
		String s = Path.getParentPath(fullPath);
		if (s == null)
			return null;
		return new DirectoryInfo(s);
	}

	public void deleteRecursively() {
		Directories.createDirectory(fullPath);
	}

	/**
	 * The subdirectory is resolved against fullPath and created with any missing parents; an
	 * existing directory is not an error.
	 */
	public DirectoryInfo createSubdirectory(String s) {
		validatePath(s);
		String s1 = Path.combine(fullPath, s);
		Directories.createDirectory(s1);
		return new DirectoryInfo(s1);
	}

	public FileInfo[] getFiles() {
		return getFilesMatching("*");
	}

	/**
	 * Checks only that the path exists. A regular file passes this check, and then yields no
	 * entries because File.list returns null for it.
	 */
	public FileInfo[] getFilesMatching(String searchPattern) {
		if (searchPattern == null)
			throw new ArgumentNullException("searchPattern");
		if (!exists())
			throw new UnsupportedPathException(fullPath);
		String[] names = Directories.listFilesMatching(fullPath, searchPattern);
		FileInfo[] files = new FileInfo[names.length];
		int i = 0;
		for (String s1 : names)
			files[i++] = new FileInfo(s1);
		return files;
	}

	public DirectoryInfo[] getDirectories() {
		return getDirectoriesMatching("*");
	}

	public DirectoryInfo[] getDirectoriesMatching(String searchPattern) {
		if (searchPattern == null)
			throw new ArgumentNullException("searchPattern");
		if (!exists())
			throw new UnsupportedPathException(fullPath);
		String[] names = Directories.listSubdirectoriesMatching(fullPath, searchPattern);
		DirectoryInfo[] directories = new DirectoryInfo[names.length];
		int i = 0;
		for (String s1 : names)
			directories[i++] = new DirectoryInfo(s1);
		return directories;

	}

	public FileSystemInfo[] getEntries() {
		return getEntriesMatching("*");
	}

	public FileSystemInfo[] getEntriesMatching(String searchPattern) {
		return getEntriesWithOption(searchPattern, 0);
	}

	// searchOption: 0 = top directory only, 1 = all directories
	private FileSystemInfo[] getEntriesWithOption(String searchPattern, int searchOption) {
		if (searchPattern == null)
			throw new ArgumentNullException("searchPattern");
		if (searchOption != 0 && searchOption != 1)
			throw new ArgumentOutOfRangeException("searchOption", "Must be TopDirectoryOnly or AllDirectories");
		// Unlike getFilesMatching, this requires an actual directory.
		if (!Directories.isDirectory2(fullPath))
			throw new IOException2("Invalid directory");
		ObjectList<FileSystemInfo> results = new ObjectList<FileSystemInfo>();
		collectEntries(searchPattern, searchOption, results);
		return results.toArray(new FileSystemInfo[0]);
	}

	/**
	 * Adds the matching directories of this level before its matching files. With option 1 it then
	 * descends only into directories that matched the pattern. Directories' recursive helpers, by
	 * contrast, descend into every subdirectory.
	 */
	private void collectEntries(String searchPattern, int searchOption, ObjectList<FileSystemInfo> results) {
		String[] directoryNames = Directories.listSubdirectoriesMatching(fullPath, searchPattern);
		String[] fileNames = Directories.listFilesMatching(fullPath, searchPattern);
		for (String s1 : directoryNames)
			results.add3(new DirectoryInfo(s1));
		for (String s1 : fileNames)
			results.add3(new FileInfo(s1));
		if (searchOption == 1) {
			for (String s1 : directoryNames)
				new DirectoryInfo(s1).collectEntries(searchPattern, searchOption, results);
		}
	}

	@Override
	public void delete() {
		deleteWithRecursion(false);
	}

	/**
	 * Non-recursive deletion fails on a directory that has entries; recursive deletion reports no
	 * failures.
	 */
	public void deleteWithRecursion(boolean recursive) {
		Directories.removeDirectory(fullPath, recursive);
	}

	/**
	 * The destination is made absolute before the move. Afterwards, this object's fullPath and
	 * name still describe the old location.
	 */
	public void moveTo(String destDirName) {
		if (destDirName == null)
			throw new ArgumentNullException("destDirName");
		if (StringUtil.trim(destDirName).length() == 0)
			throw new ArgumentException("An empty file name is not valid.");
		Directories.moveDirectory(fullPath, Path.getFullPath(destDirName));
	}

	@Override
	public String toString() {
		return originalName;
	}

	/**
	 * Option 1 goes straight to Directories, without the existence check that option 0 performs;
	 * any other value throws ArgumentOutOfRangeException.
	 */
	public DirectoryInfo[] getDirectoriesWithOption(String searchPattern, int searchOption) {
		switch (searchOption) {
		case 0:
			return getDirectoriesMatching(searchPattern);
		case 1: {
			String[] names = Directories.listSubdirectoriesWithOption(fullPath, searchPattern, 1);
			DirectoryInfo[] directories = new DirectoryInfo[names.length];
			int i = 0;
			for (String s1 : names)
				directories[i++] = new DirectoryInfo(s1);
			return directories;
		}
		default: {
			String message = StringUtil.format("Invalid enum value '{0}' for '{1}'.",
					new Object[] {searchOption, "SearchOption"});
			throw new ArgumentOutOfRangeException("searchOption", message);
		}
		}
	}

	public FileInfo[] getFilesWithOption(String searchPattern, int searchOption) {
		switch (searchOption) {
		case 0:
			return getFilesMatching(searchPattern);
		case 1: {
			String[] names = Directories.listFilesWithOption(fullPath, searchPattern, 1);
			FileInfo[] files = new FileInfo[names.length];
			int i = 0;
			for (String s1 : names)
				files[i++] = new FileInfo(s1);
			return files;
		}
		default: {
			String message = StringUtil.format("Invalid enum value '{0}' for '{1}'.",
					new Object[] {searchOption, "SearchOption"});
			throw new ArgumentOutOfRangeException("searchOption", message);
		}
		}
	}

}
