/*
 * Layout whose drawing is recorded by a ShapeRecorder set up with the bounds, charset and WMF
 * height. build detaches the recorder, reorders it, and returns its WmfDocument.
 */
package com.aspose.nodejs.barcode.internal.layout4;

import com.aspose.nodejs.barcode.internal.awtconvert.AwtMapper;
import com.aspose.nodejs.barcode.internal.metafile2.WmfDocument;
import com.aspose.nodejs.barcode.internal.recording.ShapeRecorder;

import java.awt.Rectangle;
import java.nio.charset.Charset;

public final class CharsetLayout extends LayoutBase {
    public CharsetLayout(Rectangle bounds, short wmfHeight, Charset charset, AwtMapper mapper) {
        super(new ShapeRecorder(bounds, charset, wmfHeight), mapper);
    }

    public WmfDocument build() {
        ShapeRecorder recorder = (ShapeRecorder)this.target;
        // Clearing target first ends the layout's use of the recorder, so a second build call
        // finds null and fails.
        this.target = null;
        recorder.reorder();
        return recorder.toDocument();
    }
}
