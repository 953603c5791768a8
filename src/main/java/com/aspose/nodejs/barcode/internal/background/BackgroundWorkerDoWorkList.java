/*
 * Keeps the DoWork handlers of a BackgroundWorker; construction points the worker's doWorkHandler
 * at a DoWorkMulticast over this list.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

class BackgroundWorkerDoWorkList extends SyncItemList<DoWorkDispatcher> {
    final BackgroundWorker outer;

    BackgroundWorkerDoWorkList(BackgroundWorker outer) {
        super();
        this.outer = outer;
        this.outer.doWorkHandler = new DoWorkMulticast(this);
    }
}
