/*
 * Conditional instruction with three modes: if, when and otherwise. Compilation records the index
 * of a compiled test. Execution is a two-step state machine: the first call decides whether to
 * enter the body, and the second runs after the body and completes, with when and otherwise also
 * calling skip on the state.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.xml.NamespaceUtil;

public class IfInstruction extends Instruction {
    private int conditionType;
    /**
     * -1 means no test was parsed; compile treats that as a missing required attribute in every
     * mode except otherwise.
     */
    private int testIndex = -1;

    public IfInstruction(int conditionType) {
        this.conditionType = conditionType;
    }

    @Override
public void compile(CompileContext context) {
        parseCommonAttributes(context);
        if (this.conditionType != ConditionType.OTHERWISE) {
            requireAttribute(context, this.testIndex != -1, "test");
        }

        if (context.hasChildren()) {
            compileBody(context);
            context.finish();
        }

    }

    @Override
public boolean parseAttribute(CompileContext context) {
        String name = context.getCursor().getLocalName();
        String value = context.getCursor().getValue();
        if (NamespaceUtil.matches(name, context.getNames().testAttr)) {
            // In otherwise mode a test attribute is not consumed; returning false reports it as
            // not handled by this instruction.
            if (this.conditionType == ConditionType.OTHERWISE) {
                return false;
            } else {
                this.testIndex = context.compileTest(value);
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
public void execute(TransformContext context, ActionState state) {
        switch (state.getState()) {
            case Action.NONE:
                // Otherwise mode enters without evaluating anything, because the test is only
                // evaluated for if and when. For example, when with a false test completes at
                // once, never reaches state 1, and so never calls skip.
                if (this.conditionType != ConditionType.IF && this.conditionType != ConditionType.WHEN || context.evaluateTest(state, this.testIndex)) {
                    context.enter(state);
                    state.setState(1);
                    return;
                }

                state.complete();
                return;
            case 1:
                // Only a when or otherwise branch that was entered reaches this skip; a plain if
                // completes without it.
                if (this.conditionType == ConditionType.WHEN || this.conditionType == ConditionType.OTHERWISE) {
                    state.skip();
                }

                state.complete();
                return;
            default:
                TraceLog.failWithMessage("Invalid IfAction execution state");
        }
    }

    /**
     * Integer constants 0 to 2, registered with display names so the enum helper can map between
     * them.
     */
    public static final class ConditionType extends EnumBase {
        public static final int IF = 0;
        public static final int WHEN = 1;
        public static final int OTHERWISE = 2;

        private ConditionType() {
        }

        static {
            register(new EnumBase.SimpleEnumInfo(ConditionType.class, Integer.class) {
                {
                    this.addValue("ConditionIf", 0L);
                    this.addValue("ConditionWhen", 1L);
                    this.addValue("ConditionOtherwise", 2L);
                }
            });
        }
    }
}
