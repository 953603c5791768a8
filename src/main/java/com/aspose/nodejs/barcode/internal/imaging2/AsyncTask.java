/*
 * Runs process on a background task and lets the caller collect the value later. beginProcess
 * passes a Task to Tasks.start; the Task's execute calls process(input) and stores the value with
 * setResult on this same instance.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

abstract class AsyncTask<TResult, T> extends AbstractType {
  public abstract TResult process(T input);

  public final AsyncHandle beginProcess(T input, ResultAction resultAction, Object state) {
    return Tasks.start(new Task(this, resultAction, state) {
      @Override
      public void execute() {
        AsyncTask.this.setResult(AsyncTask.this.process(input));
      }
    });
  }

  public final TResult endProcess(AsyncHandle asyncHandle) {
    // Waits on the handle before reading, so getResult returns what execute stored rather than a
    // value not yet set.
    Tasks.await(this, asyncHandle);
    return (TResult) getResult();
  }
}
