/*
 * Runs the abstract verify step on a Task through a begin/end pair. The Task's run boxes verify's
 * boolean into the result stored on this operation. endVerify waits on the handle before reading
 * that result and unboxing it.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.auth.ContextHandle;
import com.aspose.nodejs.barcode.internal.auth.ContextRequest;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class VerifyOperation extends AbstractType {

    public abstract boolean verify(Object state, ContextHandle signature, ContextRequest requirements, int qop);

    public final AsyncHandle beginVerify(final Object state, final ContextHandle signature, final ContextRequest requirements, final int qop, ResultAction callback, Object asyncState) {
        return Tasks.start(new Task(this, callback, asyncState) {
            @Override
            public void run() {
                VerifyOperation.this.setResult(VerifyOperation.this.verify(state, signature, requirements, qop));
            }
        });
    }

    public final boolean endVerify(AsyncHandle message) {
        Tasks.wait(this, message);
        // The stored Object is cast back to Boolean through TypeUtil and then unboxed with
        // booleanValue to give the primitive result.
        return TypeUtil.<Boolean>cast(this.getResult(), boolean.class).booleanValue();
    }
}
