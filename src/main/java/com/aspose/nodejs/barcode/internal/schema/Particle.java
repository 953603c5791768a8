/*
 * A base particle with a numeric kind and optional and emptiable flags. Its prepare, match,
 * accepts and collect hooks give neutral defaults for subclasses to override. It also provides
 * shared singleton particles and a helper that gathers a node plus the other members of its group
 * into a list.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;

public class Particle
{
	private int kind;
	private boolean optional;
	private boolean emptiable;

	public Particle(int kind)
	{
		this.kind = kind;
		// The public constructor leaves optional false and marks the particle emptiable.
		emptiable = true;
	}

	protected Particle(int kind, boolean optional, boolean emptiable)
	{
		this.kind = kind;
		this.optional = optional;
		this.emptiable = emptiable;
	}

	public final int getKind()
	{
		return kind;
	}

	public final boolean isGroupKind()
	{
		return kind == 0 || kind == 3;
	}

	public boolean isEmptiable()
	{
		return emptiable;
	}

	public final boolean isOptional()
	{
		// Kinds 0 and 1 are never optional, whatever setOptional stored; for example, UNIT (kind
		// 1) reports false even after setOptional(true).
		if (kind == 0 || kind == 1)
		{
			return false;
		}
		return optional;
	}

	public final void setOptional(boolean value)
	{
		optional = value;
	}

	public void prepare(MatchContext context)
	{
	}

	public Object match(QualifiedName name, MatchContext context, int[] out)
	{
		// For kinds 0 and 1 the default also clears context.canMatch; every kind reports no match
		// through out[0] = -1 and a null result.
		if (kind == 0 || kind == 1)
		{
			context.canMatch = false;
		}
		out[0] = -1;
		return null;
	}

	public boolean accepts(MatchContext context)
	{
		return true;
	}

	public com.aspose.nodejs.barcode.internal.collections.ListStorage collect(MatchContext context, boolean flag)
	{
		return null;
	}

	public com.aspose.nodejs.barcode.internal.collections.ListStorage collect(MatchContext context, boolean flag, SchemaContext schemaContext)
	{
		return null;
	}

	/**
	 * These instances are shared, so calling setOptional on one of them changes it for every
	 * holder.
	 */
	public static final Particle UNIT = new Particle(1);
	public static final Particle EMPTY = new Particle(0, false, false);
	public static final Particle ANY = new Particle(3);
	public static final Particle ANY_REPEATABLE = new Particle(3, true, true);

	public static void collectAll(SchemaNode target, SchemaContext schemaContext, com.aspose.nodejs.barcode.internal.collections.ListStorage list)
	{
		collectAll(target, schemaContext, list, false);
	}

	public static void collectAll(SchemaNode target, SchemaContext schemaContext, com.aspose.nodejs.barcode.internal.collections.ListStorage list, boolean flag)
	{
		// The list is used as a set: target is added only if contains reports it absent.
		if (!list.contains(target))
		{
			list.add(target);
		}
		ElementDeclaration2 decl = TypeUtil.tryCast(target, ElementDeclaration2.class);
		// Group expansion happens only for ElementDeclaration2 targets with flag set or a
		// non-empty ref; the symbol found under the original name must be a ModelGroup, or the
		// cast throws.
		if (decl != null && (flag || !decl.getRef().isEmpty()))
		{
			ModelGroup group = (ModelGroup)schemaContext.getSymbols().lookup(decl.getOriginalName());
			if (group != null)
			{
				for (int inx = 0; inx < group.getItems().size(); inx++)
				{
					ElementDeclaration2 dec = (ElementDeclaration2)group.getItems().get(inx);
					// Skips the declaration's own name and anything already listed; for example,
					// group [A, B] for decl A adds only B.
					if (!decl.getOriginalName().equals(dec.getOriginalName()) && !list.contains(dec))
					{
						list.add(dec);
					}
				}
			}
		}
	}
}
