/*
 * Holds the match templates of one mode in one stylesheet and finds the template that matches a
 * node. addTemplate appends without ordering, so sortTemplates must run before findTemplate.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;
import com.aspose.nodejs.barcode.internal.xpath.XPathContext;

import java.util.Comparator;

public class ModeTemplates
{
	private QualifiedName mode;
	public ListStorage templates;
	private Stylesheet owner;
	private static PriorityComparator comparator = new PriorityComparator();

	public final QualifiedName getMode()
	{
		return mode;
	}

	public ModeTemplates(Stylesheet owner, QualifiedName mode)
	{
		this.mode = mode;
		this.owner = owner;
	}

	public final void addTemplate(Template template)
	{
		if (templates == null)
		{
			templates = new ListStorage();
		}
		templates.addItem(template);
	}

	public final void sortTemplates()
	{
		if (templates != null)
		{
			templates.sort(comparator);
		}
	}

	public final Template findTemplate(Transformer transformer, XPathContext context)
	{
		if (templates == null)
		{
			return null;
		}

		// Scanning backwards over the ascending order tries the highest priority first, and among
		// equal priorities the highest position first. A template with matchIndex -1 is never
		// tried. Returns null when nothing was added.
		for (int i = templates.size() - 1; i >= 0; i--)
		{
			Template template = (Template)templates.getItem(i);
			int matchIndex = template.getMatchIndex();
			if (matchIndex != -1 && transformer.matches(context, matchIndex))
			{
				return template;
			}
		}

		return null;
	}

	private static class PriorityComparator implements Comparator
	{
		public final int compare(Object x, Object y)
		{
			Template leftTemplate = (Template)x;
			Template rightTemplate = (Template)y;

			// Sorts ascending by priority and breaks ties by ascending position. For example, two
			// templates at priority 0.5 with positions 3 and 7 compare as 3 - 7 = -4. Position 7
			// therefore sorts later and is matched first.
			if (leftTemplate.getPriority() == rightTemplate.getPriority())
			{
				return leftTemplate.getPosition() - rightTemplate.getPosition();
			}
			else
			{
				return (leftTemplate.getPriority() > rightTemplate.getPriority()) ? 1 : -1;
			}
		}
	}
}
