/*
 * Instruction whose body output is captured into a separate writer and printed to the console when
 * the body ends. If the terminate attribute is true, the captured text also becomes the message of
 * an exception. Execution has two states: state 0 redirects output and enters the body, and state
 * 1 collects the text.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.xslt2.XsltException;
import com.aspose.nodejs.barcode.internal.file.CultureWriter;
import com.aspose.nodejs.barcode.internal.math.SystemConsole;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.NamespaceUtil;

public class Segment extends Instruction {
    private boolean terminate;

    public Segment() {
    }

    @Override
public void compile(CompileContext context) {
        parseCommonAttributes(context);
        if (context.hasChildren()) {
            compileBody(context);
            context.finish();
        }

    }

    @Override
public boolean parseAttribute(CompileContext context) {
        String name = context.getCursor().getLocalName();
        String value = context.getCursor().getValue();
        if (NamespaceUtil.matches(name, context.getNames().terminateAttr)) {
            this.terminate = context.compileBoolean(value);
            return true;
        } else {
            return false;
        }
    }

    @Override
public void execute(TransformContext context, ActionState state) {
        switch (state.getState()) {
            case Action.NONE:
                // Output must be redirected before entering the body, or the body's text would not
                // be captured; the matching popOutput happens in state 1.
                context.pushOutput(new OutputHandler(context, new CultureWriter(CultureInfo.getCurrent())));
                context.enter(state);
                state.setState(1);
                return;
            case 1:
                // This relies on the body leaving the output stack as it found it, so that the top
                // entry is the handler pushed in state 0.
                OutputHandler output = TypeUtil.cast(context.popOutput(), OutputHandler.class);
                SystemConsole.writeLine(output.getWriter().toString());
                // The text is printed before this check, so a terminating message still reaches
                // the console before the exception is thrown.
                if (this.terminate) {
                    throw XsltException.createFormatted("Transform terminated: '{0}'.", output.getWriter().toString());
                }

                state.complete();
                return;
            default:
                TraceLog.failWithMessage("Invalid MessageAction execution state");
        }
    }
}
