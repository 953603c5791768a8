/*
 * Runs a subclass's run method asynchronously through Tasks: schedule wraps it in a Task that
 * carries the result callback and state, starts the Task with Tasks.beginInvoke and returns its
 * handle, and execute gives that handle to Tasks.endInvoke to finish the call.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;

public abstract class BlockingAction extends AbstractType
{
	public abstract void run(Object state);
	
    /**
     * The first argument is what run receives; state goes to the Task along with the callback
     * instead.
     */
    public final AsyncHandle schedule(Object obj, ResultAction resultAction, Object state)
    {
        return Tasks.beginInvoke(new Task(this, resultAction, state)
        {
			@Override
			public void invoke() {
				BlockingAction.this.run(obj);
			}
        });
    }

    public final void execute(AsyncHandle handle)
    {
        Tasks.endInvoke(this, handle);
    }
}
