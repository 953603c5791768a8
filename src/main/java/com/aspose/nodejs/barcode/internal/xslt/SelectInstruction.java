/*
 * Instruction that evaluates a compiled select expression and runs its body once per selected
 * node, driven as a resumable state machine. Compilation reads the required select attribute,
 * disables text, and gathers matching leading child elements into a nested instruction before
 * compiling the rest of the body. When that nested instruction exists, execution first pushes a
 * scope and starts it, then selects; otherwise it selects immediately. Each later call either runs
 * the body for the next node or completes.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.xml.NamespaceUtil;

public class SelectInstruction extends Instruction {
    private static final int STATE_2 = 2;
    private static final int STATE_3 = 3;
    private static final int STATE_4 = 4;
    private static final int STATE_5 = 5;
    /**
     * Holds -1 until the select attribute is parsed; compile reports the attribute as required
     * while it is still -1.
     */
    private int selectIndex = -1;
    /**
     * Created only when parseWhenOtherwise meets a matching element; while it is null, state 0
     * selects immediately.
     */
    private Instruction otherwise;

    public SelectInstruction() {
    }

    @Override
public void compile(CompileContext context) {
        parseCommonAttributes(context);
        requireAttribute(context, this.selectIndex != -1, "select");
        context.setAllowText(false);
        if (context.hasChildren()) {
            // The child scan must run before compileBody so that matching elements go to the
            // nested instruction and not into the body.
            parseWhenOtherwise(context);
            compileBody(context);
            context.finish();
        }
    }

    @Override
public boolean parseAttribute(CompileContext context) {
        String name = context.getCursor().getLocalName();
        String value = context.getCursor().getValue();
        if (NamespaceUtil.matches(name, context.getNames().selectAttr)) {
            this.selectIndex = context.compileExpression(value);
            return true;
        } else {
            return false;
        }
    }

    // States: 2 nested instruction started, 3 move to the next node, 4 run the body, 5 body finished
    @Override
public void execute(TransformContext context, ActionState state) {
        switch (state.getState()) {
            case Action.NONE:
                if (this.otherwise != null) {
                    context.pushScope();
                    // The nested instruction starts on the current node before selection, and the
                    // next call resumes in state 2 to evaluate select.
                    context.startInstruction(this.otherwise, state.getNode());
                    state.setState(SelectInstruction.STATE_2);
                    return;
                } else {
                    state.setResult(context.select(state.getNode(), this.selectIndex));
                    if (this.otherwise != null) {
                        state.beginScope(context, context.currentScope());
                    }

                    state.setState(SelectInstruction.STATE_3);
                    if (state.hasMore(context)) {
                        state.setState(SelectInstruction.STATE_4);
                        context.run(state, state.getBody());
                        state.setState(SelectInstruction.STATE_5);
                        return;
                    }

                    state.complete();
                    return;
                }
            case SelectInstruction.STATE_2:
                // Selection happens after the nested instruction has started, and beginScope
                // records the scope pushed in state 0 on the state.
                state.setResult(context.select(state.getNode(), this.selectIndex));
                if (this.otherwise != null) {
                    state.beginScope(context, context.currentScope());
                }

                state.setState(SelectInstruction.STATE_3);
                if (state.hasMore(context)) {
                    state.setState(SelectInstruction.STATE_4);
                    context.run(state, state.getBody());
                    state.setState(SelectInstruction.STATE_5);
                    return;
                }

                state.complete();
                return;
            case SelectInstruction.STATE_3:
                // Each call makes at most one hasMore check and one body run; the state becomes 5
                // once run returns, so the next call resumes in state 5.
                if (state.hasMore(context)) {
                    state.setState(SelectInstruction.STATE_4);
                    context.run(state, state.getBody());
                    state.setState(SelectInstruction.STATE_5);
                    return;
                }

                state.complete();
                return;
            case SelectInstruction.STATE_4:
                // Resuming in state 4 runs the body again for the current node without calling
                // hasMore.
                context.run(state, state.getBody());
                state.setState(SelectInstruction.STATE_5);
                return;
            case SelectInstruction.STATE_5:
                state.setState(SelectInstruction.STATE_3);
                // Trace for two selected nodes: state 3 runs the body for the first node and moves
                // to 5; this case goes back to 3 and runs the body for the second node; the next
                // call finds no more nodes and completes.
                if (state.hasMore(context)) {
                    state.setState(SelectInstruction.STATE_4);
                    context.run(state, state.getBody());
                    state.setState(SelectInstruction.STATE_5);
                    return;
                }

                state.complete();
            default:
        }
    }

    /**
     * Scans children starting from the cursor's current node. Matching elements go to the nested
     * instruction, and node type 5 children are added directly to this instruction. Node type 4 or
     * a non-matching element stops the scan, and other types are skipped.
     */
    protected final void parseWhenOtherwise(CompileContext context) {
        NodeCursor cursor = context.getCursor();

        // Collects the leading XSL child elements with the expected name; any other element ends the scan
        do {
            // The do-while examines the current node before the first moveNext, and each return
            // leaves the cursor on the node that stopped the scan.
            switch (cursor.getNodeType()) {
                case 1:
                    if (NamespaceUtil.matches(cursor.getNamespaceUri(), cursor.getNames().xslNamespace)
                            && NamespaceUtil.matches(cursor.getLocalName(), cursor.getNames().whenElement)) {
                        // The nested instruction is created on the first match and reused
                        // afterwards, so several matching elements become its children in document
                        // order.
                        if (this.otherwise == null) {
                            this.otherwise = new Instruction();
                        }

                        this.otherwise.addChild(context.getElement());
                        break;
                    }
                    return;
                case 4:
                    return;
                case 5:
                    addChild(context.getChild());
                    break;
                default:
                    break;
            }
        } while (cursor.moveNext());
    }
}
