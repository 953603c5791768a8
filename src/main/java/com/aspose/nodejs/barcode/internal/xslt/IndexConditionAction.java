/*
 * Boolean step that returns the context's evaluation of the index fixed at construction.
 */
package com.aspose.nodejs.barcode.internal.xslt;

public class IndexConditionAction extends BooleanAction {
    private int index;

    public IndexConditionAction(int index) {
        this.index = index;
    }

    @Override
public boolean evaluate(TransformContext context, ActionState state) {
        return context.evaluate(this.index);
    }
}
