/*
 * Has the same begin/end shape as the flag-based operation, but execute receives a Sentinel2
 * instead of a BooleanFlag. beginExecute captures the state and the sentinel in the Task's run and
 * returns the handle from Tasks.start. endExecute passes that handle and this operation to
 * Tasks.wait and returns nothing. The sentinel is handed over as given and this class never reads
 * it.
 */
package com.aspose.nodejs.barcode.internal.network;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.Sentinel2;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class AsyncSentinelOperation extends AbstractType {

    public abstract void execute(Object state, Sentinel2 cancellationSentinel);

    public final AsyncHandle beginExecute(final Object state, final Sentinel2 cancellationSentinel, ResultAction callback, Object asyncState) {
        return Tasks.start(new Task(this, callback, asyncState) {
            @Override
            public void run() {
                AsyncSentinelOperation.this.execute(state, cancellationSentinel);
            }
        });
    }

    public final void endExecute(AsyncHandle handle) {
        Tasks.wait(this, handle);
    }
}
