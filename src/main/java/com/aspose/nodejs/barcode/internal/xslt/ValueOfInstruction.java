/*
 * Compiles an element with a required select expression and an optional escaping flag. At run time
 * it evaluates the select to a string and writes it. The shared default action is what
 * ApplyTemplatesAction uses for node kinds 2, 4, 5 and 6.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.xml.NamespaceUtil;

public class ValueOfInstruction extends Instruction
{
	private static final int NEXT_STATE = 2;

	private int selectIndex = -1;
	private boolean disableEscaping;
	private static Action defaultAction = new DefaultValueOfAction();

	public static Action getDefaultAction()
	{
		return defaultAction;
	}

	@Override
	public void compile(Compiler compiler)
	{
		parseAttributes(compiler);

		// selectIndex stays -1 unless a select attribute was parsed, and then compilation fails
		// here.
		checkRequired(compiler, selectIndex != -1, "select");
		parseBody(compiler);
	}

	@Override
	public boolean parseAttribute(Compiler compiler)
	{
		String localName = compiler.getCursor().getLocalName();
		String value = compiler.getCursor().getText();

		if (NamespaceUtil.matchesName(localName, compiler.getNames().selectAttr))
		{
			selectIndex = compiler.lookupIndex(value);
		}
		else if (NamespaceUtil.matchesName(localName, compiler.getNames().escapingAttr))
		{
			disableEscaping = compiler.parseBoolean(value);
		}
		else
		{
			return false;
		}
		return true;
	}

	@Override
	public void execute(Transformer transformer, ExecutionState state)
	{
		switch (state.getState())
		{
			case 0:
			{
				String strValue = transformer.evaluateSelect(state, selectIndex);
				// When writeText refuses the string, the string is stored on the state. The next
				// call sends it through outputString, without the escaping flag, and finishes.
				if (transformer.writeText(strValue, disableEscaping))
				{
					state.skip();
				}
				else
				{
					state.setValue(strValue);
					state.setState(NEXT_STATE);
				}
			}
			break;
			case NEXT_STATE:
				transformer.outputString(state.getPayload());
				state.skip();
				break;
			default:
				TraceLog.failWithMessage("Invalid ValueOfAction execution state");
				break;
		}
	}
}
