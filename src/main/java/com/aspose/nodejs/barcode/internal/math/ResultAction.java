/*
 * Abstract completion callback that takes an AsyncHandle. beginInvoke wraps onComplete in a Task,
 * along with the callback and state, and starts it through Tasks.beginInvoke; endInvoke passes the
 * returned handle to Tasks.endInvoke.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class ResultAction extends AbstractType {
    public abstract void onComplete(AsyncHandle ar);

    public final AsyncHandle beginInvoke(final AsyncHandle ar, ResultAction callback, Object state) {
        return Tasks.beginInvoke(new Task(this, callback, state) {
            @Override
            public void invoke() {
                ResultAction.this.onComplete(ar);
            }
        });
    }

    public final void endInvoke(AsyncHandle state) {
        Tasks.endInvoke(this, state);
    }
}
