package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.threading.ExecutionContext2;

/**
 * Provides a helper class.
 */
public class TaskTokens {
    /**
     * Gets the current context.
     *
     * @return Returns the current context.
     */
    public static ExecutionContext2 current() {
        // Installs a new context when none is set, then returns whatever is current.
        if (ExecutionContext2.current() == null) {
            ExecutionContext2.setCurrent(new ExecutionContext2());
        }
        return ExecutionContext2.current();
    }

    /**
     * Sets the current context.
     *
     * @param context Execution context.
     */
    public static void setCurrent(ExecutionContext2 context) {
        ExecutionContext2.setCurrent(context);
    }

    /**
     * Creates a new task.
     *
     * @param state A user state.
     * @return Returns a new instance of the WorkToken class.
     */
    public static WorkToken create(Object state) {
        // The token registers a start on the current context as soon as it is built.
        return new WorkToken(current(), state);
    }
}
