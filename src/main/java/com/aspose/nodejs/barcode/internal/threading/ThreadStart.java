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
	 * @param p1
	 *            The p1 parameter.
	 * @param p2
	 *            The p2 parameter.
	 * @return The result of the operation.
	 */
	public final AsyncHandle beginRun(ResultAction p1, Object p2) {
		// Runs run() through Tasks, with p1 and p2 going to the Task alongside this delegate.
		// ManagedThread treats a delegate of this type as one that takes no start argument.
		return Tasks.begin(new Task(this, p1, p2) {
			@Override
			public void execute() {
				ThreadStart.this.run();
			}
		});
	}

	/**
	 * Ends the invoke.
	 * 
	 * @param p1
	 *            The p1 parameter.
	 */
	public final void endRun(AsyncHandle p1) {
		Tasks.end(this, p1);
	}
}
