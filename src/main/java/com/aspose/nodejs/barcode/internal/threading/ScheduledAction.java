/*
 * Runs a subclass's run method asynchronously through Tasks: schedule wraps it in a Task that
 * carries the callback and obj, starts the Task with Tasks.beginInvoke, and execute finishes it
 * through Tasks.endInvoke with the returned handle.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;

public abstract class ScheduledAction extends AbstractType
{
	public abstract void run(Object state);

    /**
     * Here the first argument reaches run and the third goes to the Task.
     */
    public final AsyncHandle schedule(Object state, ResultAction resultAction, Object obj)
    {
        return Tasks.beginInvoke(new Task(this, resultAction, obj) {
			
			@Override
			public void invoke() {
				ScheduledAction.this.run(state);
			}
		});
    }

    public final void execute(AsyncHandle handle)
    {
        Tasks.endInvoke(this, handle);
    }
}
