/*
 * Runs a subclass's execute as a task: schedule wraps execute(argument, async2) in a Task started
 * by Tasks.startTask and returns its handle, while start passes an existing handle to
 * Tasks.startWith. The cast of async2 to T is unchecked, so it is not checked when scheduling.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class AsyncAction2<T extends Sentinel2> extends AbstractType
{
	public abstract void execute(Object argument, T async2);

	public final AsyncHandle schedule(final Object argument, final Sentinel2 async2, ResultAction stateMachine,
			Object capturedProperties)
	{
		return Tasks.startTask(new Task(this, stateMachine, capturedProperties)
		{
			@Override
			public void run()
			{
				AsyncAction2.this.execute(argument, (T) async2);
			}
		});
	}

	public final void start(AsyncHandle state)
	{
		Tasks.startWith(this, state);
	}
}
