/*
 * Compiles a constraint declaration into one selector path and one path per field, then classifies
 * it as UNIQUE, KEY or KEYREF by the declaration's runtime class. A KEYREF also records the name
 * it refers to. Any compile error gets the failing selector or field attached as its location
 * before it is rethrown.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.xml.QualifiedName;
import com.aspose.nodejs.barcode.internal.xml.TextHandler;

public class IdentityConstraint
{
	public QualifiedName elementForm = QualifiedName.EMPTY;
	private int kind;
	private CompiledPath primaryChild;
	private CompiledPath[] childParts;
	/**
	 * Stays QualifiedName.EMPTY unless the KEYREF branch overwrites it.
	 */
	public QualifiedName attributeForm = QualifiedName.EMPTY;

	public final int getKind()
	{
		return kind;
	}

	public final CompiledPath getPrimaryChild()
	{
		return primaryChild;
	}

	public final CompiledPath[] getChildParts()
	{
		return childParts;
	}

	/**
	 * DEFAULT comes from the private constructor, so its kind is 0 (UNIQUE) and primaryChild and
	 * childParts are null.
	 */
	public static final IdentityConstraint DEFAULT = new IdentityConstraint();

	private IdentityConstraint()
	{
	}

	public IdentityConstraint(ElementDecl elementDecl, TextHandler handler)
	{
		elementForm = elementDecl.getUse();
		try
		{
			primaryChild = new CompiledPath(elementDecl.getSelector().getPath(), false, handler);
		}
		catch (com.aspose.nodejs.barcode.internal.errors.SchemaException exception)
		{
			// Attaches the selector item to the error, so callers can see where compilation
			// failed.
			exception.addLocation(elementDecl.getSelector());
			throw exception;
		}
		SchemaItemList fieldPaths = elementDecl.getFieldPaths();
		// An empty field list gives a zero-length array; a failing field throws, so no partly
		// built instance escapes.
		childParts = new CompiledPath[fieldPaths.size()];
		for (int i = 0; i < fieldPaths.size(); ++i)
		{
			try
			{
				childParts[i] = new CompiledPath(((Selector)fieldPaths.itemAt(i)).getPath(), true, handler);
			}
			catch (com.aspose.nodejs.barcode.internal.errors.SchemaException exception)
			{
				exception.addLocation(elementDecl.getFieldPaths().itemAt(i));
				throw exception;
			}
		}
		// Order matters: GlobalElementDecl is tested first, then LocalElementDecl; anything else
		// is cast to AttributeUseDecl, which throws ClassCastException for any other class.
		if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isAssignable(elementDecl, GlobalElementDecl.class))
		{
			kind = IdentityKind.UNIQUE;
		}
		else if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isAssignable(elementDecl, LocalElementDecl.class))
		{
			kind = IdentityKind.KEY;
		}
		else
		{
			kind = IdentityKind.KEYREF;
			attributeForm = ((AttributeUseDecl)elementDecl).getReferType();
		}
	}


	public static final class IdentityKind extends com.aspose.nodejs.barcode.internal.math.EnumBase
	{
		/**
		 * Sequential values 0 to 2, registered as a simple enum rather than as flags.
		 */
		public static final int UNIQUE = 0;
		public static final int KEY = 1;
		public static final int KEYREF = 2;
		static
		{
			com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(IdentityKind.class, Integer.class)
			{
				{
					addValue("Unique", UNIQUE);
					addValue("Key", KEY);
					addValue("Keyref", KEYREF);
				}

			});
		}

		private IdentityKind()
		{
		}
	}

}
