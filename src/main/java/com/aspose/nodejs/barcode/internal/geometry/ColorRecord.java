/*
 * Record of type 24 holding a Color in the field inherited from ColorBase. Processing it sets the
 * recorder's foreground color to that value. The no-argument constructor leaves the field as
 * ColorBase initializes it.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Color;

/**
 * Информация о цвете
 */
public final class ColorRecord extends ColorBase {

    public ColorRecord() {
    }

    // <summary>
    // Constructs an instance
    // </summary>
    // <param name="color">The color</param>

    public ColorRecord(Color color) {
        this.color = color;
    }

    @Override
    public int getType() {
        return 24;
    }

    @Override
    protected void processRecord(EmfRecorder recorder, Metafile metafile, int pageIndex) throws RenderException {
        recorder.setForegroundColor(color);
    }
}
