package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 * ThreadStart Class.
 * 
 */
public abstract class ThreadStart extends AbstractType {
	/**
	 * Initializes a new instance of the ThreadStart class.
	 */
	public ThreadStart() {
	}

	/**
	 * Invokes the delegate.
	 */
	public abstract void run();

	/**
	 * Begins the invoke.
	 * 
	 * @param callback
	 *            The callback parameter.
	 * @param state
	 *            The state parameter.
	 * @return The result of the operation.
	 */
	public final AsyncHandle beginRun(ResultAction callback, Object state) {
		// Runs run() through Tasks, with callback and state going to the Task with this delegate.
		// ManagedThread treats a delegate of this type as one that takes no start argument.
		return Tasks.begin(new Task(this, callback, state) {
			@Override
			public void execute() {
				ThreadStart.this.run();
			}
		});
	}

	/**
	 * Ends the invoke.
	 * 
	 * @param handle
	 *            The handle parameter.
	 */
	public final void endRun(AsyncHandle handle) {
		Tasks.end(this, handle);
	}
}
