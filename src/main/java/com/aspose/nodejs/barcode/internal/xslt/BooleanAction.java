/*
 * Base for steps that return a boolean; compile is an empty hook by default.
 */
package com.aspose.nodejs.barcode.internal.xslt;

public abstract class BooleanAction {
    public BooleanAction() {
    }

    public void compile(CompileContext compiler) {
    }

    public abstract boolean evaluate(TransformContext context, ActionState state);
}
