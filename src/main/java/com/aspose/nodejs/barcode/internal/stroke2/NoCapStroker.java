/*
 * JoinedStroker variant that draws no connector at the start of an edge. Its closePath2 only
 * resets pen directions and segment offsets and emits nothing.
 */
package com.aspose.nodejs.barcode.internal.stroke2;

import com.aspose.nodejs.barcode.internal.rendering.RenderPipeline;
import com.aspose.nodejs.barcode.internal.rendering.SegmentState;

public class NoCapStroker extends JoinedStroker {

    public NoCapStroker(RenderPipeline pipeline) {
        super(pipeline);
    }

    @Override
    protected boolean hasStartCap() {
        return false;
    }

    @Override
    public void closePath2() {
        // reset point

        pen.firstDirection.setX(1.0f); pen.firstDirection.setY(0.0f);
        pen.lastDirection.setX(1.0f); pen.lastDirection.setY(0.0f);

        for (SegmentState segment: segments) {
            segment.startOffset.reset();
            segment.endOffset.reset();
        }
    }
}
