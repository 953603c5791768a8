/*
 * Wraps a FileStream in an OffsetStream and records how the file was obtained. createFile makes a
 * new read-write file that is marked explicit and, if requested, temporal; such a file is deleted
 * when the stream closes. openFile opens an existing file that is neither explicit nor temporal,
 * and it cannot be marked temporal later. The path is captured at construction, so afterClose can
 * delete the file and prepareDestination can refuse to save onto the same file.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class TempFileStream extends OffsetStream {
    private final boolean explicit;
    private final String filePath;
    /**
     * Can only change for explicit streams, through setTemporal, and is cleared once the file has
     * been deleted.
     */
    private boolean isTemporal;

    private TempFileStream(FileStream fs, boolean isExplicit, boolean asTemporal, boolean closeStream) {
        super(fs, closeStream);
        this.explicit = isExplicit;
        this.isTemporal = asTemporal;
        // Captured now, so the path is still known in afterClose and prepareDestination.
        this.filePath = fs.getPath();
    }

    /**
     * Each getter calls checkDisposed before returning its value.
     */
    public boolean getTemporal() {
        checkDisposed();
        return isTemporal;
    }

    /**
     * Throws IllegalStateException for streams from openFile, so an opened file can never be made
     * temporal and deleted on close.
     */
    public void setTemporal(boolean value) {
        checkDisposed();
        checkExplicit();
        isTemporal = value;
    }

    public boolean getExplicit() {
        checkDisposed();
        return explicit;
    }

    public String getFilePath() {
        checkDisposed();
        return filePath;
    }

    /**
     * A null argument gives null; otherwise it returns the wrapped base stream.
     */
    public static ColorProfile toStream(TempFileStream value) {
        ColorProfile result = null;
        if (value != null) {
            result = value.getBaseStream();
        }
        return result;
    }

    /**
     * Like toStream, but casts the base stream to FileStream.
     */
    public static FileStream toFileStream(TempFileStream value) {
        FileStream result = null;
        if (value != null) {
            result = (FileStream) value.getBaseStream();
        }
        return result;
    }


    /**
     * A null or empty name throws ArgumentNullException with parameter name "fileLocation". The
     * result is explicit, and it is temporal when asTemporal is true.
     */
    static TempFileStream createFile(String fileName, boolean asTemporal) {
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException("fileLocation");
        }
        return new TempFileStream(FileOperations.createReadWrite(fileName), true, asTemporal, true);
    }

    /**
     * Same name check as createFile. The result is neither explicit nor temporal, so closing it
     * never deletes the file.
     */
    static TempFileStream openFile(String fileName) {
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException("fileLocation");
        }
        return new TempFileStream(FileOperations.openFile(fileName, 0x3), false, false, true);
    }

    @Override
    protected void afterClose() {
        // The file is deleted only when the stream is both explicit and temporal, and this happens
        // before the base close work runs.
        if (explicit && isTemporal) {
            FileOperations.deleteFile(filePath);
            // ~ ensure exclusive deletion
            isTemporal = false;
        }
        super.afterClose();
    }

    @Override
    public void prepareDestination(ColorProfile stream) {
        FileStream fs = TypeUtil.safeCast(stream, FileStream.class);
        // Both paths are lowercased with invariant rules and compared ordinally. So "C:\Out.tmp"
        // and "c:\out.TMP" count as the same file, and saving into it throws ArgumentException.
        if (fs != null && StringUtil.equalsOrdinal(StringUtil.toLowerInvariant(fs.getPath()), StringUtil.toLowerInvariant(filePath))) {
            throw new ArgumentException("Saving to the same stream is not allowed.");
        }
        super.prepareDestination(stream);
    }

    private void checkExplicit() {
        if (!explicit) {
            throw new IllegalStateException(
                    "The stream was not created explicitly and cannot be marked as temporal or persistent.");
        }
    }
}
