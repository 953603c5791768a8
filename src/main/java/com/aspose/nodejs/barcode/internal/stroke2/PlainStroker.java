/*
 * JoinedStroker whose closePath2 emits nothing and leaves pen and segment state unchanged.
 */
package com.aspose.nodejs.barcode.internal.stroke2;

import com.aspose.nodejs.barcode.internal.rendering.RenderPipeline;

public class PlainStroker extends JoinedStroker {

    public PlainStroker(RenderPipeline pipeline) {
        super(pipeline);
    }

    @Override
    public void closePath2() {
        // do nothing
    }
}
