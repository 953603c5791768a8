/*
 * Node with the same type and reference arrays as NamespaceContainer, declared as a separate
 * class.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class NamespaceNode
	extends MetaNode
{
	public TypeDefNode[] types;
	public Reference[] references;
}
