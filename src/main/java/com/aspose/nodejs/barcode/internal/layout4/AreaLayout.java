/*
 * Layout whose drawing is recorded by a CommandRecorder. build detaches the recorder, has it
 * reorder its contents, and returns the EMF metafile it builds.
 */
package com.aspose.nodejs.barcode.internal.layout4;

import com.aspose.nodejs.barcode.internal.awtconvert.AwtMapper;
import com.aspose.nodejs.barcode.internal.metafile2.EmfMetafile;
import com.aspose.nodejs.barcode.internal.recording.CommandRecorder;

import java.awt.Dimension;
import java.awt.Rectangle;

public final class AreaLayout extends LayoutBase {
    public AreaLayout(Rectangle bounds, Dimension estimatedSize, Dimension drawingSize, AwtMapper mapper) {
        super(new CommandRecorder(bounds, estimatedSize, drawingSize), mapper);
    }

    public EmfMetafile build() {
        CommandRecorder recorder = (CommandRecorder)this.target;
        // Clearing target first ends the layout's use of the recorder, so a second build call
        // finds null and fails with a NullPointerException.
        this.target = null;
        recorder.reorder();
        return recorder.build();
    }
}
