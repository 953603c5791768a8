/*
 * Runs matches asynchronously: beginMatches queues a Task bound to this predicate whose run stores
 * the boolean with setResult, and endMatches waits through Tasks.endInvoke, then reads that value.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class MemberPredicate extends AbstractType
{
	public abstract boolean matches(MemberInfo value, Object prop);

    public final AsyncHandle beginMatches(final MemberInfo value, final Object prop, ResultAction callback, Object object)
   {
   		return Tasks.beginInvoke(new Task(this, callback, object)
		{
			@Override
			public void run()
			{
				MemberPredicate.this.setResult(MemberPredicate.this.matches(value, prop));
			}
		});
   }

    public final boolean endMatches(AsyncHandle result)
   {
		Tasks.endInvoke(this, result);
   		// The stored result is a boxed Boolean, so it is unboxed to the primitive before
   		// returning.
   		return (boolean)TypeUtil.unbox(getResult(), boolean.class);
   }

}
