/*
 * Keeps the completion handlers of a BackgroundWorker; construction sets the worker's
 * completedHandler to a ResultMulticast over this list.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

class BackgroundWorkerResultList extends SyncItemList<ResultDispatcher> {
    final BackgroundWorker outer;

    BackgroundWorkerResultList(BackgroundWorker outer) {
        super();
        this.outer = outer;
        this.outer.completedHandler = new ResultMulticast(this);
    }
}
