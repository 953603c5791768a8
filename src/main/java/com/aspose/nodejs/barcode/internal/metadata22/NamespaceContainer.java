/*
 * Metadata node that holds type definition nodes together with reference entries.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class NamespaceContainer
	extends MetaNode
{
	public TypeDefNode[] types;
	public Reference[] references;
}
