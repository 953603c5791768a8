package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;

/**
 * Callback taking a context object and a flag. Begin and end calls are routed through
 * AsyncInvoker.
 */
public abstract class AsyncAction extends AbstractType {
    public abstract void invoke(Object possessionContext, boolean flag);

    /**
     * The call captures posession and flag and runs invoke with them. resultAction and posession
     * go to the Task.
     */
    public final AsyncHandle beginInvoke(Object posession, boolean flag, ResultAction resultAction) {
        return Tasks.beginInvoke(new Task(this, resultAction, posession) {
            @Override
            public void run() {
                AsyncAction.this.invoke(posession, flag);
            }
        });
    }

    public final void endInvoke(AsyncHandle asyncResult) {
        Tasks.endInvoke(this, asyncResult);
    }
}
