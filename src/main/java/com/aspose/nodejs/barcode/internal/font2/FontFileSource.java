/*
 * Represents a font held in one file on disk, identified only by its path: validity means a
 * non-null path whose file exists, data is opened from that path on each request, and equality and
 * hashing use the path alone, so two sources with the same path string are interchangeable as
 * keys.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileInfo;
import com.aspose.nodejs.barcode.internal.file.FileOperations;

public class FontFileSource extends FontSource {
    private final java.lang.String path;

    public final java.lang.String getPath() {
        return path;
    }

    public FontFileSource(java.lang.String path) {
        this.path = path;
    }

    @Override
    public ColorProfile getData() {
        return FileOperations.openReadWriteShared(getPath());
    }

    @Override
    public int getFaceCount() {
        // An invalid source reports 0 without touching the file system any further.
        if (!isValid())
            return 0;

        return (int) new FileInfo(getPath()).getLength();
    }

    @Override
    public boolean isValid() {
        if (getPath() == null)
            return false;
        return FileOperations.fileExists(getPath());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        FontFileSource that = (FontFileSource) obj;

        if (path != null ? !path.equals(that.path) : that.path != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
