/*
 * Picks the action to run for the current node. It first searches the stylesheet templates,
 * choosing the lookup by whether a mode and a scoping stylesheet are set. It then falls back to a
 * built-in action chosen by node kind, and skips the node if nothing applies. configure must run
 * before execute, because every lookup reads both fields.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.xml.QualifiedName;
import com.aspose.nodejs.barcode.internal.xpath.XPathContext;

public class ApplyTemplatesAction extends Action
{
	protected QualifiedName mode;
	protected Stylesheet scope;

	public final void configure(QualifiedName mode, Stylesheet scope)
	{
		this.mode = mode;
		this.scope = scope;
	}

	@Override
	public void execute(Transformer transformer, ExecutionState state)
	{
		// With no scope, the transformer's stylesheet is searched itself and then its children.
		// With a scope, only that stylesheet's children are searched.
		Action action = null;
		if (mode != null)
		{
			if (scope == null)
			{
				action = transformer.getStylesheet().findTemplate(transformer, state.getNode(), mode);
			}
			else
			{
				action = scope.findInChildren(transformer, state.getNode(), mode);
			}
		}
		else
		{
			if (scope == null)
			{
				action = transformer.getStylesheet().findDefault(transformer, state.getNode());
			}
			else
			{
				action = scope.findFallback(transformer, state.getNode());
			}
		}

		if (action == null)
		{
			action = selectTemplate(state.getNode());
		}

		if (action != null)
		{
			state.setAction(action);
		}
		else
		{
			state.skip();
		}
	}

	public final Action selectTemplate(XPathContext context)
	{
		Action action = null;

		// Kinds 0 and 1 get the built-in template for the mode, and kinds 2, 4, 5 and 6 get the
		// shared value-of action. Any other kind returns null, which makes execute skip the node.
		switch (context.getKind())
		{
			case 0:
			case 1:
				action = BuiltinTemplates.find(mode);
				break;

			case 2:
			case 4:
			case 5:
			case 6:
				action = ValueOfInstruction.getDefaultAction();
				break;
		}

		return action;
	}
}
