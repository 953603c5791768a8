/*
 * Base for runnable steps: subclasses must implement execute, while prepare is an empty
 * compile-time hook they may override.
 */
package com.aspose.nodejs.barcode.internal.xslt;

public abstract class Action {
    public static final int NONE = 0;
    public static final int ANY = -1;

    public Action() {
    }

    public abstract void execute(TransformContext context, ActionState state);

    public void prepare(CompileContext compiler) {
    }
}
