/*
 * Runs apply on a Task: toTask wraps apply(value, state) in a Task built with the callback cb and
 * obj and passes it to Tasks.begin, and execute passes the returned handle to Tasks.end. Unlike
 * ComparerBase, run stores no result.
 */
package com.aspose.nodejs.barcode.internal.math;

public abstract class ObjectTaskAction extends com.aspose.nodejs.barcode.internal.math.AbstractType {

    public abstract void apply(final Object value, final ExecutionState state);

    public final com.aspose.nodejs.barcode.internal.math.AsyncHandle toTask(final Object value, final ExecutionState state, com.aspose.nodejs.barcode.internal.math.ResultAction cb, Object obj) {
        return com.aspose.nodejs.barcode.internal.threading.Tasks.begin(new com.aspose.nodejs.barcode.internal.threading.Task(this, cb, obj) {
            @Override
            public void run() {
                ObjectTaskAction.this.apply(value, state);
            }
        });
    }

    public final void execute(com.aspose.nodejs.barcode.internal.math.AsyncHandle handle) { com.aspose.nodejs.barcode.internal.threading.Tasks.end(this, handle); }
}
