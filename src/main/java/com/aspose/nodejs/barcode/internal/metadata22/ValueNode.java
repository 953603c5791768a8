/*
 * Metadata node that carries a single string value.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class ValueNode
	extends MetaNode
{
	public String value;
}
