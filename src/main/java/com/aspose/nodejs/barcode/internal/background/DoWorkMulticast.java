/*
 * Runs each DoWork handler of the owning list in order with one shared DoWorkArgs, so later
 * handlers see results set earlier.
 */
package com.aspose.nodejs.barcode.internal.background;

class DoWorkMulticast extends DoWorkDispatcher {
    final BackgroundWorkerDoWorkList outer;

    DoWorkMulticast(BackgroundWorkerDoWorkList outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void doWork(Object sender, DoWorkArgs e) {
        for (DoWorkDispatcher h : this.outer.items)
            h.doWork(sender, e);
    }
}
