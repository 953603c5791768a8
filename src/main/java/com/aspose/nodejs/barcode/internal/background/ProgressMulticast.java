/*
 * Delivers one ProgressArgs to every progress handler in the owning list, in order; a throwing
 * handler prevents later ones from running.
 */
package com.aspose.nodejs.barcode.internal.background;

class ProgressMulticast extends ProgressDispatcher {
    final BackgroundWorkerProgressList outer;

    ProgressMulticast(BackgroundWorkerProgressList outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onProgress(Object sender, ProgressArgs e) {
        for (ProgressDispatcher h : this.outer.items)
            h.onProgress(sender, e);
    }
}
