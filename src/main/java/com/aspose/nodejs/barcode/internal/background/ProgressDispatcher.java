/*
 * Abstract progress handler whose onProgress can be called directly or scheduled by start, which
 * wraps it in a Task for Tasks.beginInvoke.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;

public abstract class ProgressDispatcher extends AbstractType {
    public abstract void onProgress(Object sender, ProgressArgs e);

    /**
     * Returns the AsyncHandle from beginInvoke; callback and forwardData pass straight to the
     * Task, and sender and args are captured for the run.
     */
    public final AsyncHandle start(final Object sender, final ProgressArgs args, ResultAction callback, final Object forwardData) {
        return Tasks.beginInvoke(new Task(this, callback, forwardData) {
            @Override
            public void run() {
                onProgress(sender, args);
            }
        });
    }

    public final void execute(AsyncHandle asynchandle) {
        Tasks.endInvoke(this, asynchandle);
    }
}
