package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Dimension;

/**
 * Информация о размерах объекта (размеры объекта)
 */
public final class SizeRecord extends DimensionBase {

    // <summary>
    // Constructs an object instance
    // </summary>

    public SizeRecord() {
    }

    // <summary>
    // Constructs an object instance
    // </summary>
    // <param name="width">Width</param>
    // <param name="height">Height</param>

    public SizeRecord(int width, int height) {
        // A new Dimension is built, so later changes by the caller cannot alter it; zero and
        // negative sizes are accepted.
        this.size = new Dimension(width, height);
    }

    @Override
    public int getType() {
        // Type code 11, outside the 19 to 24 range used by the other records in this package.
        return 11;
    }

    @Override
    protected void processRecord(EmfRecorder recorder, Metafile metafile, int pageIndex) throws RenderException {
        recorder.setViewportExtent(size);
    }
}
