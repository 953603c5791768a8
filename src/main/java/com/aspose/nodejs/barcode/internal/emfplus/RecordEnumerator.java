package com.aspose.nodejs.barcode.internal.emfplus;

import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.util.Iterator;

/**
 * Enumerator over metafile records.
 */
public interface RecordEnumerator extends Iterator<EmfRecord> {
    /**
     * Handles an error raised while a record is played.
     *
     * @param ex  The exception during the playing.
     */
    void onError(Exception ex) throws RenderException;
}
