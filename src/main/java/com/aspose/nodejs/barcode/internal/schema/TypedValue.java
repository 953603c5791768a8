/*
 * An immutable pairing of a schema type with a value; neither is checked against the other or for
 * null.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class TypedValue
{
	private SchemaType type;
	private Object value;

	public TypedValue(SchemaType schemaType, Object valueObj)
	{
		type = schemaType;
		value = valueObj;
	}

	public final SchemaType getType()
	{
		return type;
	}

	public final Object getValue()
	{
		return value;
	}
}
