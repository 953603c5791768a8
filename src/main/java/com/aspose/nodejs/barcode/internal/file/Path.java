package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

import java.io.File;

/**
 * Operations on path strings, with this system's separator.
 */
public final class Path {
    public static final char DIRECTORY_SEPARATOR_CHAR = File.separatorChar;

    private Path() {
    }

    /**
     * Joins two paths; a rooted second path replaces the first.
     */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null)
            throw new ArgumentNullException(path1 == null ? "path1" : "path2");
        if (path2.length() == 0)
            return path1;
        if (path1.length() == 0 || new File(path2).isAbsolute() || path2.charAt(0) == '/' || path2.charAt(0) == DIRECTORY_SEPARATOR_CHAR)
            return path2;
        char last = path1.charAt(path1.length() - 1);
        if (last == DIRECTORY_SEPARATOR_CHAR || last == '/')
            return path1 + path2;
        return path1 + DIRECTORY_SEPARATOR_CHAR + path2;
    }

    public static String getFullPath(String path) {
        if (path == null)
            throw new ArgumentNullException("path");
        if (path.trim().length() == 0)
            throw new ArgumentException("The path is not of a legal form.");
        return new File(path).getAbsolutePath();
    }

    /**
     * The path with its separators made this system's, and a trailing separator removed (except
     * for a root).
     */
    public static String normalizePath(String path) {
        String normalized = path.replace('/', DIRECTORY_SEPARATOR_CHAR).replace('\\', DIRECTORY_SEPARATOR_CHAR);
        while (normalized.length() > 1 && normalized.charAt(normalized.length() - 1) == DIRECTORY_SEPARATOR_CHAR)
            normalized = normalized.substring(0, normalized.length() - 1);
        return normalized;
    }

    /**
     * The directory part of the path, without the trailing separator; null for a root or for null.
     */
    public static String getDirectoryName(String path) {
        if (path == null)
            return null;
        int end = lastSeparator(path);
        if (end < 0)
            return "";
        if (end == 0 || path.length() == 1)
            return path.length() == 1 ? null : path.substring(0, 1);
        return path.substring(0, end);
    }

    public static String getParentPath(String path) {
        return getDirectoryName(path);
    }

    /**
     * The part after the last separator.
     */
    public static String getFileName(String path) {
        if (path == null)
            return null;
        return path.substring(lastSeparator(path) + 1);
    }

    /**
     * The extension with its dot, or "" when the file name has none.
     */
    public static String getExtension(String path) {
        if (path == null)
            return null;
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }

    /**
     * The temporary folder, ending with a separator.
     */
    public static String getTempPath() {
        String temp = System.getProperty("java.io.tmpdir");
        char last = temp.charAt(temp.length() - 1);
        return last == DIRECTORY_SEPARATOR_CHAR || last == '/' ? temp : temp + DIRECTORY_SEPARATOR_CHAR;
    }

    public static String getDefaultDirectory() {
        return getTempPath();
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf(DIRECTORY_SEPARATOR_CHAR));
    }
}
