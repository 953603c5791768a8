/*
 * Record of type 20 holding a single int from IntBlock. Processing it passes that int, unchanged,
 * to the recorder's setRop2, so the stored value becomes the recorder's ROP2 setting.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.IntBlock;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

/**
 * Информация о карандаше
 */
public final class PenIndexRecord extends IntBlock {
    // <summary>
    // Constructs an instance
    // </summary>

    public PenIndexRecord() {
    }

    // <summary>
    // Constructs an instance
    // </summary>
    // <param name="value">Index</param>

    public PenIndexRecord(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    protected void processRecord(EmfRecorder recorder, Metafile metafile, int pageIndex) throws RenderException {
        recorder.setRop2(value);
    }
}
