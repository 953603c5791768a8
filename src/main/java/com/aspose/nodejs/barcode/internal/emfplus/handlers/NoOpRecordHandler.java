package com.aspose.nodejs.barcode.internal.emfplus.handlers;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * No-op handler for unknown or unsupported EMF+ record types
 */
public class NoOpRecordHandler implements RecordHandler {
  /**
   * Touches neither the recorder nor the metafile, so a skipped record leaves rendering state
   * unchanged.
   */
  @Override
  public void execute(final RecordBase record, final EmfRecorder recorder, final Metafile metafile) throws RenderException {
    // Do nothing
  }
}
