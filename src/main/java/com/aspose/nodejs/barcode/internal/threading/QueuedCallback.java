package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 * QueuedCallback Class.
 * 
 */
public abstract class QueuedCallback extends AbstractType {
	/**
	 * Initializes a new instance of the QueuedCallback class.
	 */
	public QueuedCallback() {
	}

	/**
	 * Invokes the callback with the specified state.
	 * 
	 * @param state
	 *            The state parameter.
	 */
	public abstract void invoke(Object state);

	/**
	 * Begins the invoke.
	 * 
	 * @param state
	 *            The state parameter.
	 * @param callback
	 *            The callback parameter.
	 * @return The result of the operation.
	 */
	public final AsyncHandle beginInvoke(final Object state, ResultAction callback) {
		// The Task receives the callback and then the state, so the callback state also serves as
		// the Task's state object. invoke later receives that same state.
		return Tasks.begin(new Task(this, callback, state) {
			@Override
			public void execute() {
				QueuedCallback.this.invoke(state);
			}
		});
	}

	/**
	 * Ends the invoke.
	 * 
	 * @param handle
	 *            The handle parameter.
	 */
	public final void endInvoke(AsyncHandle handle) {
		Tasks.end(this, handle);
	}
}
