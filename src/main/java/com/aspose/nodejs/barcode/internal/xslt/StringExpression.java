/*
 * An expression holding a fixed string, taken from a constructor argument or from the compiler
 * cursor's current text. evaluateString returns the string, and evaluateBoolean returns whatever
 * transformer.outputString gives for it.
 */
package com.aspose.nodejs.barcode.internal.xslt;

public class StringExpression extends Expression
{
	private String value;

	protected StringExpression()
	{
	}

	public StringExpression(String value)
	{
		this.value = value;
	}

	public StringExpression(Compiler compiler)
	{
		value = compiler.getCursor().getText();
	}

	@Override
	public boolean evaluateBoolean(Transformer transformer, ExecutionState state)
	{
		return transformer.outputString(value);
	}

	public String evaluateString(Transformer transformer, ExecutionState state)
	{
		return value;
	}
}
