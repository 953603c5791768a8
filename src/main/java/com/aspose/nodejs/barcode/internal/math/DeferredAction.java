/*
 * Lets a subclass's execute(target, value) run as a task: createTask wraps that call in a Task
 * handed to Tasks.begin, and attachTask passes the returned AsyncHandle to Tasks.end.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class DeferredAction extends AbstractType {
   public abstract void execute(Object target, BoxedValue value);

   public final AsyncHandle createTask(Object target, BoxedValue value, ResultAction action, Object state) {
      return Tasks.begin(new Task(this, action, state) {
         @Override
         public void invoke() {
            // target and value are captured when createTask is called and used whenever the task's
            // invoke runs.
            DeferredAction.this.execute(target, value);
         }
      });
   }

   public final void attachTask(AsyncHandle asyncHandle) {
      Tasks.end(this, asyncHandle);
   }
}
