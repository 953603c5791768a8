/*
 * Holds assert and deny flags, a LongKey and a lazily captured call stack. The static methods act
 * on the per-thread instance reached through ManagedThread.current().getLocalStore().getContext():
 * assertAll sets both flags, denyAll sets only deny, revertAll clears them, and tryCreate refuses
 * to make a new context while the thread's assert flag is on. Only instances from tryCreate or the
 * copy constructor are marked created, and copy requires that mark.
 */
package com.aspose.nodejs.barcode.internal.security4;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.threading.CompressedStack;
import com.aspose.nodejs.barcode.internal.threading.ContextCallback;
import com.aspose.nodejs.barcode.internal.threading.ContextScope;
import com.aspose.nodejs.barcode.internal.threading.ManagedThread;

public final class SecurityContext implements Disposable2 {
    private boolean created;
    private LongKey key;
    private CompressedStack frame;
    private boolean denyFlag;
    private boolean assertFlag;

    public SecurityContext() {
        super();
    }

    public SecurityContext(SecurityContext securityContext) {
        super();
        // Only the key and frame are taken over; the assert and deny flags of the new context
        // start false.
        this.created = true;
        this.key = securityContext.key;
        if (securityContext.frame != null) {
            // The frame goes through CompressedStack.copy() rather than sharing the reference; a
            // null frame stays null and is captured later by getFrame.
            this.frame = securityContext.frame.copy();
        }
    }

    public SecurityContext copy() {
        if (!this.created) {
            // A context from the public no-arg constructor is never marked created, so copying it
            // throws.
            throw new InvalidOperationException();
        }
        return new SecurityContext(this);
    }

    public static SecurityContext tryCreate() {
        if (ManagedThread.current().getLocalStore().getContext().getAssertFlag()) {
            return null;
        }
        SecurityContext securityContext = new SecurityContext();
        securityContext.created = true;
        return securityContext;
    }

    public void dispose() {
    }

    public boolean getAssertFlag() {
        return this.assertFlag;
    }

    public void setAssertFlag(boolean value) {
        this.assertFlag = value;
    }

    public boolean getDenyFlag() {
        return this.denyFlag;
    }

    public void setDenyFlag(boolean value) {
        this.denyFlag = value;
    }

    // The frame is captured lazily from the current thread's stack.
    public CompressedStack getFrame() {
        if (this.frame == null) {
            // The stack is taken on the first call, so it reflects the thread and call depth of
            // that call, not of construction.
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            this.frame = new CompressedStack(trace);
        }
        return this.frame;
    }

    public void setFrame(CompressedStack value) {
        this.frame = value;
    }

    LongKey getKey() {
        return this.key;
    }

    void setKey(LongKey value) {
        this.key = value;
    }

    public static boolean isAssertAllowed() {
        return ManagedThread.current().getLocalStore().getContext().getAssertFlag();
    }

    public static boolean isDenyAllowed() {
        return ManagedThread.current().getLocalStore().getContext().getDenyFlag();
    }

    public static void revertAll() {
        SecurityContext context = ManagedThread.current().getLocalStore().getContext();
        // Throws when neither flag is set, so a second revertAll in a row fails.
        if (!context.getAssertFlag() && !context.getDenyFlag()) {
            throw new InvalidOperationException();
        }
        context.setAssertFlag(false);
        context.setDenyFlag(false);
    }

    public static void invokeChecked(SecurityContext securityContext, ContextCallback cb, Object state) {
        if (securityContext == null) {
            // The context must be non-null but is otherwise unused; the callback runs on the
            // calling thread with the given state.
            throw new InvalidOperationException("Null SecurityContext");
        }
        cb.invoke(state);
    }

    public static ContextScope assertAll() {
        ManagedThread thread = ManagedThread.current();
        thread.getLocalStore().getContext().setAssertFlag(true);
        thread.getLocalStore().getContext().setDenyFlag(true);
        return new ContextScope(thread, 2);
    }

    public static ContextScope denyAll() {
        ManagedThread thread = ManagedThread.current();
        thread.getLocalStore().getContext().setDenyFlag(true);
        return new ContextScope(thread, 2);
    }

}
