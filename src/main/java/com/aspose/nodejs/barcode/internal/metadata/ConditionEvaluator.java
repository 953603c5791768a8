/*
 * Runs the subclass's matches test asynchronously: scheduleEvaluation hands a Task to
 * Tasks.beginInvoke, and the task stores the boolean outcome through this evaluator's setResult.
 * evaluate takes the returned handle, completes it with Tasks.endInvoke, then reads getResult back
 * as a boolean.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class ConditionEvaluator extends AbstractType {
   public abstract boolean matches(TypeBase type, Object obj);

   public final AsyncHandle scheduleEvaluation(final TypeBase pType, final Object pObj, ResultAction aCallback, Object aState) {
       return Tasks.beginInvoke(new Task(this, aCallback, aState) {
			@Override
			public void invoke() {
				ConditionEvaluator.this.setResult(ConditionEvaluator.this.matches(pType, pObj));
			}
		});
   }

   /**
    * Pass the handle from scheduleEvaluation; getResult is read only after endInvoke returns.
    */
   public final boolean evaluate(AsyncHandle aResult) {
	   Tasks.endInvoke(this, aResult);
      return TypeUtil.castTo(getResult(), boolean.class);
   }
}
