/*
 * Base for strokers that do not connect edges. Each joinSegment call restarts the segment's
 * outline at the new edge's offset through advanceSegment, and no join geometry is emitted.
 */
package com.aspose.nodejs.barcode.internal.stroke2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.rendering.RenderPipeline;
import com.aspose.nodejs.barcode.internal.rendering.SegmentState;

public abstract class JoinedStroker extends StrokerBase {

    public JoinedStroker(RenderPipeline pipeline) {
        super(pipeline);
    }

    @Override
    protected void joinSegment(SegmentState segment, PointF direction, MarginRect point) {
        advanceSegment(segment, direction, point);
    }
}
