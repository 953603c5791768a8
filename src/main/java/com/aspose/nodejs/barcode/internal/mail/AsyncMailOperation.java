/*
 * Lets a subclass's process work be started through Tasks.begin and finished later: beginProcess
 * wraps process in a Task and returns its handle, and awaitTask must be given that same handle to
 * pass to Tasks.end.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.background.CompletedEventArgs;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class AsyncMailOperation extends AbstractType {
    public abstract void process(Object userState, CompletedEventArgs completedHandlerArgs);

    /**
     * The arguments are captured as finals so the anonymous Task can read them whenever execute
     * runs.
     */
    public final AsyncHandle beginProcess(final Object userState, final CompletedEventArgs completedHandlerArgs, ResultAction callback, Object state) {
        return Tasks.begin(new Task(this, callback, state) {
            @Override
            public void execute() {
                process(userState, completedHandlerArgs);
            }
        });
    }

    public final void awaitTask(AsyncHandle ar) {
        Tasks.end(this, ar);
    }
}
