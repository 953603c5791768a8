/*
 * Wraps a one-argument callback so it can be called directly through invoke or handed to Tasks;
 * beginInvoke and endInvoke only delegate, and Tasks owns how the call is run and completed.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;

public abstract class ContextCallback extends AbstractType {
    public abstract void invoke(Object state);

    public final AsyncHandle beginInvoke(Object state, ResultAction callback, Object asyncState) {
        // The anonymous Task keeps this callback, the result action and asyncState, and its run
        // method calls invoke with the captured state.
        return com.aspose.nodejs.barcode.internal.threading.Tasks.beginInvoke(new com.aspose.nodejs.barcode.internal.threading.Task(this, callback, asyncState) {
            @Override
            public void run() {
                ContextCallback.this.invoke(state);
            }
        });
    }

    public final void endInvoke(AsyncHandle asyncResult) {
        com.aspose.nodejs.barcode.internal.threading.Tasks.endInvoke(this, asyncResult);
    }
}
