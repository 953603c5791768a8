package com.aspose.nodejs.barcode.internal.bitmap2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.math.Disposable;

/**
 * Base for fills that set the paint on a render context's graphics.
 */
public abstract class Pen implements Disposable {
    public Pen() {
    }

    /**
     * Sets this pen's paint on the context's graphics.
     */
    public abstract void apply(RenderContext2 context);

    /**
     * An independent copy of this pen, as a saved render state keeps it.
     */
    public abstract Object deepClone();
}
