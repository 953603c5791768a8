/*
 * Record of type 19 holding a single int from IntBlock. Processing it hands that int, unchanged,
 * to the recorder's setPolyFillMode, so whatever value the constructor stored becomes the argument
 * of that call.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.IntBlock;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

/**
 * Информация об кисти (дополнительная информация)
 */
public final class BrushIndexRecord extends IntBlock {
    // <summary>
    // Constructs an instance
    // </summary>

    public BrushIndexRecord() {
    }

    // <summary>
    // Constructs an instance
    // </summary>
    // <param name="value">Index</param>

    public BrushIndexRecord(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 19;
    }

    @Override
    protected void processRecord(EmfRecorder recorder, Metafile metafile, int pageIndex) throws RenderException {
        recorder.setPolyFillMode(value);
    }
}
