/*
 * Record of type 22 holding a single int from IntBlock. Processing it passes that int, unchanged,
 * to the recorder's setTextAlign, so the stored value serves directly as the text alignment
 * argument.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.IntBlock;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

/**
 * Данные о шрифте (дополнительные данные)
 */
public final class FontIndexRecord extends IntBlock {

    public FontIndexRecord() {
    }

    // <summary>
    // Constructs an object instance
    // </summary>
    // <param name="value">Index</param>

    public FontIndexRecord(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 22;
    }

    @Override
    protected void processRecord(EmfRecorder recorder, Metafile metafile, int pageIndex) throws RenderException {
        recorder.setTextAlign(value);
    }
}
