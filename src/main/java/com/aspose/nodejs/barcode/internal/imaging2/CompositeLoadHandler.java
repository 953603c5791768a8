/*
 * Forwards one load notification to each handler in the SyncItemList it is given, in that list's
 * iteration order.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

import java.util.Iterator;

class CompositeLoadHandler extends RasterImage.ImageLoadHandler {
    final SyncItemList<RasterImage.ImageLoadHandler> owner;

    CompositeLoadHandler(SyncItemList<RasterImage.ImageLoadHandler> owner) {
        super();
        this.owner = owner;
    }

    @Override

    public void onLoaded(long[] timestamp, ColorProfile streamContainer) {
        for (Iterator iterator = owner.items.iterator(); iterator.hasNext();) {
            RasterImage.ImageLoadHandler handler = (RasterImage.ImageLoadHandler) iterator.next();
            // All handlers get the same timestamp array, so a value one writes into it is seen by
            // later handlers and by the caller.
            handler.onLoaded(timestamp, streamContainer);
        }
    }
}
