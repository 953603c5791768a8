/*
 * Metadata node that adds field descriptions and reference entries to the base node data.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class ContainerNode
	extends MetaNode
{
	public FieldInfo[] members;
	public Reference[] refs;
}
