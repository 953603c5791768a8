/*
 * Compiles an attribute's list of names into qualified names and, at run time, applies the named
 * attribute set for each name in turn. execute is resumable: each call applies one set, advances
 * the index and returns. The transformer keeps calling it until the index passes the end of the
 * list, and then the instruction skips.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.xslt2.XsltException;
import com.aspose.nodejs.barcode.internal.xml.XmlValues;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;

public class NameListInstruction extends Instruction
{
	private QualifiedName[] names;
	private String text;
	private static final int NEXT_STATE = 2;

	public final QualifiedName[] getNames()
	{
		return names;
	}

	@Override
	public void compile(Compiler compiler)
	{
		text = compiler.getCursor().getText();
		// Empty text gives an empty list, so execute skips on its first call.
		if (text.length() == 0)
		{
			names = new QualifiedName[0];
			return;
		}

		String[] rawNames = XmlValues.splitNames(text);
		try
		{
			names = new QualifiedName[rawNames.length];

			for (int i = 0; i < rawNames.length; i++)
			{
				names[i] = compiler.resolveMode(rawNames[i]);
			}
		}
		catch (XsltException ex)
		{
			// In forward-compatible mode, one unresolvable name empties the whole list instead of
			// failing compilation.
			if (!compiler.isForwardCompatible())
			{
				throw ex;
			}
			names = new QualifiedName[0];
		}
	}

	@Override
	public void execute(Transformer transformer, ExecutionState state)
	{
		switch (state.getState())
		{
			// State 0 resets the index and switches to NEXT_STATE before doing the same work as
			// NEXT_STATE. Each later call then continues with the next name.
			case 0:
				state.setIndex(0);
				state.setState(NEXT_STATE);
				if (state.getIndex() < names.length)
				{
					AttributeSet attrs = transformer.getNamedSets().get(names[state.getIndex()]);
					state.advance();
					transformer.applyTemplate(attrs, state.getArgs());
				}
				else
				{
					state.skip();
				}
				break;
			case NEXT_STATE:
				if (state.getIndex() < names.length)
				{
					AttributeSet attrs = transformer.getNamedSets().get(names[state.getIndex()]);
					state.advance();
					transformer.applyTemplate(attrs, state.getArgs());
				}
				else
				{
					state.skip();
				}
				break;
			default:
				TraceLog.failWithMessage("Invalid Container action execution state");
				break;
		}
	}
}
