/*
 * Static helpers over java.io.File for creating, deleting, moving and listing directories and
 * files, throwing the package's own argument and I/O exceptions on bad input. Listing goes through
 * the private PatternFilter, which turns a wildcard mask into a case-insensitive regex and accepts
 * only files or only directories. Most listing methods prefix each name with the searched path via
 * Path.combine. Recursive listings walk every subdirectory found with the "*" mask and gather the
 * matches into one Vector.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.UnsupportedPathException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;
import java.util.regex.Pattern;

public class Directories {
	/**
	 * Rejects null, empty and blank paths, then creates the directory with any missing parents.
	 * mkdirs returns false when the directory already exists, so the second test lets an existing
	 * directory pass. It throws only when nothing was created and no directory is there, for
	 * example when the path names a regular file.
	 */
	public static DirectoryInfo createDirectory(String path) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}

		if (path.length() == 0) {
			throw new ArgumentException("Path is empty");
		}

		if (StringUtil.trim(path).length() == 0) {
			throw new ArgumentException("Only blank characters in path");
		}

		File file = new File(path);

		if (!file.mkdirs() && (!file.isDirectory() || !file.exists())) {
			throw new IOException2("DirectoryInfo was not created");
		}

		// useNormalized true makes the result's toString give the normalized form of the argument.
		return new DirectoryInfo(path, true);
	}

	/**
	 * Removes one directory only. File.delete fails on a directory that still has entries, and
	 * that failure surfaces as IOException2.
	 */
	public static void deleteDirectory(String path) {
		if (path == null || StringUtil.trim(path).equals(StringUtil.EMPTY)) {
			throw new ArgumentNullException("path");
		}

		File file = new File(path);

		if (!file.exists()) {
			throw new UnsupportedPathException("Directory was not found");
		}

		if (!file.isDirectory()) {
			throw new IOException2("Target path is not directory");
		}

		if (!file.delete()) {
			throw new IOException2("Directory was not deleted");
		}
	}

	/**
	 * The recursive branch never throws for a missing path and reports no failed deletes; the
	 * other branch applies all of deleteDirectory's checks.
	 */
	public static void removeDirectory(String path, boolean recursive) {
		File file = new File(path);

		if (recursive) {
			deleteRecursive(file);
		} else {
			deleteDirectory(path);
		}
	}

	/**
	 * Children go before their directory because a directory must be empty to be removed. Symbolic
	 * links to directories are deleted as links and not followed. A null listFiles result counts
	 * as no children.
	 */
	static void deleteRecursive(File dir) {
		if (dir.isDirectory()) {
			File[] children = dir.listFiles();
			for (File child : children != null ? children : new File[0]) {
				if (child.isDirectory() && !Files.isSymbolicLink(child.toPath())) {
					deleteRecursive(child);
				} else {
					child.delete();
				}
			}
		}

		dir.delete();
	}

	public static boolean isDirectory2(String path) {
		if (path == null || path.length() == 0) {
			return false;
		}

		try {
			return new File(path).isDirectory();
		} catch (SecurityException ex) {
			return false;
		}
	}

	/**
	 * The absolute path of "." ends in a "." segment, and getParent strips only that segment, so
	 * the result is the working directory itself; for example /home/u gives /home/u/. and then
	 * /home/u.
	 */
	public static String getCurrentDirectoryParent() {
		File file = new File(".");
		return new File(file.getAbsolutePath()).getParent();
	}

	public static String[] listSubdirectories(String path) {
		return listSubdirectoriesMatching(path, "*");
	}

	/**
	 * File.list returns null when path is not a readable directory, and that case yields an empty
	 * array.
	 */
	public static String[] listSubdirectoriesMatching(String path, String pattern) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}

		File file = new File(path);
		PatternFilter filter = new PatternFilter(pattern, false);
		String[] names = new String[0];
		String[] children = file.list(filter);

		if (children != null) {
			names = new String[children.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = Path.combine(path, children[i]);
			}
		}

		return names;
	}

	/**
	 * Option 0 lists only the top level; any other value searches the whole tree.
	 */
	public static String[] listSubdirectoriesWithOption(String path, String pattern, int option) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}

		if (option == 0) {
			return listSubdirectoriesMatching(path, pattern);
		}

		Collection collection = new Vector();
		collectSubdirectories(path, pattern, collection);
		return (String[]) collection.toArray(new String[collection.size()]);
	}

	/**
	 * Adds this level's matches first, then descends into every subdirectory using the "*" mask
	 * rather than the pattern. This way, matches nested under non-matching directories are still
	 * found.
	 */
	static void collectSubdirectories(String path, String pattern, Collection<String> collection) {
		Collections.addAll(collection, listSubdirectoriesMatching(path, pattern));

		String[] subdirectories = listSubdirectories(path);

		for (String sub : subdirectories) {
			collectSubdirectories(sub, pattern, collection);
		}
	}

	public static String[] listFiles(String path) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}

		// PatternFilter special-cases "*.*" to match every name, including names without a dot.
		return listFilesMatching(path, "*.*");
	}

	public static String[] listFilesMatching(String path, String pattern) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}

		File file = new File(path);
		PatternFilter filter = new PatternFilter(pattern, true);
		String[] names = new String[0];
		String[] children = file.list(filter);

		if (children != null) {
			names = new String[children.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = Path.combine(path, children[i]);
			}
		}

		return names;
	}

	public static String[] listFilesWithOption(String path, String pattern, int option) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}

		if (option == 0) {
			return listFilesMatching(path, pattern);
		}

		Collection collection = new Vector();
		collectFiles(path, pattern, collection);
		return (String[]) collection.toArray(new String[collection.size()]);
	}

	static void collectFiles(String path, String pattern, Collection<String> collection) {
		String[] files = listFilesMatching(path, pattern);
		for (String file : files) {
			collection.add(file);
		}

		String[] subdirectories = listSubdirectories(path);
		for (String sub : subdirectories) {
			collectFiles(sub, pattern, collection);
		}
	}

	/**
	 * Returns bare names that are not combined with path, and passes on File.list's null when path
	 * is not a directory.
	 */
	public static String[] listEntryNames(String path) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}

		return new File(path).list();
	}

	/**
	 * Names come back bare here, and an entry is kept when it matches either as a file or as a
	 * directory.
	 */
	public static String[] listNamesForPattern(String path, String pattern) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}
		final PatternFilter files = new PatternFilter(pattern, true);
		final PatternFilter dirs = new PatternFilter(pattern, false);
		return new File(path).list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return files.accept(dir, name) || dirs.accept(dir, name);
			}
		});
	}

	/**
	 * Recognises only "/" and a three-character drive root ending in ":\"; for example "C:\" is a
	 * root, but "C:" is not.
	 */
	static boolean isRoot(String path) {
		if ("/".equals(path)) {
			return true;
		}

		if (path.length() == 3 && StringUtil.endsWith(path, ":\\")) {
			return true;
		}

		return false;
	}

	/**
	 * Returns null for a root. When Path.getDirectoryName gives null or empty, the working
	 * directory from getCurrentDirectoryParent is used instead.
	 */
	public static DirectoryInfo getParentDirectory(String path) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}

		if (isRoot(path)) {
			return null;
		}

		String parent = Path.getDirectoryName(path);

		if (parent == null || parent.length() == 0) {
			parent = getCurrentDirectoryParent();
		}

		return new DirectoryInfo(parent);
	}

	/**
	 * Checks run in order: null, blank, identical paths, destination exists, source missing. A
	 * single File.renameTo then moves a directory or a regular file, and a failed rename throws
	 * IOException2.
	 */
	public static void moveDirectory(String sourceDirName, String destDirName) {
		if (sourceDirName == null)
			throw new ArgumentNullException("sourceDirName");
		if (StringUtil.trim(sourceDirName).equals(StringUtil.EMPTY))
			throw new ArgumentException("sourceDirName is empty", "sourceDirName");

		if (destDirName == null)
			throw new ArgumentNullException("destDirName");
		if (StringUtil.trim(destDirName).equals(StringUtil.EMPTY))
			throw new ArgumentException("destDirName is empty", "destDirName");

		if (StringUtil.equalsOrdinal(sourceDirName, destDirName))
			throw new IOException2("Source and destination path must be different.");

		if (new File(destDirName).exists())
			throw new IOException2(StringUtil.concatAll(new String[] {destDirName, " already exists."}));

		if (!Directories.isDirectory2(sourceDirName) && !FileOperations.fileExists(sourceDirName))
			throw new UnsupportedPathException(StringUtil.concatAll(new String[] {sourceDirName, " does not exist"}));

		if (!new File(sourceDirName).renameTo(new File(destDirName)))
			throw new IOException2("File can't be moved");
	}

	/**
	 * Builds an anchored regex from a wildcard mask and accepts entries of one kind: files when
	 * filesOnly is true, directories otherwise.
	 */
	private static class PatternFilter implements FilenameFilter {
		private Pattern pattern;
		private boolean filesOnly;

		public PatternFilter(String filePattern, boolean filesOnly) {
			if ("*.*".equals(filePattern)) {
				this.pattern = Pattern.compile("^.*$");
			} else {
				// First, escape regex special characters; . becomes \\. as dot is special inside regex
				String escaped = filePattern.replaceAll("[\\\\^$|+()\\[\\]{}]", "\\\\$0").replace(".", "\\.");
				// Second, replace * with .* as asterisk character mean all
				// subsets of string

				// Third, replace ? with . as this character means any (exactly) 1
				// character inside regex
				String finalString = escaped.replace("*", ".*").replace("?", ".");

				// For example "*.txt" escapes to *\.txt, becomes .*\.txt and compiles to
				// ^.*\.txt$. That regex matches "A.TXT" but not "a.txt.bak".
				this.pattern = Pattern.compile("^" + finalString + "$", Pattern.CASE_INSENSITIVE);
			}

			this.filesOnly = filesOnly;
		}

		public boolean accept(File dir, String name) {

			String path = Path.combine(dir.getAbsolutePath(), name);

			File file = new File(path);

			if ((filesOnly && file.isFile()) || (!filesOnly && file.isDirectory())) {
				if(file.isFile() && !StringUtil.containsString(name, "."))
				{
					// A file name without a dot: drop a trailing extension part from the mask
					// so that the name can still match, and search with find()
					String regex = pattern.pattern();
					// For example the mask "a*.*" compiles to ^a.*\..*$, and the trailing \..*$
					// becomes .*$ so that "abc" matches. In the same way, "*." as ^.*\.$ becomes
					// ^.*$.
					if (regex.endsWith("\\..*$"))
						regex = StringUtil.replaceText(regex, "\\..*$", ".*$");
					if (regex.endsWith("\\.$"))
						regex = StringUtil.replaceText(regex, "\\.$", "$");
					return Pattern.compile(regex, pattern.flags()).matcher(name).find();
				}

				return pattern.matcher(file.getName()).find();
			}

			return false;
		}
	}
}
