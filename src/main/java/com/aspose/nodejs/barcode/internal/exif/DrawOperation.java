/*
 * Runs a subclass's draw through the task system: enqueueDraw captures its four arguments in a
 * Task whose invoke calls draw, starts it with Tasks.beginInvoke and returns the handle, and
 * submit passes that handle to Tasks.endInvoke.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class DrawOperation extends AbstractType
{
	public final AsyncHandle enqueueDraw(final int first, final int second, final int third,
	                                     final LongKey key,
	                                     ResultAction action, Object state)
	{
		// Wraps the draw call in a task and starts it
		Task task = new Task(this, action, state)
		{
			@Override
			public void invoke()
			{
				DrawOperation.this.draw(first, second, third, key);
			}
		};

		return Tasks.beginInvoke(task);
	}

	/**
	 * Pass the handle that enqueueDraw returned, since this operation is passed to endInvoke along
	 * with it.
	 */
	public final void submit(AsyncHandle handle)
	{
		Tasks.endInvoke(this, handle);
	}

	public abstract void draw(int first, int second, int third, LongKey key);
}
