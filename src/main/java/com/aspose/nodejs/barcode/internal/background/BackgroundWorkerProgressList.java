/*
 * Keeps the progress handlers of a BackgroundWorker; construction sets the worker's
 * progressHandler to a ProgressMulticast that reads this list's items.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

class BackgroundWorkerProgressList extends SyncItemList<ProgressDispatcher> {
    final BackgroundWorker outer;

    BackgroundWorkerProgressList(BackgroundWorker outer) {
        super();
        this.outer = outer;
        this.outer.progressHandler = new ProgressMulticast(this);
    }
}
