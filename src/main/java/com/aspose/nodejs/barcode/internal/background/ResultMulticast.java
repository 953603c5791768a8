/*
 * Passes one ResultArgs to each completion handler in list order; getResult throws on error or
 * cancellation, which stops later handlers if uncaught.
 */
package com.aspose.nodejs.barcode.internal.background;

class ResultMulticast extends ResultDispatcher {
    final BackgroundWorkerResultList outer;

    ResultMulticast(BackgroundWorkerResultList outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onCompleted(Object sender, ResultArgs e) {
        for (ResultDispatcher h : this.outer.items)
            h.onCompleted(sender, e);
    }
}
