/*
 * Holds one stylesheet's templates, attribute sets and priority rules, with child stylesheets kept
 * in children. Match templates are grouped by mode, and named templates are kept by name. After
 * loading, sortModes, sortAll and linkTemplates prepare the whole tree. Each find method searches
 * this stylesheet first and then its children from last to first. evaluate settles a node by the
 * highest-priority matching rule and defers to the children when no rule matches.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionaryEnumerator;
import com.aspose.nodejs.barcode.internal.xslt2.XsltException;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;
import com.aspose.nodejs.barcode.internal.xpath.XPathContext;

public class Stylesheet
{
	private ListStorage children = new ListStorage();
	/**
	 * Maps each mode to its ModeTemplates. A null mode is stored under QualifiedName.EMPTY, and
	 * that group is also kept in defaultModeGroup.
	 */
	private Hashtable2 modeGroups;
	private Hashtable2 namedTemplates = new Hashtable2();
	private Hashtable2 attributeSets;
	/**
	 * Counts match templates only, so positions start at 1 and break ties between equal
	 * priorities.
	 */
	private int templateCount;
	/**
	 * variables finds a Rule by name, and variableOrder holds the same rules in the order sortAll
	 * produces. Both are created together on the first addVariable.
	 */
	private Hashtable2 variables;
	private ListStorage variableOrder;
	private boolean sorted;
	private Hashtable2 extensions = new Hashtable2();
	private ModeTemplates defaultModeGroup;

	public final boolean isSorted()
	{
		return sorted;
	}

	public final ListStorage getChildren()
	{
		return children;
	}

	public final Hashtable2 getAttributeSets()
	{
		return attributeSets;
	}

	public final void addVariable(Compiler compiler, String name, double priority, boolean value)
	{
		if (variables != null)
		{
			// A repeated name only changes the existing rule's flag; its first position and
			// priority stay.
			if (variables.hasKey(name))
			{
				((Rule)variables.getItem(name)).setEnabled(value);
				return;
			}
		}
		else
		{
			variables = new Hashtable2();
			variableOrder = new ListStorage();
		}

		// The looked-up index is the one evaluate later passes to transformer.matches.
		int position = compiler.lookupIndex(name);
		Rule rule = new Rule(position, priority, value);
		variables.addItem(name, rule);
		variableOrder.addItem(rule);
	}

	public final void sortAll()
	{
		if (variables != null)
		{
			// This bubble sort is ascending and stable, because only a strictly lower priority
			// swaps. Priorities [2, 1, 1] become [1, 1, 2] with the two 1s in insertion order, so
			// evaluate's backward scan prefers the later one.
			for (int i = 0; i < variableOrder.size(); i++)
			{
				for (int j = variableOrder.size() - 1; j > i; j--)
				{
					Rule left = (Rule)variableOrder.getItem(j - 1);
					Rule right = (Rule)variableOrder.getItem(j);
					if (right.getPriority() < left.getPriority())
					{
						variableOrder.setItem(j - 1, right);
						variableOrder.setItem(j, left);
					}
				}
			}
			sorted = true;
		}

		if (children != null)
		{
			for (int i = children.size() - 1; i >= 0; i--)
			{
				Stylesheet child = (Stylesheet)children.getItem(i);
				// sorted also becomes true when only a child needed sorting, even if this
				// stylesheet has no rules.
				if (!child.isSorted())
				{
					child.sortAll();
					sorted = true;
				}
			}
		}
	}

	public final boolean evaluate(Transformer transformer, XPathContext context)
	{
		if (variableOrder != null)
		{
			// Scans from the highest priority down and returns the flag of the first matching
			// rule.
			for (int i = variableOrder.size() - 1; 0 <= i; i--)
			{
				Rule rule = (Rule)variableOrder.getItem(i);
				if (transformer.matches(context, rule.getPosition()))
				{
					return rule.isEnabled();
				}
			}
		}

		// Reached only when no rule here matches. The result is false only if some child returns
		// false, and a tree without rules returns true.
		if (children != null)
		{
			for (int i = children.size() - 1; i >= 0; i--)
			{
				if (!((Stylesheet)children.getItem(i)).evaluate(transformer, context))
				{
					return false;
				}
			}
		}

		return true;
	}

	public final void addAttributeSet(AttributeSet set)
	{
		if (attributeSets == null)
		{
			attributeSets = new Hashtable2();
		}

		// A repeated name merges into the set registered first rather than replacing it.
		if (!attributeSets.containsKey(set.getName()))
		{
			attributeSets.addItem(set.getName(), set);
		}
		else
		{
			((AttributeSet)attributeSets.getItem(set.getName())).merge(set);
		}
	}

	public final void addTemplate(Template template)
	{
		QualifiedName mode = template.getMode();
		if (template.getName() != null)
		{
			// Names must be unique within this stylesheet only. A template with both a name and a
			// match pattern is stored in both maps.
			if (namedTemplates.containsKey(template.getName()))
			{
				throw XsltException.createFormatted("'{0}' is a duplicate template name.", template.getName().toString());
			}

			namedTemplates.addItem(template.getName(), template);
		}

		if (template.getMatchIndex() != -1)
		{
			if (modeGroups == null)
			{
				modeGroups = new Hashtable2();
			}

			if (mode == null)
			{
				mode = QualifiedName.EMPTY;
			}

			ModeTemplates group = (ModeTemplates)modeGroups.getItem(mode);
			if (group == null)
			{
				group = new ModeTemplates(this, mode);
				modeGroups.addItem(mode, group);
				if (mode.isEmpty())
				{
					defaultModeGroup = group;
				}
			}

			// Pre-increment, so the first match template gets position 1.
			template.setPosition(++templateCount);
			group.addTemplate(template);
		}
	}

	/**
	 * Must run after all templates are added and before any lookup, because
	 * ModeTemplates.findTemplate relies on the ascending order.
	 */
	public final void sortModes()
	{
		if (modeGroups != null)
		{
			ObjectDictionaryEnumerator enumerator = modeGroups.getEnumerator();
			while (enumerator.hasNext())
			{
				ModeTemplates modeTemplates = (ModeTemplates)enumerator.getValue3();
				modeTemplates.sortTemplates();
			}
		}

		if (children != null)
		{
			for (int i = children.size() - 1; i >= 0; i--)
			{
				Stylesheet child = (Stylesheet)children.getItem(i);
				child.sortModes();
			}
		}
	}

	/**
	 * A template stored under both a mode and a name is resolved twice. Template.resolve ignores
	 * the second call.
	 */
	public final void linkTemplates(Compiler compiler)
	{
		if (modeGroups != null)
		{
			ObjectDictionaryEnumerator enumerator = modeGroups.getEnumerator();
			while (enumerator.hasNext())
			{
				ModeTemplates group = (ModeTemplates)enumerator.getValue3();
				if (group.templates != null)
				{
					for (int i = 0; i < group.templates.size(); i++)
					{
						((Template)group.templates.getItem(i)).resolve(compiler);
					}
				}
			}
		}

		if (namedTemplates != null)
		{
			ObjectDictionaryEnumerator enumerator = namedTemplates.getEnumerator();
			while (enumerator.hasNext())
			{
				((Template)enumerator.getValue3()).resolve(compiler);
			}
		}

		if (children != null)
		{
			for (int i = children.size() - 1; i >= 0; i--)
			{
				Stylesheet child = (Stylesheet)children.getItem(i);
				child.linkTemplates(compiler);
			}
		}
	}

	/**
	 * Searches this stylesheet's group for the mode, then the children from last to first. A mode
	 * with no group here goes straight to the children.
	 */
	public final Template findTemplate(Transformer transformer, XPathContext context, QualifiedName mode)
	{
		Template result = null;

		if (modeGroups != null)
		{
			ModeTemplates group = (ModeTemplates)modeGroups.getItem(mode);
			if (group != null)
			{
				result = group.findTemplate(transformer, context);
			}
		}

		if (result == null)
		{
			result = findInChildren(transformer, context, mode);
		}
		return result;
	}

	public final Template findInChildren(Transformer transformer, XPathContext context, QualifiedName mode)
	{
		Template result = null;

		if (children != null)
		{
			for (int i = children.size() - 1; i >= 0; i--)
			{
				result = ((Stylesheet)children.getItem(i)).findTemplate(transformer, context, mode);
				if (result != null)
				{
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * Same two-step search as findTemplate, but for the default-mode group.
	 */
	public final Template findDefault(Transformer transformer, XPathContext context)
	{
		Template result = null;

		if (defaultModeGroup != null)
		{
			result = defaultModeGroup.findTemplate(transformer, context);
		}

		if (result == null)
		{
			result = findFallback(transformer, context);
		}
		return result;
	}

	public final Template findNamed(QualifiedName name)
	{
		Template result = null;

		if (namedTemplates != null)
		{
			result = (Template)namedTemplates.getItem(name);
		}

		// Children are searched only when no template here has the name, last child first.
		if (result == null && children != null)
		{
			for (int i = children.size() - 1; i >= 0; i--)
			{
				result = ((Stylesheet)children.getItem(i)).findNamed(name);
				if (result != null)
				{
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * Searches only the children's default-mode templates and never this stylesheet's own.
	 */
	public final Template findFallback(Transformer transformer, XPathContext context)
	{
		Template result = null;

		if (children != null)
		{
			for (int i = children.size() - 1; i >= 0; i--)
			{
				result = ((Stylesheet)children.getItem(i)).findDefault(transformer, context);
				if (result != null)
				{
					return result;
				}
			}
		}

		return result;
	}

	public final Hashtable2 getExtensions()
	{
		return extensions;
	}

	/**
	 * One compiled pattern index, with a priority for ordering and the result that evaluate
	 * returns for nodes it matches.
	 */
	private static class Rule
	{
		private int position;
		private double priority;
		private boolean enabled;

		public final double getPriority()
		{
			return priority;
		}

		public final int getPosition()
		{
			return position;
		}

		public final boolean isEnabled()
		{
			return enabled;
		}

		public Rule(int position, double priority, boolean value)
		{
			this.position = position;
			this.priority = priority;
			this.enabled = value;
		}

		public final void setEnabled(boolean value)
		{
			this.enabled = value;
		}
	}
}
