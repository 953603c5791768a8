/*
 * Abstract Canvas subclass that carries a replaceable ElementList, starting empty; getState
 * returns the stored instance itself.
 */
package com.aspose.nodejs.barcode.internal.state;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;

public abstract class StateHolderBase extends Canvas {
    private ElementList state = new ElementList();

    public final ElementList getState() {
        return this.state;
    }

    public final void setState(ElementList value) {
        this.state = value;
    }
}
