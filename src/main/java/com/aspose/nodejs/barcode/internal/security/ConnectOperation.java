/*
 * Runs the abstract connect step on a Task and hands its ContextHandle back through a begin/end
 * pair. beginConnect captures every argument in the Task's run, which stores connect's return
 * value on this operation with setResult. endConnect waits on the handle and then reads that
 * stored value.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.auth.ContextHandle;
import com.aspose.nodejs.barcode.internal.auth.TargetSpec;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class ConnectOperation extends AbstractType {

    public abstract ContextHandle connect(Object state, String serverName, TargetSpec targetSpec, ContextHandle credentials, String[] options);

    public final AsyncHandle beginConnect(final Object state, final String serverName, final TargetSpec targetSpec, final ContextHandle credentials, final String[] options, ResultAction callback, Object asyncState) {
        return Tasks.start(new Task(this, callback, asyncState) {
            @Override
            public void run() {
                ConnectOperation.this.setResult(ConnectOperation.this.connect(state, serverName, targetSpec, credentials, options));
            }
        });
    }

    public final ContextHandle endConnect(AsyncHandle message) {
        Tasks.wait(this, message);
        // getResult takes no handle, so the value is whatever this instance stored last, not one
        // tied to the given handle.
        return (ContextHandle) this.getResult();
    }
}
