package com.aspose.nodejs.barcode.internal.layout4;

import com.aspose.nodejs.barcode.internal.awtconvert.AwtMapper;
import com.aspose.nodejs.barcode.internal.recording.DrawingRecorder;

/**
 * Base of the metafile layouts: holds the recorder that the drawing goes to until the layout is
 * built, and the mapper that turns AWT composites, strokes and paints into record styles.
 */
public abstract class LayoutBase {
    protected DrawingRecorder target;
    protected final AwtMapper mapper;

    protected LayoutBase(DrawingRecorder target, AwtMapper mapper) {
        this.target = target;
        this.mapper = mapper;
    }
}
