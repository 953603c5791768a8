/*
 * Compiles a literal-text element into a string and a disable-output-escaping flag, and writes
 * that string when executed.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xml.NamespaceUtil;

public class TextInstruction extends Instruction
{
	private boolean disableOutputEscaping;
	private String text;

	@Override
	public void compile(Compiler compiler)
	{
		parseAttributes(compiler);
		parseText(compiler);
	}

	@Override
	public boolean parseAttribute(Compiler compiler)
	{
		String localName = compiler.getCursor().getLocalName();
		String value = compiler.getCursor().getText();

		if (NamespaceUtil.matchesName(localName, compiler.getNames().escapingAttr))
		{
			disableOutputEscaping = compiler.parseBoolean(value);
			return true;
		}

		return false;
	}

	private void parseText(Compiler compiler)
	{
		if (compiler.hasContent())
		{
			NodeCursor cur = compiler.getCursor();

			text = StringUtil.EMPTY;
			do
			{
				// Node kinds 4, 5 and 6 are concatenated and kinds 7 and 8 are ignored. Any other
				// kind stops compilation with unexpectedNode.
				switch (cur.getNodeType())
				{
					case 4:
					case 5:
					case 6:
						text = StringUtil.concat2(text, cur.getText());
						break;
					case 7:
					case 8:
						break;
					default:
						throw compiler.unexpectedNode();
				}
			}
			while (compiler.hasNext());
			compiler.endContent();
		}
	}

	@Override
	public void execute(Transformer transformer, ExecutionState state)
	{
		switch (state.getState())
		{
			case 0:
				// If writeText returns false, the state stays 0, so the next call tries to write
				// the same text again.
				if (transformer.writeText(text, disableOutputEscaping))
				{
					state.skip();
				}
				break;
			default:
				TraceLog.failWithMessage("Invalid execution state in TextAction");
				break;
		}
	}
}
