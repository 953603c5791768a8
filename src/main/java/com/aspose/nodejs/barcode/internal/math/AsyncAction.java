package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.threading.Task;

/**
 * Base class for an action with no result that can run directly or through Tasks.
 */
public abstract class AsyncAction extends AbstractType {

	/** Runs the action. */
	public abstract void run();

	/**
	 * Begin asynchronous run - asynchronous analog of 'Run' method.
	 *
	 * @param callback Completion callback.
	 * @param state    State object passed to the task.
	 * @return Handle of the started operation.
	 */
	public final AsyncHandle runAsync(ResultAction callback, Object state) {
		return Tasks.start(new Task(this, callback, state) {
			@Override
			public void execute() {
				// Only run is called here. Nothing is stored, so await gives the caller nothing
				// back.
				AsyncAction.this.run();
			}
		});
	}

	/** End asynchronous run - asynchronous analog of 'Run' method. */
	public final void await(AsyncHandle handle) {
		// Returns nothing, because a completed action has no result to read.
		Tasks.await(this, handle);
	}
}
