/*
 * Single-value counterpart of ObjectTaskAction: toTask wraps invoke(value) in a Task carrying cb
 * and obj for Tasks.begin, and execute hands the returned handle to Tasks.end.
 */
package com.aspose.nodejs.barcode.internal.math;

public abstract class TaskAction<T> extends com.aspose.nodejs.barcode.internal.math.AbstractType
{
	public abstract void invoke(final T value);
	
	public final com.aspose.nodejs.barcode.internal.math.AsyncHandle toTask(final T value, com.aspose.nodejs.barcode.internal.math.ResultAction cb, Object obj)
	{
		return com.aspose.nodejs.barcode.internal.threading.Tasks.begin(new com.aspose.nodejs.barcode.internal.threading.Task(this, cb, obj)
		{
			@Override
			public void run()
			{
				TaskAction.this.invoke(value);
			}
		});
	}
	
	public final void execute(com.aspose.nodejs.barcode.internal.math.AsyncHandle handle)
	{
		com.aspose.nodejs.barcode.internal.threading.Tasks.end(this, handle);
	}
}
