/*
 * Abstract operation on an element and an ElementHolder. beginExecute wraps execute in a Task,
 * passing the callback and state, and starts it through Tasks.beginInvoke, returning an
 * AsyncHandle; endExecute passes that handle back to Tasks.endInvoke.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class ElementAction extends AbstractType {
    public abstract void execute(Object element, ElementHolder holder);

    public final AsyncHandle beginExecute(final Object element, final ElementHolder holder, ResultAction callback, Object state) {
        return Tasks.beginInvoke(new Task(this, callback, state) {
            @Override
            public void invoke() {
                ElementAction.this.execute(element, holder);
            }
        });
    }

    public final void endExecute(AsyncHandle state) {
        Tasks.endInvoke(this, state);
    }
}
