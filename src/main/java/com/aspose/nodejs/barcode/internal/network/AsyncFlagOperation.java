/*
 * Runs the abstract execute step on a Task through a begin/end pair. beginExecute captures the
 * state and the BooleanFlag in the Task's run and returns the AsyncHandle from Tasks.start.
 * endExecute passes that handle to Tasks.wait together with this operation. Nothing is returned,
 * since execute is void.
 */
package com.aspose.nodejs.barcode.internal.network;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class AsyncFlagOperation extends AbstractType {

    public abstract void execute(Object state, BooleanFlag cancellationFlag);

    public final AsyncHandle beginExecute(final Object state, final BooleanFlag cancellationFlag, ResultAction callback, Object asyncState) {
        return Tasks.start(new Task(this, callback, asyncState) {
            @Override
            public void run() {
                AsyncFlagOperation.this.execute(state, cancellationFlag);
            }
        });
    }

    public final void endExecute(AsyncHandle handle) {
        Tasks.wait(this, handle);
    }

}
