package com.aspose.nodejs.barcode.internal.emfplus.handlers;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Interface for handling specific EMF+ record types
 */
public interface RecordHandler {
    /**
     * Executes the operation for this record type
     *
     * @param record    The record to process
     * @param recorder  The recorder
     * @param metafile  The metafile
     * @throws RenderException if the operation fails
     */
    void execute(RecordBase record, EmfRecorder recorder, Metafile metafile) throws RenderException;
}
