package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.io.File;
import java.util.Date;

/**
 * Base class for file system entries.
 */
@ApiAnnotation
public abstract class FileSystemInfo {

    /**
     * 1 January 1601 is the Windows file-time epoch. It is returned when no modification time is
     * available.
     */
    private static final DateTime FILE_TIME_EPOCH = new DateTime(1601, 1, 1);

    /**
     * Gets the full path of the directory or file.
     *
     * @return The full path.
     */
    public String getFullName() {
        return fullPath;
    }

    public String getPath(){
        return originalName;
    }

    /**
     * Gets the name of the file.
     *
     * @return The name of the file.
     */
    public String getName() {
        return Path.getFileName(getFullName());
    }

    /**
     * Refreshes the state of the object.
     */
    public void refreshState() {
        refresh();
    }

    /**
     * Gets a value indicating whether the file or directory exists.
     *
     * @return true if the file exists; otherwise, false.
     */
    public abstract boolean exists();

    /**
     * Deletes the file or directory.
     */
    public abstract void delete();

    /**
     * Refreshes the state of the object.
     */
    public void refresh() {
        // Always leaves refreshed true.
        markRefreshed(true);
    }

    protected String originalName;
    protected String fullPath;


    /**
     * originalName stays null until a subclass sets it. getLastWriteTime then returns the epoch.
     */
    protected FileSystemInfo() {
        this.originalName = null;
    }

    boolean refreshed = false;

    void markRefreshed(boolean check) {
        // Both branches leave refreshed true. check only decides whether an already refreshed
        // entry returns early.
        if (refreshed && !check) {
            return;
        }

        refreshed = true;
    }

    /**
     * Validates path for null and an empty string.
     * The path is trimmed for the emptiness check.
     */
    protected void validatePath(String path) {
        if (path == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("path");
        }

        if (StringUtil.trim(path).length() == 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
                    "An empty file name is not valid.");
        }
    }


    /**
     * @return the last modification time, or a copy of FILE_TIME_EPOCH if the path is not set or is not a file
     */
    public DateTime getLastWriteTime(){
        // Directories, missing files and an unset path all yield the epoch. Only originalName is
        // consulted, never fullPath.
        DateTime jCal = FILE_TIME_EPOCH.copy();
        if (originalName != null) {
            File fj = new File(originalName);
            if(fj.isFile()) {
                long fileAge = fj.lastModified();
                jCal = DateTime.fromDate(new Date(fileAge));
            }
        }
        return jCal;

    }
}
