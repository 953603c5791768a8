/*
 * Compiles a template element into a template with a match pattern index, a name, or both, and
 * runs its children when applied. compile parses and checks the attributes, compiles leading param
 * children and the body, and then splits a pattern without an explicit priority into extra
 * templates. Those extra templates share the same children. The stylesheet assigns the position
 * used for tie-breaking, and execute seeds the state counter from maxPosition.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.xslt2.XsltException;
import com.aspose.nodejs.barcode.internal.expressions.NodeSet;
import com.aspose.nodejs.barcode.internal.expressions.TextNode;
import com.aspose.nodejs.barcode.internal.expressions.XNode;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.NamespaceUtil;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;
import com.aspose.nodejs.barcode.internal.xml.XmlValues;

public class Template extends NumberedNode
{
	/**
	 * -1 means no match pattern. Stylesheet does not group such a template by mode, so it is
	 * reachable only by name.
	 */
	private int matchIndex = -1;
	private QualifiedName name;
	/**
	 * Stays NaN when no priority attribute is given. expandNested treats NaN as absent and derives
	 * the priority from the pattern.
	 */
	private double priority = Double.NaN;
	private QualifiedName mode;
	private int position;
	private boolean initialized;

	public final int getMatchIndex()
	{
		return matchIndex;
	}

	public final QualifiedName getName()
	{
		return name;
	}

	public final double getPriority()
	{
		return priority;
	}

	public final QualifiedName getMode()
	{
		return mode;
	}

	public final int getPosition()
	{
		return position;
	}

	public final void setPosition(int value)
	{
		position = value;
	}


	@Override
	public void compile(Compiler compiler)
	{
		parseAttributes(compiler);

		// A template needs a match or a name, and a mode is allowed only together with a match.
		if (matchIndex == -1)
		{
			if (name == null)
			{
				throw XsltException.createFormatted("The 'Xsl:template' instruction must have the 'match' and/or 'name' attribute present.");
			}

			if (mode != null)
			{
				throw XsltException.createFormatted("An 'Xsl:template' element without a 'match' attribute cannot have a 'mode' attribute.");
			}
		}

		compiler.beginTemplate(this);
		if (compiler.hasContent())
		{
			parseChildren(compiler);
			compileContent(compiler);
			compiler.endContent();
		}
		compiler.popScope();
		// Runs after the body is compiled, so the clones share the finished children list.
		expandNested(compiler);

	}

	public void initDefault(Compiler compiler)
	{
		// The default template matches "/" with priority 0.5.
		matchIndex = compiler.compilePattern("/", false, true, true);
		priority = 0.5;
		compileChildren(compiler);
	}

	@Override
	public boolean parseAttribute(Compiler compiler)
	{
		String name = compiler.getCursor().getLocalName();
		String value = compiler.getCursor().getText();

		if (NamespaceUtil.matchesName(name, compiler.getNames().matchAttr))
		{
			matchIndex = compiler.compilePattern(value, false, true, true);
		}
		else if (NamespaceUtil.matchesName(name, compiler.getNames().nameAttr))
		{
			this.name = compiler.resolveMode(value);
		}
		else if (NamespaceUtil.matchesName(name, compiler.getNames().priorityAttr))
		{
			priority = XmlValues.toDouble((Object)value);
			// A non-numeric value gives NaN, which is an error unless forward-compatible. In that
			// mode the NaN stays and the priority is derived later.
			if (DoubleHelper.isNaN(priority) && !compiler.isForwardCompatible())
			{
				throw XsltException.createFormatted("'{1}' is an invalid value for the '{0}' attribute.", "priority", value);
			}
		}
		else if (NamespaceUtil.matchesName(name, compiler.getNames().modeAttr))
		{
			// "*" becomes Compiler.WILDCARD only in forward-compatible mode; otherwise it is
			// resolved like any other name.
			if (compiler.forwardCompatible && "*".equals(value))
			{
				mode = Compiler.WILDCARD;
			}
			else
			{
				mode = compiler.resolveMode(value);
			}
		}
		else
		{
			return false;
		}
		return true;
	}

	// Splits a union match pattern without explicit priority into one template per branch
	private void expandNested(Compiler compiler)
	{
		compiler.getCursor();
		// Example: a sequence of two TextNodes followed by another node adds two clones, each with
		// a new frame and a priority from its own node. This template then gets a third frame
		// holding the remaining node. Each frame is appended, so size minus one is its index.
		if (DoubleHelper.isNaN(priority) && matchIndex != -1)
		{
			SequenceFrame frame = (SequenceFrame)compiler.getFrames().elementAt(getMatchIndex());
			NodeSet nodes = frame.getSequence();

			XNode node = nodes.getFirst();
			TextNode textNode;
			while ((textNode = TypeUtil.cast(node, TextNode.class)) != null)
			{
				Template clone = copyTemplate();
				compiler.getFrames().addItem(
					new SequenceFrame(new NodeSet(textNode.node, nodes.getSource(), false), frame.node));
				clone.matchIndex = compiler.getFrames().size() - 1;
				clone.priority = textNode.node.toNumber();
				compiler.addTemplate(clone);

				node = textNode.next;
			}

			// If any branches were split off, the remaining nodes get their own frame, added at
			// the end of the frame list and used as this template's match index.
			if (nodes.getFirst() != node)
			{
				compiler.getFrames().addItem(
					new SequenceFrame(new NodeSet(node, nodes.getSource(), false), frame.node));
				matchIndex = compiler.getFrames().size() - 1;
			}

			// When nothing was split, the match index is kept and the priority still comes from
			// the first node.
			priority = node.toNumber();
		}
	}

	/**
	 * Compiles leading param elements and kind-5 nodes as children. It stops at any other element
	 * or a kind-4 node and leaves the cursor there for compileContent.
	 */
	protected final void parseChildren(Compiler compiler)
	{
		NodeCursor cursor = compiler.getCursor();
		do
		{
			switch (cursor.getNodeType())
			{
				case 1:
					if (NamespaceUtil.matchesName(cursor.getNamespace(),
					cursor.getNames().xslNamespace)
						&& NamespaceUtil.matchesName(cursor.getLocalName(),
						cursor.getNames().paramElement))
					{
						compiler.enterSequence();
						addChild(compiler.compileSpan(3));
						compiler.exitSequence();
					}
					else
					{
						return;
					}
					break;
				case 4:
					return;
				case 5:
					addChild(compiler.compileChild());
					break;
				default:
					break;
			}
		}
		while (cursor.advance());
	}

	/**
	 * The copy shares children by reference and is marked initialized, so resolve will not resolve
	 * the shared children again. The name is left null, so clones never trip the duplicate-name
	 * check.
	 */
	private Template copyTemplate()
	{
		Template t = new Template();
		t.children = children;
		t.mode = mode;
		t.maxPosition = maxPosition;
		t.initialized = true;
		return t;
	}

	@Override
	public void resolve(Compiler compiler)
	{
		// Guards against resolving twice when a template is reached both through a mode group and
		// through the name map.
		if (!initialized)
		{
			super.resolve(compiler);
			initialized = true;
		}
	}

	@Override
	public void execute(Transformer transformer, ExecutionState state)
	{
		switch (state.getState())
		{
			// State 0 seeds the counter when positions were handed out, then pushes the children
			// and moves to state 1. A template without children skips at once. The next call, in
			// state 1, ends the template.
			case 0:
				if (maxPosition > 0)
				{
					state.setCounter(maxPosition);
				}

				if (children != null && children.size() > 0)
				{
					transformer.pushAction(state);
					state.setState(1);
				}
				else
				{
					state.skip();
				}
				break;
			case 1:
				state.skip();
				break;
			default:
				TraceLog.failWithMessage("Invalid Container action execution state");
				break;
		}
	}

}
